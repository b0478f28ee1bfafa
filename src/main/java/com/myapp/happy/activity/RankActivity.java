/*
 * Shows a three-tab ranking screen. initView fills the tab titles and registers a selection
 * listener that rewrites the tvNum header and swaps in a custom tab view. initData builds three
 * RankFragment pages, each told which list to show through a "Data" argument, and attaches them to
 * the tab strip through RankPagerAdapter. titles is only filled in initView, so initView must have
 * run before initData calls initViewPager.
 */
package com.myapp.happy.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.adapter.RankPagerAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.fragment.RankFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class RankActivity extends BaseActivity {

    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;

    /**
     * Tab titles in page order. They are passed to RankPagerAdapter together with fragments, and
     * index i of each list describes the same page.
     */
    private List<String> titles;
    private ArrayList<BaseFragment> fragments;

    /**
     * Holds the three pages. Their order in fragments matches the order of titles.
     */
    RankFragment rankFragment;
    RankFragment rankFragment2;
    RankFragment rankFragment3;

    @Override
    protected int getResourceId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initView() {
        super.initView();

        titles = new ArrayList<>();
        titles.add("内容榜");
        titles.add("获赞榜");
        titles.add("打赏榜");

        // Selected tab gets the custom layout and updates the count column header
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The text is compared with the three titles. A tab with any other text leaves
                // tvNum unchanged but still gets the custom view.
                String text = (String) tab.getText();
                if (TextUtils.equals("内容榜",text)){
                    tvNum.setText("内容数量");
                }else if (TextUtils.equals("获赞榜",text)){
                    tvNum.setText("获赞数量");
                }else if (TextUtils.equals("打赏榜",text)){
                    tvNum.setText("打赏数量");
                }
                // The custom layout replaces the tab's default label, so the text is set again on
                // its t_tab view.
                tab.setCustomView(R.layout.rank_custrom_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.t_tab);
                textView.setText(tab.getText());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the deselected tab to its default appearance.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initViewPager() {
        viewPager.setNoScroll(true);

        fragments = new ArrayList<>();
        rankFragment = new RankFragment();
        Bundle bundle = new Bundle();
        // All three pages are the same class and differ only by the "Data" value. Positions 0, 1
        // and 2 pair "data", "zan" and "shang" with the first, second and third title.
        bundle.putString("Data", "data");
        rankFragment.setArguments(bundle);
        rankFragment2 = new RankFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("Data", "zan");
        rankFragment2.setArguments(bundle2);
        rankFragment3 = new RankFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("Data", "shang");
        rankFragment3.setArguments(bundle3);

        fragments.add(rankFragment);
        fragments.add(rankFragment2);
        fragments.add(rankFragment3);

        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        // Creates one tab per adapter page, using the page titles supplied by the adapter.
        mTabLayout.setupWithViewPager(viewPager);
        // With 3 pages, a limit of 3 keeps every page alive off-screen, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * RankActivity_ViewBinding calls this for clicks on id_img_back, which is the only id handled
     * here.
     */
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        initViewPager();
    }
}
