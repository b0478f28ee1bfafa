/*
 * Binds GoldenSentenceSetActivity's views: the constructor assigns the tab layout and pager from
 * source and sends back-button clicks to onClcik through a debouncing listener. unbind clears the
 * fields and the listener and throws if it is called a second time.
 */
package com.myapp.happy.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

public class GoldenSentenceSetActivity_ViewBinding<T extends GoldenSentenceSetActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131296539;

  public GoldenSentenceSetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    view2131296539 = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    view2131296539.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClcik(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.viewPager = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
