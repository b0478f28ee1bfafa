/*
 * Sets mSmartLayout from the inflated view when constructed, keeps the fragment in target, and
 * clears both on unbind.
 */
package com.myapp.happy.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout of HomeGoldenSentenceFragment by id; the list itself is looked up in
 * initView.
 */
public class HomeGoldenSentenceFragment_ViewBinding<T extends HomeGoldenSentenceFragment> implements Unbinder {
  protected T target;

  public HomeGoldenSentenceFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if tuwen_smart_layout is missing or of another type, so the layout must contain it.
    target.mSmartLayout = Utils.findRequiredViewAsType(source, R.id.tuwen_smart_layout, "field 'mSmartLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSmartLayout = null;

    this.target = null;
  }
}
