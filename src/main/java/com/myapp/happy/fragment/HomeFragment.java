/*
 * Builds the home screen's pages. initView finds the tab row and pager, and initData fills two
 * parallel lists of titles and pages and attaches an adapter that reads them by position. The page
 * count is eight, or nine when the flag adds the last page. Tab order is simply the order of the
 * addPage calls.
 */
package com.myapp.happy.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Home tab of Main3Activity: a row of tabs over the content pages. The 广场 (moments) tab is added
 * only when the server flag kept in MyApplication.isShowQuanZi is on.
 */
public class HomeFragment extends BaseFragment {

    TabLayout mTabLayout;
    NoScrollViewPager viewPager;
    /**
     * fragments and titles are parallel: index i of one matches index i of the other, which
     * getItem and getPageTitle both rely on.
     */
    private List<BaseFragment> fragments;
    private List<String> titles;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // These lookups must happen before initData, which uses both views with no null check.
        mTabLayout = view.findViewById(R.id.home_tab_layout);
        viewPager = view.findViewById(R.id.home_viewpager);
    }

    @Override
    public void initData() {
        super.initData();
        // Each initData call builds fresh lists and fresh page fragments rather than adding to
        // earlier ones.
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        addPage("推荐", new TuijianFragment());
        addPage("精选", new JingXuanFragment());
        addPage("图文", new TuWenNewFragment());
        addPage("头像", new TouXiangNewsFragment());
        addPage("壁纸", new BizhiFragment());
        addPage("动态壁纸", new MoveBizhiFragment());
        addPage("视频", new ShipinFragment());
        addPage("金句", new GoldenSentenceFragment());
        if (MyApplication.getInstance().isShowQuanZi()) {
            addPage("广场", new SquareFragment());
        }

        viewPager.setNoScroll(true);
        viewPager.setAdapter(new PagerAdapter(getChildFragmentManager()));
        // Scrollable mode lets eight or nine titles share one row without being squeezed.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager builds the tabs from the adapter's page titles, which is why the
        // adapter is attached first.
        mTabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Adds a title and its page together so the lists stay in step; moving a call moves both the
     * tab and its page.
     */
    private void addPage(String title, BaseFragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter asks for an item only when the fragment manager holds none for that
            // position, and then gets the instance built in initData.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
