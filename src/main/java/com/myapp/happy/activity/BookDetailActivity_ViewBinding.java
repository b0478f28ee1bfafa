/*
 * Binds BookDetailActivity's refresh layout and RecyclerView fields from the inflated view and
 * routes back-button taps to its onClcik, with debouncing against rapid repeat taps. unbind
 * reverses all of it.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
  protected T target;

  private View backView;

  /**
   * Lookups are required, so a missing view id or wrong type fails here rather than leaving a null
   * field.
   */
  public BookDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mSmartLayout = null;
    target.mRv = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
