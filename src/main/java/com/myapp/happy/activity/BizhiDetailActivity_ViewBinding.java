/*
 * Fills BizhiDetailActivity's pager and refresh-layout fields from its layout, failing if either
 * id is missing or the view has the wrong type. unbind clears both fields and the target, and it
 * throws if called a second time.
 */
package com.myapp.happy.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BizhiDetailActivity_ViewBinding<T extends BizhiDetailActivity> implements Unbinder {
  protected T target;

  public BizhiDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.vvpBackPlay = Utils.findRequiredViewAsType(source, R.id.vvp_back_play, "field 'vvpBackPlay'", VerticalViewPager2.class);
    target.srlPage = Utils.findRequiredViewAsType(source, R.id.srl_page, "field 'srlPage'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vvpBackPlay = null;
    target.srlPage = null;

    this.target = null;
  }
}
