/*
 * Shows a vertical list of two legal-document labels and opens the matching web page in
 * WebViewActivity when one is tapped. initView sets up the layout manager, the adapter and the
 * click listener. initData then fills that adapter with the labels, so it needs initView to have
 * run first. The listener matches the tapped label by its exact text, so the strings added in
 * initData and the strings tested in the listener must stay identical. The back icon closes the
 * screen through OnClick, which the view binding wires up.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.ZuoZheCenterAdapter;
import com.myapp.happy.base.BaseActivity;

import java.util.ArrayList;

public class AboutUsActivity extends BaseActivity {

    RecyclerView mTypeRv;

    private ZuoZheCenterAdapter mTypeAdapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {

        //设置类型分类属性
        mTypeRv.setLayoutManager(new LinearLayoutManager(context));

        mTypeAdapter = new ZuoZheCenterAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);


        // Rows are matched by label text, not by position, and a label that matches neither branch
        // does nothing.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<String>() {
            @Override
            public void onClick(String data, int position) {
                if (TextUtils.equals(data, "用户服务与协议")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    // The title passed to the web screen is slightly shorter than the row label,
                    // so the page header need not match the row text.
                    intent.putExtra("title", "用户服务协议");
                    intent.putExtra("url", "https://www.happy-site.example/apph5/user.html");
                    startActivity(intent);
                } else if (TextUtils.equals(data, "隐私政策")) {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "隐私政策");
                    intent.putExtra("url", "https://www.happy-site.example/apph5/about.html");
                    startActivity(intent);

                }

            }
        });


    }

    @Override
    protected void initData() {
        // The order of the adds sets the row order: the agreement row first, the privacy policy
        // row second.
        ArrayList<String> list = new ArrayList<>();
        list.add("用户服务与协议");
        list.add("隐私政策");
        mTypeAdapter.refreshData(list);

    }

    /**
     * The view binding calls this for both the back icon and the bill text, but only the back icon
     * has any effect.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bill:
                break;
        }

    }
}
