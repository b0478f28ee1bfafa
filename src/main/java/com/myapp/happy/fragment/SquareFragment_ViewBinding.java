/*
 * Binds SquareFragment's tab layout and pager from its inflated view by ID and nulls both on
 * unbind. Both lookups are required, so a missing ID fails at construction. A second unbind throws
 * because target is cleared after the first.
 */
package com.myapp.happy.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

public class SquareFragment_ViewBinding<T extends SquareFragment> implements Unbinder {
  protected T target;

  public SquareFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
