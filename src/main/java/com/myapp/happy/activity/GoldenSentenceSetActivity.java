/*
 * Shows pictures for one sentence on two tabs, "热门配图" and "最新配图". The static startActivity passes
 * an int dataId. initView reads it and sets up the tab titles and the tab-style listener. initData
 * then creates two fragments that differ only in their "type" argument and attaches them to the
 * pager. initViewPager depends on dataId and titles from initView, and the view fields are
 * assigned by GoldenSentenceSetActivity_ViewBinding.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.adapter.RankPagerAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.fragment.GoldenSentenceFragmentSet;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 金句配图
 */
public class GoldenSentenceSetActivity extends BaseActivity{
    TabLayout mTabLayout;
    NoScrollViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private List<String> titles;
    GoldenSentenceFragmentSet hotFragment,recentFragment;
    private int dataId;


    /**
     * The id is passed as an int extra; both fragments receive it unchanged.
     */
    public static void startActivity(Context context,int dataId){
        Intent intent = new Intent(context,GoldenSentenceSetActivity.class);
        intent.putExtra("dataId",dataId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra yields 0, and that 0 is passed on to both fragments.
        dataId = getIntent().getIntExtra("dataId",0);
        titles = new ArrayList<>();
        titles.add("热门配图");
        titles.add("最新配图");

        // The selected tab shows the custom layout with its text copied in; unselecting removes
        // the custom view so the tab goes back to default rendering.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //改变字体大小
                tab.setCustomView(R.layout.custrom_tab_golden_sentence);
                TextView textView = tab.getCustomView().findViewById(R.id.t_tab);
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

    private void initViewPager(){
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();
        hotFragment = new GoldenSentenceFragmentSet();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("dataId",dataId);
        // The two fragments differ only by "type": "hot" for the first tab and "new" for the
        // second.
        bundle1.putString("type","hot");
        hotFragment.setArguments(bundle1);
        recentFragment = new GoldenSentenceFragmentSet();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("dataId",dataId);
        bundle2.putString("type","new");
        recentFragment.setArguments(bundle2);
        // Fragment order matches the titles order, so index 0 pairs "热门配图" with hotFragment.
        fragments.add(hotFragment);
        fragments.add(recentFragment);

        viewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager(),fragments,titles));
        mTabLayout.setupWithViewPager(viewPager);
        // A limit of fragments.size() (2) keeps both pages alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_golden_sentence_set;
    }
    /**
     * Bound to the back image; the switch handles only that id.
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
        // The pager is created after initView has set dataId and titles.
        initViewPager();

    }
}
