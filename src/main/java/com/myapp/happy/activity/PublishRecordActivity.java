/*
 * Screen that lists the kinds of content a user can have published and opens the matching record
 * list when one is tapped. initData fills the adapter with fixed labels, and the click listener
 * from initView compares the tapped label against the same strings to choose the next screen and
 * its type code. initData uses mTypeAdapter, which initView creates, so initView must run first.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.ZuoZheCenterAdapter;
import com.myapp.happy.base.BaseActivity;

import java.util.ArrayList;

/**
 * 发布记录
 */
public class PublishRecordActivity extends BaseActivity {


    RecyclerView mTypeRv;

    private ZuoZheCenterAdapter mTypeAdapter;


    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_record;
    }

    @Override
    protected void initView() {
        // The adapter is created and attached here, before initData hands it any labels.
        mTypeRv.setLayoutManager(new LinearLayoutManager(context));
        mTypeAdapter = new ZuoZheCenterAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<String>() {
            @Override
            public void onClick(String model, int position) {
                // Labels map to WenAnRecordActivity type codes 0 to 5, except the nine-grid and
                // background entries; e.g. "发布句子记录" opens type 1, and "发布书摘记录" opens 4 though it
                // is listed before the type-5 entry.
                if (TextUtils.equals(model, "发布文案记录")) {
                    WenAnRecordActivity.startActivity(context, 0, mTypeAdapter.getmData().get(position));
                } else if (TextUtils.equals(model, "发布句子记录")) {
                    WenAnRecordActivity.startActivity(context, 1, mTypeAdapter.getmData().get(position));
                } else if (TextUtils.equals(model, "发布文案合集记录")) {
                    WenAnRecordActivity.startActivity(context, 2, mTypeAdapter.getmData().get(position));
                } else if (TextUtils.equals(model, "发布朋友圈文案记录")) {
                    WenAnRecordActivity.startActivity(context, 3, mTypeAdapter.getmData().get(position));
                } else if (TextUtils.equals(model, "发布九宫格文案记录")) {
                    NinePicsListActivity.startActivity(context, 0, mTypeAdapter.getmData().get(position));
                } else if (TextUtils.equals(model, "发布背景图记录")) {
                    // The background entry opens TikTokActivity with the user id, so userId must
                    // parse as a decimal integer or parseInt throws.
                    TikTokActivity.startActivity(context, Integer.parseInt(userId));
                } else if (TextUtils.equals(model, "发布头像记录")) {
                    WenAnRecordActivity.startActivity(context, 5, mTypeAdapter.getmData().get(position));
                } else if (TextUtils.equals(model, "发布书摘记录")) {
                    WenAnRecordActivity.startActivity(context, 4, mTypeAdapter.getmData().get(position));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // These labels must match the strings in the click listener exactly, since routing uses
        // TextUtils.equals; a label changed in only one place would open nothing when tapped.
        ArrayList<String> strings = new ArrayList<>();
        strings.add("发布文案记录");
        strings.add("发布句子记录");
        strings.add("发布文案合集记录");
        strings.add("发布朋友圈文案记录");
        strings.add("发布九宫格文案记录");
        strings.add("发布背景图记录");
        strings.add("发布书摘记录");
        strings.add("发布头像记录");
        mTypeAdapter.refreshData(strings);
    }


    /**
     * Only iv_back is handled, and it closes this screen.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
