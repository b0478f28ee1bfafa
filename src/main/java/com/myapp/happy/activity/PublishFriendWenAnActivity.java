/*
 * Lets the user publish a piece of text under one category. initData loads the categories from
 * getDateType, with PValue set to PhraseDataType, into a four-column single-choice grid, and
 * tapping a cell records selectPosition. On publish, checkData requires both text and a category.
 * upPhoto then posts the URL-encoded text and the category id to UploadDataFromUser and closes the
 * screen on success.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.TypeSingleAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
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

//发布文案
public class PublishFriendWenAnActivity extends BaseActivity {
    EditText etContent;
    RecyclerView recyclerViewType;


    /**
     * Categories from the server; selectPosition indexes into this list.
     */
    private List<GiftBean> mList;

    private TypeSingleAdapter adapter;
    /**
     * -1 means nothing is selected yet, which checkData treats as a blocking error.
     */
    private int selectPosition = -1;
    private ArrayList<String> pathS = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();


        GridLayoutManager manager2 = new GridLayoutManager(context, 4);
        recyclerViewType.setLayoutManager(manager2);
        adapter = new TypeSingleAdapter(context);
        recyclerViewType.setAdapter(adapter);
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {

                // Remembers the tapped index for publishing and has the adapter highlight that
                // cell.
                selectPosition = position;
                adapter.setSelectPosition(position);
            }
        });


    }

    @Override
    protected void initData() {
        super.initData();


        showDialog("加载中");

        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("PValue", "PhraseDataType");


        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDateType, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {
                stopDialog();


                // Parses the response as a JSON array of categories. The grid is only refreshed
                // when the list is non-empty, so an empty or unparsable response leaves it blank.
                mList = JsonUtil.parseJson(result, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (mList != null && mList.size() > 0) {
                    adapter.refreshData(mList);
                }


            }

            @Override
            public void onFailed(int code, String errorMsg) {

                stopDialog();

            }
        });
    }


    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.iv_back:

                finish();
                break;
            case R.id.ll_good:

                // Any positive stored author level opens one help page; otherwise the general one
                // is shown.
                int authorLevel = SPStaticUtils.getInt("author_level");
                Intent intent = new Intent(context, WebViewActivity.class);
                if (authorLevel > 0) {
                    intent.putExtra("url", "https://www.publisher.example/apph5/zuozhepengyouquan.html");
                } else {
                    intent.putExtra("url", "https://www.publisher.example/apph5/fbhc.html");
                }
                intent.putExtra("title", StringUtils.getString(R.string.good));
                startActivity(intent);
                break;

            case R.id.tv_publish:
                checkData();
                break;
        }
    }

    private void checkData() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("文案不能为空");
            return;
        }

        if (selectPosition == -1) {
            ToastUtils.showShort("请选择分类");
            return;
        }

        // The selected category's id is sent as a string.
        upPhoto(content, mList.get(selectPosition).getId() + "");

    }

    private void upPhoto(String content, String typeItemId) {

        showDialog("上传文件中，请稍后");

        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("type", "PhraseDataType");
        commMap.put("typeItemIds", typeItemId);


        try {

            // The text reaching here is already non-empty from checkData; it is URL-encoded as
            // UTF-8 before sending.
            if (!TextUtils.isEmpty(content)) {
                commMap.put("title", URLEncoder.encode(content, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {

                stopDialog();

                ToastUtils.showShort("发布成功");
                Log.e("发布文案", result);
                finish();
            }

            @Override
            public void onFailed(int code, String errorMsg) {

                // A failure only closes the dialog, so the text and selection remain and the user
                // can tap publish again.
                stopDialog();

            }
        });

    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_friend_wen_an;
    }
}
