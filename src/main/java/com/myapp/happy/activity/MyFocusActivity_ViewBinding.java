/*
 * Connects MyFocusActivity to its layout: the constructor looks up the refresh layout, the list
 * and the title by id, stores them in the activity's fields, and routes back-image clicks to
 * onClick; unbind undoes all of it.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFocusActivity_ViewBinding<T extends MyFocusActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View view2131296539;

  public MyFocusActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view2131296539 = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that comes right after another, so a fast double tap
    // calls onClick only once.
    view2131296539.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;
    target.tvTitle = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
