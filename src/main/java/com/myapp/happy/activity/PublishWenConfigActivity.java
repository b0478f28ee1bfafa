/*
 * Lets the user enter text and pick one of two fixed options shown in a four-column grid. It then
 * posts the text and the picked option's id to the user upload endpoint with the type
 * TextToImageDataType. mList is shared with the adapter: the item click listener rewrites its
 * selected flags so that only one is set, and checkData reads those flags. lastPosition remembers
 * the previous pick, so a click refreshes only the two rows that changed. initData must build
 * mList before showType, which hands it to the adapter.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.TouXiangTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishWenConfigActivity extends BaseActivity {
    RecyclerView recyclerViewType;
    EditText etContent;
    /**
     * -1 means no option has been picked yet.
     */
    private int lastPosition = -1;

    private List<GiftBean> mList;

    private TouXiangTypeAdapter touXiangTypeAdapter;

    private ArrayList<String> pathS = new ArrayList<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_wen_config;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        mList = new ArrayList<>();

        GiftBean giftBean = new GiftBean();
        // The ids 0 and 1 are the values sent to the server, not the row positions.
        giftBean.setId(0);
        giftBean.setDisName("无字配图");
        mList.add(giftBean);

        GiftBean giftBean2 = new GiftBean();
        giftBean2.setId(1);
        giftBean2.setDisName("有字配图");
        mList.add(giftBean2);

        showType();
    }

    private void showType() {
        // Four columns with two items give a single row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerViewType.setLayoutManager(layoutManager);

        touXiangTypeAdapter = new TouXiangTypeAdapter(context, mList);
        recyclerViewType.setAdapter(touXiangTypeAdapter);
        touXiangTypeAdapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                // Tapping the item that is already picked does nothing, so a pick can be changed
                // but never cleared.
                if(position == lastPosition){
                    return;
                }

                // single selection: only the clicked item stays selected
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setSelected(position == i);
                }
                // Only the new row and the previous one are refreshed. For example, picking 1
                // after 0 notifies row 1, then row 0, and sets lastPosition to 1.
                touXiangTypeAdapter.notifyItemChanged(position);

                if(lastPosition != -1 && lastPosition != position){
                    touXiangTypeAdapter.notifyItemChanged(lastPosition);
                }

                lastPosition = position;
            }
        });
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
                intent.putExtra("title", StringUtils.getString(R.string.good));
                intent.putExtra("url", "https://www.app.example/apph5/fbhc.html");
                startActivity(intent);
                break;
            // Opens the web view with a fixed title and page, in the same way as ll_good.
            case R.id.tv_config_desc:
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("title", "配图说明");
                intent2.putExtra("url", "https://www.app.example/apph5/peitushuoming.html");
                startActivity(intent2);
                break;
        }
    }

    private void checkData() {
        String content = etContent.getText().toString().trim();
        if(TextUtils.isEmpty(content)){
            ToastUtils.showShort("文案不能为空");
            return;
        }

        // Builds a comma-separated list of the selected ids. For example, with id 1 picked it
        // becomes "1,". An empty result means nothing is picked.
        String typeIds = "";
        if(mList!=null){
            for(int i = 0;i<mList.size();i++){
                if(mList.get(i).isSelected()){
                    typeIds += mList.get(i).getId()+",";
                }
            }
        }
        if(TextUtils.isEmpty(typeIds)){
            ToastUtils.showShort("请选择配图方案");
            return;
        }

        // Drops the trailing comma, so "1," becomes "1". This line is reached only when typeIds is
        // non-empty.
        typeIds = typeIds.substring(0, typeIds.length() - 1);

        upPhoto(content, typeIds);
    }

    /**
     * The text goes under "title" in URL-encoded form, and the ids go under "Data". If encoding
     * failed, only the title would be left out.
     */
    private void upPhoto(String content, String typeIds) {
        showDialog("发布中");

        Map map = CommonData.getCommMap(context);
        map.put("type", "TextToImageDataType");
        map.put("Data", typeIds);
        try {
            if (!TextUtils.isEmpty(content)) {
                content = URLEncoder.encode(content, "utf-8");
                map.put("title", content);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Success dismisses the dialog, shows a toast and closes the screen. Failure only
        // dismisses the dialog, so the user can retry.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                ToastUtils.showShort("发布成功");
                Log.e("发布文案", json);
                finish();
            }

            @Override
            public void onFailed(int code, String createReportResponse) {
                stopDialog();
            }
        });
    }
}
