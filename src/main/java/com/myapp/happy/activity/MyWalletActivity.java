/*
 * Shows a two-entry menu for wallet features and opens the matching screen when an entry is
 * tapped. initData supplies the fixed titles to the adapter, and the click listener from initView
 * matches the tapped title against the same strings.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.ZuoZheCenterAdapter;
import com.myapp.happy.base.BaseActivity;

import java.util.ArrayList;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.mTypeRv)
    RecyclerView mTypeRv;

    private ZuoZheCenterAdapter mTypeAdapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void initView() {
        mTypeRv.setLayoutManager(new LinearLayoutManager(context));
        mTypeAdapter = new ZuoZheCenterAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        // Routing compares the tapped text with literal titles, so these strings must match the
        // ones added in initData exactly. Any other title does nothing.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<String>() {
            @Override
            public void onClick(String oneBean, int position) {
                if (TextUtils.equals(oneBean, "我的钱包")) {
                    startActivity(new Intent(context, WalletDetailActivity.class));
                } else if (TextUtils.equals(oneBean, "我的悦豆")) {
                    startActivity(new Intent(context, MyYueDouActivity.class));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The list order here sets the on-screen order of the entries.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("我的钱包");
        titles.add("我的悦豆");
        mTypeAdapter.refreshData(titles);
    }

    @OnClick({R.id.iv_back,})
    public void OnClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // The back button closes this screen directly with finish.
            finish();
        }
    }
}
