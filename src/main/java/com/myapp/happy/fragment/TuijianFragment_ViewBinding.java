/*
 * Fills the three grid fields and wires a click listener on search_ll into the fragment's
 * onViewClicked. unbind undoes both: it nulls the grids, removes the listener and drops the
 * fragment.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;

/**
 * Binds the three grids and routes search_ll clicks to onViewClicked.
 */
public class TuijianFragment_ViewBinding<T extends TuijianFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept so unbind can remove its listener; otherwise that listener would keep
   * the fragment reachable from the view.
   */
  private View viewSearchLl;

  public TuijianFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.wenanGv = Utils.findRequiredViewAsType(source, R.id.wenan_gv, "field 'wenanGv'", RecyclerView.class);
    target.tuwenGv = Utils.findRequiredViewAsType(source, R.id.tuwen_gv, "field 'tuwenGv'", RecyclerView.class);
    target.touxiangGv = Utils.findRequiredViewAsType(source, R.id.touxiang_gv, "field 'touxiangGv'", RecyclerView.class);
    // The message names the bound method, so a layout without search_ll fails construction with
    // onViewClicked in the error.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    viewSearchLl = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the
    // first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wenanGv = null;
    target.tuwenGv = null;
    target.touxiangGv = null;

    // The listener is removed before the view is dropped, so a later click cannot reach a fragment
    // whose fields are already null.
    viewSearchLl.setOnClickListener(null);
    viewSearchLl = null;

    this.target = null;
  }
}
