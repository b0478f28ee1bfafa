/*
 * Shows gifts in two tabs, each a GiftFragment in a NoScrollViewPager. initView fills the tab
 * titles and installs a listener that swaps a custom view onto the selected tab. initData then
 * calls initViewPager, which builds the two fragments with "Data" arguments "1" and "-1", passes
 * fragments and titles to RankPagerAdapter, and links the TabLayout to the pager. titles must
 * already be filled by initView when initViewPager hands it to the adapter.
 */
package com.myapp.happy.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.adapter.RankPagerAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.fragment.GiftFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class GiftActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private List<String> titles;
    /**
     * Kept as fields after initViewPager so both fragment instances stay reachable from the
     * activity.
     */
    GiftFragment giftFragment;
    GiftFragment giftFragment2;
    @Override
    protected int getResourceId() {
        return R.layout.activity_gift;
    }

    @Override
    protected void initView() {
        super.initView();
        titles = new ArrayList<>();
        titles.add("我收到的");
        titles.add("我送出的");
        // Only the selected tab gets the rank_custrom_tab view, with its text copied into t_tab;
        // onTabUnselected sets null to give the tab back its plain look.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(R.layout.rank_custrom_tab);
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.t_tab);
                textView.setText(tab.getText());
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
    private void initViewPager() {
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();

        giftFragment = new GiftFragment();
        Bundle bundle=new Bundle();
        // List order pairs "1" with the first title and "-1" with the second, because fragments
        // and titles are added in the same order.
        bundle.putString("Data","1");
        giftFragment.setArguments(bundle);

        giftFragment2 = new GiftFragment();
        Bundle b=new Bundle();
        b.putString("Data","-1");
        giftFragment2.setArguments(b);
        fragments.add(giftFragment);
        fragments.add(giftFragment2);

        RankPagerAdapter adapter = new RankPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's titles, so the listener added in
        // initView styles them.
        mTabLayout.setupWithViewPager(viewPager);
        // Limit equals the fragment count (2), so neither page is destroyed when the other one is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    /**
     * Wired to id_img_back by GiftActivity_ViewBinding; any other id falls through the switch and
     * does nothing.
     */
    public void onClcik(View view){
        switch (view.getId()){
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
