/*
 * Hosts two TikTokFragment pages in a non-swipeable pager tied to a TabLayout: the first page gets
 * no arguments and the second gets typeId 258. initView fills the tab titles and adds a listener
 * that gives the selected tab a custom view. initData then builds the fragments, the PagerAdapter
 * and the tab binding, and logs one event per tab. onClick handles the back and more buttons.
 */
package com.myapp.happy.activity.tiktok;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.activity.GroupActivity;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.fragment.TikTokFragment;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class TikTokNewActivity extends BaseActivity {

    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    /**
     * Read by PagerAdapter.getPageTitle, so initView must fill it before the pager is bound to the
     * tabs.
     */
    private List<String> titles;
    TikTokFragment emoticonTikTokFragment;
    TikTokFragment bgTikTokFragment;
    /**
     * Event ids logged once per tab in initViews and indexed by tab position, so this array needs
     * at least as many entries as there are tabs.
     */
    String[] uMs = new String[]{"Click_Emoticon_Text", "Click_Category_ImageText"};

    @Override
    public void initView() {

        titles = new ArrayList<>();
        titles.add("背景图");
        titles.add("表情包");
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the selected tab carries the custom layout, with its text copied from the
                // tab; unselecting sets the custom view back to null.
                tab.setCustomView(R.layout.custrom_tab);
                ((TextView) tab.getCustomView().findViewById(R.id.t_tab)).setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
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
        emoticonTikTokFragment = new TikTokFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", 258);
        emoticonTikTokFragment.setArguments(bundle);
        bgTikTokFragment = new TikTokFragment();
        fragments.add(bgTikTokFragment);
        fragments.add(emoticonTikTokFragment);
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the page count (2), so both fragments stay created while the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        for (int i=0;i<tabLayout.getTabCount();i++) {
            UmUtils.eventStatistics(context, uMs[i], null);
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_tiktok_new;
    }

    private ArrayList<Fragment> fragments;

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_img_back) {
            finish();
        } else if (id == R.id.ll_more) {
            Intent intent = new Intent(context, GroupActivity.class);
            intent.putExtra("id", 0);
            startActivity(intent);
        }
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);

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
