/*
 * Binds ShipinFragment's category row, search icon, refresh layout and content list from its
 * inflated view by ID, and routes search-icon taps to onViewClicked. The search view is held here
 * so that unbind can detach its click listener. Unbind nulls every bound field and can run only
 * once.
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

public class ShipinFragment_ViewBinding<T extends ShipinFragment> implements Unbinder {
  protected T target;

  private View searchView;

  public ShipinFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTypeRv = Utils.findRequiredViewAsType(source, R.id.tuwen_type_rv, "field 'mTypeRv'", RecyclerView.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.tuwen_search_iv, "field 'mSearchIv' and method 'onViewClicked'");
    target.mSearchIv = Utils.castView(view, R.id.tuwen_search_iv, "field 'mSearchIv'", ImageView.class);
    searchView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens search once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTypeRv = null;
    target.mSearchIv = null;
    target.mSmartLayout = null;
    target.mRv = null;

    // The listener holds target, so it is removed along with the fields.
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
