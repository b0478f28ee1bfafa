/*
 * Binds a TuWenNewFragment: finds the type list, search icon, refresh layout and image grid by id
 * in the root view, assigns them to the fragment's package-private fields, and sends search-icon
 * clicks through a debouncing listener to onViewClicked. unbind clears those fields and the
 * listener, then the target, which makes any later unbind throw.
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

public class TuWenNewFragment_ViewBinding<T extends TuWenNewFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the view it was set on.
   */
  private View mSearchIvView;

  public TuWenNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    mSearchIvView = view;
    // DebouncingOnClickListener drops clicks that come in right after one it has just passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    // Stored as wenanGv, which the fragment lays out as a two-column staggered grid.
    target.wenanGv = Utils.findRequiredViewAsType(source, R.id.id_gv, "field 'wenanGv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.wenanGv = null;

    mSearchIvView.setOnClickListener(null);
    mSearchIvView = null;

    this.target = null;
  }
}
