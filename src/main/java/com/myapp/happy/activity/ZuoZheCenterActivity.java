/*
 * Shows a list of publishing options and sends the user to the matching publish screen, gated by
 * an author level stored in shared preferences. initView reads the level, sets the top-right label
 * and wires the adapter's item clicks. initData then fills the adapter, so the adapter must
 * already exist when it runs. OnClick, wired by the view binding, handles back and the top-right
 * label, which opens the publish history for authors and a web page for becoming an author
 * otherwise.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.ZuoZheCenterAdapter;
import com.myapp.happy.base.BaseActivity;

import java.util.ArrayList;

public class ZuoZheCenterActivity extends BaseActivity {
    RecyclerView mTypeRv;
    TextView tv_bill;
    private ZuoZheCenterAdapter mTypeAdapter;
    /**
     * Read once in initView, so a change made while this screen is open shows only after the
     * screen is recreated. A value above 0 means the user may publish.
     */
    private int authorLevel;

    @Override
    protected void initView() {

        authorLevel = SPStaticUtils.getInt("author_level");
        if (authorLevel > 0) {
            tv_bill.setText("发布记录");
        } else {
            tv_bill.setText("成为作者");
        }

        mTypeRv.setLayoutManager(new LinearLayoutManager(context));
        mTypeAdapter = new ZuoZheCenterAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<String>() {
            @Override
            public void onClick(String bean, int position) {
                // Non-authors get a toast and no screen opens, whichever item they tap.
                if (authorLevel <= 0) {
                    ToastUtils.showShort("你需要先成为作者才能发布");
                    return;
                }

                // Items are matched by their label text, not by position, so each label added in
                // initData must equal one of these strings exactly; a label with no match does
                // nothing when tapped. Only the background-image screen receives a "title" extra.
                if (TextUtils.equals(bean, "发布文案")) {
                    Intent intent = new Intent(context, PublishWenAnActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布句子")) {
                    Intent intent = new Intent(context, PublishGoldenSentenceActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布文案合集")) {
                    Intent intent = new Intent(context, PublishWenAnHeJiActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布朋友圈文案")) {
                    Intent intent = new Intent(context, PublishFriendWenAnActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布九宫格文案")) {
                    Intent intent = new Intent(context, PublishNinePicActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布背景图")) {
                    Intent intent = new Intent(context, PublishBeiJingTuActivity.class);
                    intent.putExtra("title", "发布背景图");
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布头像")) {
                    Intent intent = new Intent(context, PublishTouXiangActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布书摘")) {
                    Intent intent = new Intent(context, PublishBookActivity.class);
                    startActivity(intent);
                } else if (TextUtils.equals(bean, "发布电台")) {
                    startActivity(new Intent(context, PublishRadioActivity.class));
                }

            }
        });
    }


    @Override
    protected void initData() {
        // Nine labels. Their order sets only the list order, since clicks match by text.
        ArrayList<String> data = new ArrayList<>();
        data.add("发布文案");
        data.add("发布句子");
        data.add("发布文案合集");
        data.add("发布朋友圈文案");
        data.add("发布九宫格文案");
        data.add("发布背景图");
        data.add("发布书摘");
        data.add("发布头像");
        data.add("发布电台");
        mTypeAdapter.refreshData(data);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bill:
                // Same author check as the item clicks, using the value read in initView.
                if (authorLevel > 0) {
                    Intent intent = new Intent(context, PublishRecordActivity.class);
                    startActivity(intent);
                } else {
                    // The user id is appended as the uid query parameter of the page that
                    // WebViewActivity opens.
                    String reaUrl = "https://www.app.example/apph5/chengweizuozhe.html?uid=" + userId;
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "成为作者");
                    intent.putExtra("url", reaUrl);
                    startActivity(intent);
                }


                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_zuo_zhe_center;
    }
}
