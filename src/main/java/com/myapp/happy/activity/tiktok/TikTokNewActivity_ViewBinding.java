/*
 * Binds the TikTokNewActivity layout to the activity: the constructor finds the pager and tab
 * layout by id, casts them into the activity's fields, and sends taps on the back and more views
 * to the activity's onClick. unbind clears all of it. Only one unbind per binding is allowed,
 * because the first call clears target.
 */
package com.myapp.happy.activity.tiktok;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.myapp.happy.R;
import com.myapp.happy.view.NoScrollViewPager;

public class TikTokNewActivity_ViewBinding<T extends TikTokNewActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove its click listener later.
     */
    private View imgBackView;
    private View llMoreView;

    public TikTokNewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewPager'", NoScrollViewPager.class);
        target.tabLayout =  Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'tabLayout'", TabLayout.class);
        imgBackView = Utils.findRequiredView(source, R.id.id_img_back, "method 'onClick'");
        // The debouncing listener drops rapid repeated taps, so one quick double tap runs onClick
        // once.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        llMoreView = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
        llMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;
        target.tabLayout = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
        this.target = null;
    }
}
