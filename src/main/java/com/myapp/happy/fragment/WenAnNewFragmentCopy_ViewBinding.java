/*
 * Binds the views of WenAnNewFragmentCopy by id into its fields and routes taps on the search icon
 * to its onViewClicked. The constructor looks up each view and fails if one is missing; unbind
 * clears the fields and the click listener and may be called only once.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenAnNewFragmentCopy_ViewBinding<T extends WenAnNewFragmentCopy> implements Unbinder {
  protected T target;

  private View viewSearchIv;

  public WenAnNewFragmentCopy_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    // Kept so that unbind can remove the listener from this view.
    viewSearchIv = view;
    // The debouncing listener drops repeat taps that arrive before the previous one is handled,
    // then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.mRv = null;

    viewSearchIv.setOnClickListener(null);
    viewSearchIv = null;
  }
}
