/*
 * Shows a paged, searchable list of chat-practice items and opens a selected item's web page for
 * members. initView sets up the RecyclerView adapter, the item click rule and the pull-to-refresh
 * callbacks, then fires the first getData call. The shared page and content fields drive every
 * request. Refresh and search reset page to 1, load-more advances it, and getData's callback uses
 * page to decide whether to replace the list, append to it or mark the end. The view fields are
 * assigned by LiaoTianShiZhanActivity_ViewBinding.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.LiaoTianShiZhanListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * 对话实战页
 */
public class LiaoTianShiZhanActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    EditText et_connect;
    private LiaoTianShiZhanListAdapter adapter;
    /**
     * Search key sent as SearchKey on every request; it stays empty until a search is submitted
     * and is kept across refresh and load-more.
     */
    private String content = "";
    /**
     * 1-based page number of the next request; 1 means the response replaces the list, and higher
     * values append to it.
     */
    private int page = 1;


    /**
     * Puts itemBean into the intent under "ser"; GiftBean must be Serializable or Parcelable for
     * this putExtra call to compile.
     */
    public static void startActivity(Context context, GiftBean itemBean ) {
        Intent intent = new Intent(context, LiaoTianShiZhanActivity.class);
        intent.putExtra("ser", itemBean);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_chat_skill;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LiaoTianShiZhanListAdapter(context);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {

                // Users with no stored phone_number are treated as logged out and sent to the
                // login screen instead of the item.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number"))){
                    NewLoginActivity.start(context);
                }else {
                    // Only a stored user_vip_message_sp of exactly 1 opens the item; any other
                    // value, including the default 0, shows the membership prompt.
                    if ((Integer) SPUtils.get(context, "user_vip_message_sp", 0) == 1) {
                        zan(5, data);
                        String id = data.getId() + "";
                        // The page URL carries the item id and the current user id as query
                        // parameters, e.g. id 42 gives .../apph5/liaotianshizhan.html?id=42&uid=
                        // followed by the user id.
                        String url = UrlRes2.HOME_URL+"/apph5/liaotianshizhan.html?id="+id+"&uid="+ MyApplication.getInstance().getUserId_2();
                        Intent intent1 = new Intent(context, WebViewActivity.class);
                        intent1.putExtra("title", data.getTitile());
                        intent1.putExtra("url", url);
                        context.startActivity(intent1);
                    } else {
                        DialogSureCancel dialogSureCancel = new DialogSureCancel(context);
                        dialogSureCancel.settile("\u6e29\u99a8\u63d0\u793a");
                        dialogSureCancel.setMsg("\u8bf7\u5148\u5f00\u901a\u4f1a\u5458");
                        dialogSureCancel.setLeftBtn("\u53bb\u5f00\u901a");
                        dialogSureCancel.setRightBtn("\u53d6\u6d88");
                        // The first listener belongs to the left button and opens HuiyuanActivity,
                        // closing this page; the second, for the right button, only dismisses the
                        // dialog.
                        dialogSureCancel.show(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, HuiyuanActivity.class));
                                finish();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogSureCancel.dismiss();
                            }
                        });
                    }

                }



            }
        });



        // Footer setup for the no-more-data state, which getData sets when a later page comes back
        // empty.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Page is advanced before the request; onFailed rolls it back so the same page is
                // requested again on the next pull.
                page++;
                getData();

            }
        });

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });



        getData();

    }

    /**
     * Clears the list first so old rows vanish while page 1 loads, and resets the no-more-data
     * flag that an earlier empty page may have set.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1 ;
        getData();
    }

    private void getData() {
        if (mSmartLayout.getState() == RefreshState.Refreshing) {

        } else if (mSmartLayout.getState() == RefreshState.Loading) {

        }
        // The common parameters from CommonData are extended with the list type, the page, a page
        // size of 20 and the current search key.
        Map<String, Object> paramsMap = CommonData.getCommMap(context);
        paramsMap.put("DataType", "LiaoTianShiZhan");
        paramsMap.put("Page", page);
        paramsMap.put("Limit", 20);
        paramsMap.put("SearchKey", content);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, paramsMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String response) {
                stopDialog();

                // Each finish call is guarded by the layout's state, so a request started by
                // initView or by a search, with no gesture in progress, finishes nothing.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> datas = (List<SucaiBean>) JsonUtil.parseJson(response, new TypeToken<List<SucaiBean>>() {
                }.getType());
                // Page 1 replaces the list and later pages append. An empty or unparsable reply
                // empties the list on page 1, but on a later page it marks the end, e.g. page 4
                // returning [] shows the no-more-data footer.
                if (datas != null && datas.size() > 0) {
                    if (page == 1) {
                        adapter.refreshData(datas);
                    } else {
                        adapter.addDataRefresh(datas);
                    }
                } else {
                    if (page == 1) {
                        adapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int error, String msg) {
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                // Only a failed load-more undoes the increment: if page 3 fails, page drops back
                // to 2, so the next pull requests 3 again. A failed refresh leaves page at 1.
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    page--;
                }
            }
        });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_search:
                // Content is stored before the emptiness check, so an empty search sends nothing,
                // yet later refreshes and load-mores use the emptied key.
                content = et_connect.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    return;
                }
                // A new search restarts at page 1 without clearing the list first; the first
                // result page then replaces it through refreshData.
                mSmartLayout.resetNoMoreData();
                page = 1 ;
                getData();
                break;

        }


    }
}
