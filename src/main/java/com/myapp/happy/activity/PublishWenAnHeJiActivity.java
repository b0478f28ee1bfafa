/*
 * Collects a title and a list of text entries, checks that the title is not empty and that at
 * least five entries are filled, then posts the title and the filled entries as JSON to the user
 * upload endpoint. initView builds the RecyclerView and its adapter, and initData then seeds that
 * adapter with ten empty slots. initData therefore needs initView to have run first. Clicks reach
 * onClick through the generated view binding, which also assigns the two view fields.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.PublishWenAnHeJiAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishWenAnHeJiActivity extends BaseActivity {
    RecyclerView recyclerViewType;
    EditText etContent;

    private List<String> mList;
    private PublishWenAnHeJiAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_wen_an_he_ji;
    }

    @Override
    protected void initView() {
        super.initView();
        initType();
    }

    @Override
    protected void initData() {
        super.initData();
        // Seeds ten empty strings, giving ten blank slots. checkData later reads the entries back
        // from the adapter's getmData list, not from this field.
        mList = new ArrayList<>();
        for(int i = 0;i<10;i++){
            mList.add("");
        }
        adapter.refreshData(mList);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                checkData();
                break;
            case R.id.ll_good:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url","https://www.app.example/apph5/zuozhewenanheji.html");
                intent.putExtra("title", StringUtils.getString(R.string.good));
                startActivity(intent);
                break;
        }
    }

    private void checkData() {
        String title = etContent.getText().toString().trim();

        if(TextUtils.isEmpty(title)){
            ToastUtils.showShort("文案标题不能为空");
            return;
        }

        // wenAnNum always equals wenAnList.size(). For example, ten slots with four filled give 4,
        // which shows the toast and stops the publish.
        int wenAnNum = 0;

        List<String> wenAnList = new ArrayList<>();

        // This local list shadows the field of the same name and holds the adapter's current data.
        List<String> mList = adapter.getmData();

        for(int i = 0;i<mList.size();i++){
            String wenAn = mList.get(i);
            if(!TextUtils.isEmpty(wenAn)){
                wenAnList.add(wenAn);
                wenAnNum++;
            }
        }

        if(wenAnNum<5){
            ToastUtils.showShort("至少添加5条文案");
            return;
        }

        // des is a JSON array of only the non-empty entries, in their slot order.
        String des = JsonUtil.toJson(wenAnList);

        upPhoto(title, des);
    }

    /**
     * Shows a progress dialog and builds the shared request map. It adds the type, then the
     * URL-encoded des and title, and posts them. UTF-8 is a charset every Java platform must
     * support, so neither catch is expected to run. If one did, that field would be left out and
     * the post would still go ahead.
     */
    private void upPhoto(String title, String des) {
        showDialog("加载中，请稍后");

        Map map = CommonData.getCommMap(context);
        map.put("type", "GroupTextDataType");
        try {
            if (!TextUtils.isEmpty(des)) {
                String utf8 = URLEncoder.encode(des, "utf-8");
                map.put("des", utf8);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(title)) {
                title = URLEncoder.encode(title, "utf-8");
                map.put("title", title);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // On success the dialog is dismissed, a toast is shown and the screen closes. On failure
        // only the dialog is dismissed, so the input stays on screen and the user can retry.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                ToastUtils.showShort("发布文案合集成功");
                Log.e("发布文案", json);
                finish();
            }

            @Override
            public void onFailed(int code, String createReportResponse) {
                stopDialog();
            }
        });
    }

    private void initType() {
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        recyclerViewType.setLayoutManager(linearLayout);
        adapter = new PublishWenAnHeJiAdapter(context);
        recyclerViewType.setAdapter(adapter);

    }
}
