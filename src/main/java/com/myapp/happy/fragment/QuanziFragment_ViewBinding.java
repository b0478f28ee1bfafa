/*
 * Fills the fragment's list and refresh layout fields from the inflated view, and keeps the
 * fragment in target so unbind can null both fields again.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the feed list and its refresh layout before initView runs.
 */
public class QuanziFragment_ViewBinding<T extends QuanziFragment> implements Unbinder {
  protected T target;

  public QuanziFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist with these types, or the constructor throws and neither field is usable.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception reports that double call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSmartLayout = null;

    // Dropping target lets the fragment be freed even if this binder object lives on.
    this.target = null;
  }
}
