/*
 * Shows a paged list of items the user has liked, with pull-to-refresh, load-more, un-like and
 * tap-to-open-detail. initView wires the RecyclerView, the adapter and the SmartRefreshLayout
 * listeners, and initData then fetches page 1. getList posts the current page and limit, appends
 * the results to oneUseBeanList and hands that whole list to the adapter. refresh clears the list
 * and resets page to 1 before fetching again. An un-like tap stores clickPosition, then cancelZan
 * reads the bean at that position and removes it from the adapter once the server confirms.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.TikTokActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.MyzanListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我赞过的页面
 */
public class MyZanctivity extends BaseActivity {


    /**
     * Package-private rather than private so MyZanctivity_ViewBinding can assign it and null it
     * again on unbind.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    private MyzanListAdapter adapter;
    /**
     * Accumulates every page loaded since the last refresh; the adapter is always given this whole
     * list, so each new page appears below the earlier ones.
     */
    private List<SucaiBean> oneUseBeanList;
    /**
     * 1-based page index sent as "Page"; load-more increments it before the request and a failed
     * load decrements it again.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Adapter position of the last un-like tap, read by cancelZan.
     */
    private int clickPosition = 0;

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_zan;
    }

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        oneUseBeanList = new ArrayList<>();
        adapter = new MyzanListAdapter(context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is advanced before the request is sent; onFailed in getList rolls it
                // back, so a failed load-more asks for the same page next time.
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        //取消点赞
        adapter.setOnBtnClickListener(new MyzanListAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(int position) {
                clickPosition = position;
                cancelZan();
            }
        });
        //跳转详情
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                int id = data.getId();
                String dataType = data.getDataType();
                // Items without a data type open nothing, and neither do types not listed in the
                // switch.
                if (TextUtils.isEmpty(dataType)) {
                    return;
                }
                switch (dataType) {
                    case "ImageDataType"://图片
                        TikTokActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "TextDataType"://文案
                        // This detail screen takes the id as a String, so it is converted here.
                        WenAnMessageDetailActivity.startActivity(context, id + "", dataType, 0);
                        break;
                    case "ReadDataType"://笔记
                        BookDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "HeadImageDataType"://头像
                        TouXiangDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "Split9DataType"://九宫格
                        NinePicsListDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "RadioDataType"://音频
                        RadioDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "EverydayTextDataType"://每日金句
                        // Unlike the other detail screens, this one takes its last argument as the
                        // String "0".
                        GoldenSentenceDetailActivity.startActivity(context, id, dataType, "0");
                        break;
                    case "TextToImageDataType"://图配文
                        PublishWenConfigDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "ConversationDataType"://聊天
                        HuaTiDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "GroupTextDataType"://群发
                        WenAnDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the list created in initView, so the first fetch starts from an empty list.
        oneUseBeanList = new ArrayList<>();
        getList();
    }

    /**
     * Empties the adapter and the accumulated list, re-enables a load-more that a short or empty
     * page may have switched off, and reloads from page 1.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        oneUseBeanList.clear();
        // Clears the no-more-data state set by finishLoadMoreWithNoMoreData; without this,
        // load-more would stay blocked after a refresh.
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }

    /**
     * Fetches one page of liked items and ends whichever refresh or load animation is running; it
     * serves the first load, refresh and load-more alike.
     */
    private void getList() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Page", page);
        map.put("limit", limit);
        map.put("DataType", 1);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.myZanList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                // Both state checks are needed because the same callback finishes either a
                // pull-to-refresh or a load-more.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                List<SucaiBean> sucaiBeans = JsonUtil.parseJson(json, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(sucaiBeans)) {
                    //不够十条就没有更多数据
                    if (sucaiBeans.size() < 10) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    oneUseBeanList.addAll(sucaiBeans);
                    adapter.refreshData(oneUseBeanList);
                } else if (page > 1) {
                    idSmartLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Empty first page: load-more is disabled, the list is cleared and a toast is
                    // shown; refresh turns load-more back on.
                    idSmartLayout.setEnableLoadMore(false);
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无使用的素材");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    // Undoes the increment made in onLoadMore so the next load-more requests the
                    // same page again.
                    page--;
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }

    //取消点赞
    private void cancelZan() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // The bean is captured before the request so the success handler can find that same item
        // even if positions have shifted meanwhile.
        final SucaiBean clickBean = adapter.getmData().get(clickPosition);
        map.put("dataId", clickBean.getId());
        map.put("colleTye", 1);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                ToastUtils.showShort("取消点赞成功");
                // Looks the item up again by indexOf instead of reusing clickPosition, since the
                // adapter data may have been replaced while the request was in flight; -1 means it
                // is gone and nothing is removed.
                int removePosition = adapter.getmData().indexOf(clickBean);
                if (removePosition >= 0) {
                    adapter.removeItemView(removePosition);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Attached to the back image by MyZanctivity_ViewBinding; clicks on any other view id do
     * nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.id_img_back) {
            onBackPressed();
            return;
        }
    }


}
