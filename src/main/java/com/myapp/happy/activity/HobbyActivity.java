/*
 * Lets the user pick up to three interest tags and saves the choice. getType fetches the config
 * key "likesTag". When it returns a non-empty list, showType preselects entries whose display name
 * appears in the comma-separated "data" extra and then builds a four-column adapter whose taps
 * toggle selection. Saving joins the selected names with commas and posts them to EDIT_USER_TAGS.
 * If the reply is a non-empty string, it is returned under "data" with
 * MyConstants.COMMON_RESULT_CODE and the screen closes.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyConstants;
import com.myapp.happy.R;
import com.myapp.happy.adapter.HobbyAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class HobbyActivity extends BaseActivity {
    RecyclerView mRv;
    private Context mCtx;
    private List<GiftBean> mList;
    /**
     * initView overwrites this with the "data" extra, which is null when absent. TextUtils.isEmpty
     * in showType handles both null and "".
     */
    private String hobby = "";

    @Override
    protected void initView() {
        mCtx = HobbyActivity.this;
        Intent intent = getIntent();
        hobby = intent.getStringExtra("data");
        // This three-column manager applies only until data arrives, because showType replaces it
        // with a four-column one.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRv.setLayoutManager(gridLayoutManager);

    }

    @Override
    protected void initData() {
        super.initData();
        getType();
    }

    private void getType() {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", "likesTag");
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.GetConfigByKey, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                Type type = new TypeToken<List<GiftBean>>() {
                }.getType();
                List<GiftBean> dataBeans = JsonUtil.parseJson(json, type);
                // A null or empty result shows a toast and leaves mList unset. Pressing save then
                // finds nothing selected and asks the user to choose.
                if (CommUtils.listNotEmpty(dataBeans)) {
                    mList = dataBeans;
                    showType();
                } else {
                    ToastUtils.showShort("无法获取举报数据");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the dialog closes and nothing else changes.
                stopDialog();
            }
        });

    }

    private void showType() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        mRv.setLayoutManager(gridLayoutManager);
        //修改选中
        if(!TextUtils.isEmpty(hobby)){
            // For example, "a,b" splits into ["a","b"], and every list entry named "a" or "b" is
            // marked selected. Names not in the list are ignored. Preselection is not capped at
            // three; the cap applies only to taps.
            String[] split = hobby.split(",");

            for (int i = 0; i < mList.size(); i++) {
                GiftBean giftBean = mList.get(i);
                for (int j = 0; j < split.length; j++) {
                    if(TextUtils.equals(giftBean.getDisName(),split[j]))
                    giftBean.setSelected(true);
                }
            }
        }


        // showType builds a new adapter over mList each time it runs.
        HobbyAdapter hobbyAdapter = new HobbyAdapter(context, mList);
        mRv.setAdapter(hobbyAdapter);
        hobbyAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {

                GiftBean giftBean = mList.get(position);
                boolean selected = giftBean.isSelected();

                // Deselecting is always allowed and does not depend on the count.
                if (selected) {
                    giftBean.setSelected(false);
                    hobbyAdapter.notifyItemChanged(position);
                } else {
                    // Counts the tags already selected. With two selected, size is 2 and the tap
                    // selects a third; with three selected, the tap shows a toast instead.
                    int size = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        boolean tagSelected = mList.get(i).isSelected();
                        if (tagSelected)
                            size++;
                    }
                    if (size < 3) {
                        giftBean.setSelected(true);
                        hobbyAdapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.showShort("最多选取3个标签");
                    }
                }
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                checkData();
                break;
            default:
                break;
        }
    }

    private void checkData() {
        StringBuilder stringBuilder = new StringBuilder();
        // The null check covers a save pressed before the list loads. The builder stays empty, and
        // the user is asked to choose.
        for (int i = 0; mList != null && i < mList.size(); i++) {
            GiftBean giftBean = mList.get(i);
            boolean selected = giftBean.isSelected();
            if (selected) {
                stringBuilder.append(giftBean.getDisName() + ",");
            }
        }
        if (stringBuilder.length() == 0) {
            ToastUtils.showShort("请选择标签");
        } else {
            // Drops the trailing comma, so "a,b," becomes "a,b".
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            editUserTags(stringBuilder.toString());
        }

    }

    private void editUserTags(String hobby) {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", hobby);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.EDIT_USER_TAGS, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                // The reply data is read as a String. If it is null or empty, the dialog closes
                // but the screen stays open and no result is set.
                String data = JsonUtil.parseJson(json, String.class);
                if (!TextUtils.isEmpty(data)) {
                    Intent intent = new Intent();
                    intent.putExtra("data", data);
                    setResult(MyConstants.COMMON_RESULT_CODE, intent);
                    finish();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_hobby;
    }
}
