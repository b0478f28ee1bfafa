/*
 * Lets the user publish a text post made of a text body plus one to three categories from a
 * server-loaded grid. The selected flag on each GiftBean in mList holds the choice, and the grid
 * allows at most three. Publishing runs checkData, which validates the form and joins the category
 * ids, and upPhoto sends them with the encoded text in a single request, with no file upload.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.TouXiangTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.http.TouXiangNetListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishWenAnActivity extends BaseActivity {
    @BindView(R.id.recycler_view_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.et_content)
    EditText etContent;
    private TouXiangTypeAdapter touXiangTypeAdapter;
    /**
     * Text categories from the server, whose selected flags hold the user's choice; it is null
     * until the config request returns, which checkData allows for.
     */
    private List<GiftBean> mList;
    private ArrayList<String> pathS = new ArrayList<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_wen_an;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        showDialog("加载中");
        CommonNetUtils.getWenAnTypeConfig(context, new TouXiangNetListener() {
            @Override
            public void result(List<GiftBean> list) {
                mList = list;
                showType();
            }

            @Override
            public void onSuccess() {
                stopDialog();
            }

            @Override
            public void onFailed() {
                stopDialog();
            }
        });
    }

    /**
     * Builds the four-column grid. A tap on a selected category clears it, and a tap on any other
     * selects it only while fewer than three are set; otherwise a toast is shown and nothing
     * changes.
     */
    private void showType() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerViewType.setLayoutManager(gridLayoutManager);
        touXiangTypeAdapter = new TouXiangTypeAdapter(context, mList);
        recyclerViewType.setAdapter(touXiangTypeAdapter);
        touXiangTypeAdapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                GiftBean giftBean = mList.get(position);
                if (giftBean.isSelected()) {
                    giftBean.setSelected(false);
                    touXiangTypeAdapter.notifyItemChanged(position);
                } else {
                    int selectedNum = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelected()) {
                            selectedNum++;
                        }
                    }
                    if (selectedNum < 3) {
                        giftBean.setSelected(true);
                        touXiangTypeAdapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.showShort("最多选取3个分类");
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_good, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_good:
                int authorLevel = SPStaticUtils.getInt("author_level");
                Intent intent = new Intent(context, WebViewActivity.class);
                if (authorLevel > 0) {//创作者
                    intent.putExtra("url", "https://www.sample-host.example/apph5/zuozhewenan.html");
                } else {
                    intent.putExtra("url", "https://www.sample-host.example/apph5/fbhc.html");
                }
                intent.putExtra("title", StringUtils.getString(R.string.good));
                startActivity(intent);
                break;
            case R.id.tv_publish:
                checkData();
                break;
        }
    }

    /**
     * Requires non-empty trimmed text, then at least one category, stopping with a toast at the
     * first failure. Selected ids 2 and 5 build "2,5," and the cut leaves "2,5". This screen asks
     * for no image.
     */
    private void checkData() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("文案不能为空");
            return;
        }
        String typeItemIds = "";
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    typeItemIds += mList.get(i).getId() + ",";
                }
            }
        }
        if (TextUtils.isEmpty(typeItemIds)) {
            ToastUtils.showShort("请选择文案分类");
            return;
        }
        typeItemIds = typeItemIds.substring(0, typeItemIds.length() - 1);
        upPhoto(content, typeItemIds);
    }

    /**
     * Posts the text as TextDataType with the category ids and the UTF-8 URL-encoded text, and
     * sends no image keys. On success it closes the dialog, shows a toast and finishes. On failure
     * it only closes the dialog, leaving the form filled for another try.
     */
    private void upPhoto(String des, String typeItemIds) {
        showDialog("上传文件中，请稍后");
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("type", "TextDataType");
        commMap.put("typeItemIds", typeItemIds);
        try {
            if (!TextUtils.isEmpty(des)) {
                commMap.put("title", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String obj) {
                stopDialog();
                ToastUtils.showShort("发布文案成功");
                Log.e("发布文案", obj);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

}
