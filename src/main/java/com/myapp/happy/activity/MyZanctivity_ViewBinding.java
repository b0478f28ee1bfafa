/*
 * Wires MyZanctivity's views: the constructor looks up idSmartLayout and idRv in the source view,
 * assigns them to the target, and puts a debounced click listener on id_img_back that forwards to
 * target.onClick. unbind reverses all of this.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyZanctivity_ViewBinding<T extends MyZanctivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  public MyZanctivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idSmartLayout = Utils.findRequiredViewAsType(source, R.id.id_smart_layout, "field 'idSmartLayout'", SmartRefreshLayout.class);
    target.idRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'idRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
    imgBackView = view;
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
    // target is nulled at the end of unbind, so a second unbind call throws here instead of
    // failing on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idSmartLayout = null;
    target.idRv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
