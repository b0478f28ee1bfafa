/*
 * Binds BizhiFragment's four view fields from the inflated layout and sends search-icon clicks to
 * onViewClicked. unbind reverses this by clearing the fields and the listener. unbind may run only
 * once, because a second call finds target already null and throws IllegalStateException.
 */
package com.myapp.happy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BizhiFragment_ViewBinding<T extends BizhiFragment> implements Unbinder {
  protected T target;

  private View searchIvView;

  @UiThread
  public BizhiFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    View view;
    // The search view is kept in searchIvView so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    searchIvView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.wenanGv = Utils.findRequiredViewAsType(source, R.id.id_gv, "field 'wenanGv'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After unbind, the fragment's view fields are null, so any later use of them fails.
    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.wenanGv = null;

    searchIvView.setOnClickListener(null);
    searchIvView = null;

    this.target = null;
  }
}
