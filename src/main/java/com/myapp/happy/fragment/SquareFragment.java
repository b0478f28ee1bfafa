/*
 * Hosts a square screen of QuanziFragment pages under a tab row, with a 关注 tab only when a phone
 * number is stored. initView reads the stored number and builds the tab titles; initData then
 * builds the matching fragment list and wires the pager to the tabs. getPageTitle indexes titles
 * with the pager position, so both lists must come from the same phoneNum to stay aligned. The
 * selected tab is drawn with a custom layout, which is dropped when the tab loses selection.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {

    QuanziFragment quanziFragment;
    QuanziFragment focusFragment;
    QuanziFragment recentFragment;
    TabLayout mTabLayout;
    NoScrollViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private List<String> titles;
    private Context mCtx;
    String[] uMs = new String[]{"Click_Square_Recommend",
            "Click_Square_Focus", "Click_Square_Latest"};

    private String phoneNum;

    public SquareFragment() {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_square;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();
        // Read once here and reused by initViews, so the titles and the pages agree even if the
        // stored value changes in between.
        phoneNum = SPStaticUtils.getString("phone_number", "");
        titles = new ArrayList<>();
        titles.add("推荐");
        if (!TextUtils.isEmpty(phoneNum)) {
            titles.add("关注");
        }
        titles.add("最新");

        //选中的Tab使用自定义布局
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom layout replaces the default tab view, so the tab's text is copied
                // into R.id.t_tab.
                tab.setCustomView(R.layout.square_custrom_tab);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.t_tab);
                textView.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to its default look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    @Override
    public void initData() {
        super.initData();
        initViews();
    }

    private void initViews() {
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();
        quanziFragment = new QuanziFragment();
        fragments.add(quanziFragment);
        // This is the same condition as for the titles. With no stored number there are two pages,
        // and the recent page moves to index 1.
        if (!TextUtils.isEmpty(phoneNum)) {
            focusFragment = new QuanziFragment();
            Bundle bundle = new Bundle();
            bundle.putString("order", "guanzhu");
            focusFragment.setArguments(bundle);
            fragments.add(focusFragment);
        }
        recentFragment = new QuanziFragment();
        // The pages differ only in the order argument, and the recommend page gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putString("order", "zuixin");
        recentFragment.setArguments(bundle);
        fragments.add(recentFragment);

        PagerAdapter viewPagerAdapter = new PagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        mTabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count (2 or 3) keeps every page alive while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * Serves pages from the shared fragment list and titles from the outer titles list by the same
     * position.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        PagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);

        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
