/*
 * Binds the refresh layout and two RecyclerViews of a TouXiangNewsFragment by id from a root view
 * into the fragment's fields. unbind nulls them and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.myapp.happy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TouXiangNewsFragment_ViewBinding<T extends TouXiangNewsFragment> implements Unbinder {
  protected T target;

  public TouXiangNewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.id_rv, "field 'mRv'", RecyclerView.class);
    target.myRv = Utils.findRequiredViewAsType(source, R.id.my_rv, "field 'myRv'", RecyclerView.class);

  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mSmartLayout = null;
    target.mRv = null;
    target.myRv = null;

    this.target = null;
  }
}
