/*
 * Binds GoldenSentenceLabelActivity's views: the constructor looks up the tab layout, title and
 * pager in source, assigns them to the activity's fields and routes back-button clicks to onClcik.
 * unbind reverses this and can run only once.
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

public class GoldenSentenceLabelActivity_ViewBinding<T extends GoldenSentenceLabelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131296539;

  public GoldenSentenceLabelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    view2131296539 = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    // The debouncing listener drops rapid repeat clicks before calling onClcik.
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.tv_title = null;
    target.viewPager = null;

    view2131296539.setOnClickListener(null);
    view2131296539 = null;

    this.target = null;
  }
}
