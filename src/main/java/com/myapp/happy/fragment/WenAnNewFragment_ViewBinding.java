/*
 * Looks up the refresh layout, the list and its empty-state view by id and stores them in
 * WenAnNewFragment's fields; each lookup fails if the view is missing. unbind clears those fields
 * and throws if called a second time.
 */
package com.myapp.happy.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenAnNewFragment_ViewBinding<T extends WenAnNewFragment> implements Unbinder {
  protected T target;

  public WenAnNewFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    // The list is bound as an EmptyRecyclerView, the type initData relies on for setEmptyView.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", EmptyRecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartLayout = null;
    target.mRv = null;
    target.rlEmpty = null;
  }
}
