/*
 * Binds RankActivity's tvNum, mTabLayout and viewPager fields to views found in source. It hooks
 * the id_img_back view to target.onClcik through a debouncing listener. unbind nulls the three
 * fields and removes the listener, and it throws if called a second time.
 */
package com.myapp.happy.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

public class RankActivity_ViewBinding<T extends RankActivity> implements Unbinder {
  protected T target;

  private View view2131296539;

  public RankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    // The view must really be a NoScrollViewPager; a different class at this id makes the lookup
    // throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    view2131296539 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so onBackPressed is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat unbind fail at the check above.
    this.target = null;

    target.tvNum = null;
    target.mTabLayout = null;
    target.viewPager = null;

    // The listener captures target, so it is detached before the view reference is dropped.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
