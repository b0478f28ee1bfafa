/*
 * Links GiftActivity to its layout: two view fields plus a click handler on the back image. The
 * constructor looks up each required view and throws if one is missing. unbind clears the fields,
 * removes the back listener and drops the target, in that order.
 */
package com.myapp.happy.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

public class GiftActivity_ViewBinding<T extends GiftActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener it set on the back image.
   */
  private View idImgBackView;

  public GiftActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClcik'");
    idImgBackView = view;
    // DebouncingOnClickListener passes the click on through doClick to the activity's onClcik with
    // the tapped view.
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

    target.mTabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's hold on target before the reference itself
    // is cleared.
    idImgBackView.setOnClickListener(null);
    idImgBackView = null;

    this.target = null;
  }
}
