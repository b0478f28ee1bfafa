/*
 * Shows a three-column grid of categories. A local "全部" entry with id 0 comes first, followed by
 * whatever getDateType returns for PValue "ImageDataType". Tapping any entry opens TikTokActivity
 * with that entry's id and display name, then closes this screen. dataBeans is passed to
 * GroupAdapter once, and getType later appends to that same list and calls notifyDataSetChanged
 * instead of handing over a new list. The incoming "id" extra goes only to the adapter.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.adapter.GroupAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GroupActivity extends BaseActivity {
    RecyclerView mRv;
    private Context mCtx;
    private GroupAdapter groupAdapter;
    private List<DateTypeRspBean.DataBean> dataBeans;

    @Override
    protected void initView() {
        mCtx = GroupActivity.this;
        // Defaults to 0 when the caller sets no "id" extra.
        int id = getIntent().getIntExtra("id",0);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mCtx, 3);
        mRv.setLayoutManager(gridLayoutManager);
        dataBeans = new ArrayList<>();
        groupAdapter = new GroupAdapter(mCtx, dataBeans, id);
        mRv.setAdapter(groupAdapter);
        //全部
        DateTypeRspBean.DataBean dataBean = new DateTypeRspBean.DataBean(0, "全部", "");
        // Added before any request, so position 0 is always "全部" and server entries start at
        // position 1.
        dataBeans.add(dataBean);
        groupAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                //打开所选分类的视频页
                int id = dataBeans.get(position).getId();
                Intent intent = new Intent(mCtx,TikTokActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("content",dataBeans.get(position).getDisName());
                startActivity(intent);
                // finish removes this screen from the back stack, so pressing back on the video
                // page skips the grid.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getType();
    }

    private void getType() {
        // The shared request map from CommonData gets a single extra key, PValue, which selects
        // the category set.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("PValue", "ImageDataType");
        JSONObject result = new JSONObject(map);
        PostRequest<String> stringPostRequest = (PostRequest<String>) OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType).tag(this);
        // upJson sends the map as a JSON request body instead of form fields.
        PostRequest<String> stringPostRequest2 = stringPostRequest.upJson(result);

        stringPostRequest2.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取分类", response.body());
                String body = response.body();
                DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(body, DateTypeRspBean.class);
                // Only code 0 adds entries. Any other code, or a body that does not parse, leaves
                // just the "全部" item.
                if (dateTypeRspBean != null && dateTypeRspBean.getCode() == 0) {
                    //成功
                    List<DateTypeRspBean.DataBean> data = dateTypeRspBean.getData();
                    // addAll appends to the list, so a second call to getType would add the server
                    // entries again after the first set. Only initData calls it.
                    dataBeans.addAll(data);
                    groupAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Failure does nothing beyond the default handling, and the grid keeps only the
                // "全部" entry.
                super.onError(response);
            }
        });
    }

    /**
     * There is no default branch, so ids other than these two are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                startActivity(new Intent(mCtx, SearchActivity.class));
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_group;
    }
}
