/*
 * FragmentPagerAdapter that serves the given fragments in list order, with the title at the same
 * index as each tab's label.
 */
package com.myapp.happy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器。One page per fragment, titled by the title at the same index.
 */
public class RankPagerAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public RankPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instances. FragmentPagerAdapter asks only when it holds no
        // fragment for that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing or short title list gives null. For example, three fragments with two titles
        // leave the third tab untitled.
        return titles == null || position >= titles.size() ? null : titles.get(position);
    }
}
