/*
 * Finds the views of a TouXiangNewsFragmentCopy in a root view and stores them in the fragment's
 * fields, sending clicks on the search icon to its onViewClicked. The constructor does all the
 * binding at once. unbind undoes it by nulling those fields, removing the click listener and
 * dropping the target, so it can run only once.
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

public class TouXiangNewsFragmentCopy_ViewBinding<T extends TouXiangNewsFragmentCopy> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the click listener from the same view it was set on.
   */
  private View mSearchIvView;

  public TouXiangNewsFragmentCopy_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    // One lookup serves both the field and the click binding; the quoted description is what the
    // failure message names if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    mSearchIvView = view;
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
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.mRv = null;

    mSearchIvView.setOnClickListener(null);
    mSearchIvView = null;

    this.target = null;
  }
}
