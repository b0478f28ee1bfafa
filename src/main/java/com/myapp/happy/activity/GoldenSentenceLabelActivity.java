/*
 * Shows sentences for one label on two tabs, "热门" and "随机". The static startActivity puts key and
 * typeId into the intent. initView reads them, sets the title and prepares the tab titles and the
 * tab-style listener. initData then builds two fragments that differ only in their "type" argument
 * and attaches them to the pager. initViewPager relies on titles and typeId that initView sets, so
 * initView has to run first. The view fields are assigned by
 * GoldenSentenceLabelActivity_ViewBinding.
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
import com.myapp.happy.fragment.GoldenSentenceLabelFragment;
import com.myapp.happy.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 金句标签
 */
public class GoldenSentenceLabelActivity extends BaseActivity {
    TabLayout mTabLayout;
    TextView tv_title;
    NoScrollViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private List<String> titles;
    GoldenSentenceLabelFragment hotFragment, randomFragment;
    private String key;
    private String typeId;


    /**
     * key is only used in the title text, while typeId is handed on to both fragments; both travel
     * as string extras.
     */
    public static void startActivity(Context context,String key,String typeId){
        Intent intent = new Intent(context,GoldenSentenceLabelActivity.class);
        intent.putExtra("key",key);
        intent.putExtra("typeId",typeId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        key = getIntent().getStringExtra("key");
        typeId = getIntent().getStringExtra("typeId");
        // A missing key extra gives null, which string concatenation prints as "null" inside the
        // title.
        tv_title.setText("关于"+key+"的句子");

        titles = new ArrayList<>();
        titles.add("热门");
        titles.add("随机");

        // The selected tab gets the custom layout, and the tab text is copied into it, because a
        // custom view does not show the tab's own text. Unselecting clears the custom view so the
        // tab falls back to default rendering.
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

    private void initViewPager() {
        viewPager.setNoScroll(true);
        fragments = new ArrayList<>();
        hotFragment = new GoldenSentenceLabelFragment();
        Bundle bundle1 = new Bundle();
        // Both fragments receive the same typeId; only "type" ("hot" versus "ran") tells them
        // apart.
        bundle1.putString("typeId", typeId);
        bundle1.putString("type", "hot");
        hotFragment.setArguments(bundle1);
        randomFragment = new GoldenSentenceLabelFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("typeId", typeId);
        bundle2.putString("type", "ran");
        randomFragment.setArguments(bundle2);
        // Fragments are added in hot-then-random order, the same order as titles, so index 0 pairs
        // "热门" with hotFragment.
        fragments.add(hotFragment);
        fragments.add(randomFragment);

        viewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // Called after setAdapter so the tabs are created from the adapter that is already in
        // place.
        mTabLayout.setupWithViewPager(viewPager);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // rebuild either fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_golden_sentence_label;
    }

    /**
     * Bound to the back image by the binding class; other view ids are ignored.
     */
    public void onClcik(View v) {
        if (v.getId() == R.id.id_img_back) {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The pager is built here, after initView has filled titles and typeId.
        initViewPager();

    }

}
