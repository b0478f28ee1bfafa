/*
 * Binds GoldenTypeListActivity to its layout. The constructor looks up the refresh layout and the
 * RecyclerView by id and writes them into the activity's fields. It also sends clicks on the back
 * image to the activity's onClick through a debouncing listener. unbind undoes this by clearing
 * both fields and the listener, and it throws if called a second time.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoldenTypeListActivity_ViewBinding<T extends GoldenTypeListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the back image.
   */
  private View view15ef;

  public GoldenTypeListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    view15ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    view15ef.setOnClickListener(null);
    view15ef = null;

    this.target = null;
  }
}
