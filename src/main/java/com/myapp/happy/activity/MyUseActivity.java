/*
 * Shows a paged list of the user's materials with pull-to-refresh and load-more, and opens a
 * detail screen for a tapped item. initView sets up the list, adapter and refresh layout, initData
 * sends the first request, and both gestures end in getList. Every page that succeeds is appended
 * to oneUseBeanList, and the whole accumulated list is handed back to the adapter. So the adapter
 * shows every page received since the last refresh, in order. The page field is the shared state
 * that the load-more, refresh and failure paths all adjust.
 */
package com.myapp.happy.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
 * 我使用的
 */
public class MyUseActivity extends BaseActivity {

    @BindView(R.id.id_smart_layout)
    SmartRefreshLayout idSmartLayout;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    private MyzanListAdapter adapter;

    /**
     * One-based page index sent to the server. Load-more raises it before the request, refresh
     * resets it to 1, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size sent with each request. The end-of-data check in getList compares against a
     * literal 10, so changing this value alone does not change when load-more stops.
     */
    private int limit = 10;
    /**
     * Holds all items loaded since the last refresh. The adapter is always given this whole list,
     * not just the newest page.
     */
    private List<SucaiBean> oneUseBeanList;


    @Override
    protected void initView() {
        super.initView();

        idRv.setLayoutManager(new LinearLayoutManager(context));
        oneUseBeanList = new ArrayList<>();
        adapter = new MyzanListAdapter(context);
        adapter.setType(1);
        idRv.setAdapter(adapter);

        // Keeps the footer visible under the list once no more data is flagged, so the user sees
        // why loading stopped.
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                // The page is raised before getList reads it. If the request fails while still in
                // the loading state, onFailed lowers it back, so a retry asks for the same page.
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // Chooses the detail screen from the item's data type and passes along its id and type. A
        // type that matches no case is ignored without any action.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean oneBean, int position) {
                int id = oneBean.getId();
                String dataType = oneBean.getDataType();
                // A null or empty type cannot be routed, so the tap is ignored.
                if (TextUtils.isEmpty(dataType))
                    return;
                switch (dataType) {
                    case "ImageDataType":
                        TikTokActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "TextDataType":
                        WenAnMessageDetailActivity.startActivity(context, id + "", dataType, 0);
                        break;
                    case "TextToImageDataType":
                        PublishWenConfigDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "HeadImageDataType":
                        TouXiangDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "GroupTextDataType":
                        WenAnDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "EverydayTextDataType":
                        // Unlike the other branches, this detail screen takes its last argument as
                        // the string "0" rather than an int.
                        GoldenSentenceDetailActivity.startActivity(context, id, dataType, "0");
                        break;
                    case "Split9DataType":
                        NinePicsListDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "ReadDataType":
                        BookDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "RadioDataType":
                        RadioDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                    case "ConversationDataType":
                        HuaTiDetailActivity.startActivity(context, id, dataType, 0);
                        break;
                }
            }
        });

    }


    @OnClick({R.id.id_img_back,})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_img_back) {
            onBackPressed();
        }

    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_my_use;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts each first load with a fresh, empty list, replacing the one created in initView.
        oneUseBeanList = new ArrayList<>();
        getList();

    }

    private void refresh() {
        if (adapter != null) {
            // Clears the shown items straight away, so old rows are not visible while the new
            // first page is in flight.
            adapter.refreshData(null);
        }
        oneUseBeanList.clear();
        // Undoes a no-more-data flag or a disabled load-more left by an earlier short or empty
        // page. Without this, a list that once ran out could never page again after refreshing.
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }


    /**
     * datatype,page,limit
     */
    private void getList() {
        // Builds the request from the shared common parameters plus the page, the page size and a
        // fixed DataType value.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Page", page);
        map.put("limit", limit);
        map.put("DataType", 3);

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.myZanList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int requestNum, String json) {
                // Ends whichever gesture is running before the data is handled, so the header or
                // footer never stays stuck spinning.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                List<SucaiBean> homeBeanList = JsonUtil.parseJson(json, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(homeBeanList)) {
                    // A page shorter than 10 is taken as the last one. For example, if page 3
                    // returns 4 items, they are still added, but the footer switches to
                    // no-more-data.
                    if (homeBeanList.size() < 10) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Appends to the accumulated list and passes the whole list back, so earlier
                    // pages stay on screen.
                    oneUseBeanList.addAll(homeBeanList);
                    adapter.refreshData(oneUseBeanList);
                } else if (page > 1) {
                    idSmartLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty or null first page turns load-more off, clears the shown items and
                    // shows a toast.
                    idSmartLayout.setEnableLoadMore(false);
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无使用的素材");
                }
            }

            @Override
            public void onFailed(int requestNum, String json) {
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    // The page is lowered only when the failure happened during load-more. A
                    // failed refresh or first load keeps page at 1.
                    page--;
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }

}
