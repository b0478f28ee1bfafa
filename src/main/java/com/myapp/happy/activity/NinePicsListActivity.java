/*
 * Shows a paged, two-column staggered grid of SucaiBean items fetched from the server. The list is
 * filtered by a type id from the Intent or, when that id is 0, by the current user's uploads.
 * initView sets up the list, the refresh and load-more controls, and the EventBus registration,
 * which onDestroy removes. initData loads the first page. Pull-to-refresh and load-more go through
 * refresh and getList, which share the page counter and the oneUseBeanList accumulator. Tapping an
 * item posts it as a sticky SPLIT_NINE event before opening the detail screen, and SucaiBean
 * events redraw matching rows.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.NinePicsListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * NinePicsListActivity
 * Function: 九宫格多图切割的前列表
 */

public class NinePicsListActivity extends BaseActivity {

    /**
     * Assigned by NinePicsListActivity_ViewBinding. They are null until that binding runs and null
     * again after unbind.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    TextView tvTitle;


    private NinePicsListAdapter adapter;
    /**
     * Every item loaded so far across all pages. After each successful page the whole list is
     * handed to adapter.refreshData, and Event looks items up in it by adapter position.
     */
    private List<SucaiBean> oneUseBeanList;

    /**
     * 1-based page number sent as Page. It is incremented before a load-more request and reset to
     * 1 by refresh.
     */
    private int page = 1;
    /**
     * Page size sent as Limit. A page shorter than this marks the end of the data.
     */
    private int limit = 10;
    /**
     * 0 means no type filter, in which case getList queries by UploadUserId instead of TypeId.
     */
    private int typeId;

    /**
     * Example: startActivity(ctx, 3, "name") opens the grid filtered to TypeId 3 with the title
     * "name". Passing 0 lists the user's own uploads.
     */
    public static void startActivity(Context activity, int type, String typeName) {
        Intent intent = new Intent(activity, NinePicsListActivity.class);
        intent.putExtra("typeId", type);
        intent.putExtra("title", typeName);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        //取消EventBUs的注册
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新与该素材对应的条目
     *
     * @param evenType
     */
    @Subscribe
    public void Event(SucaiBean evenType) {
        // Matching is by getId only, and every position with that id is redrawn through
        // notifyItemChanged. Any exception while scanning is caught and printed, and the remaining
        // rows are skipped.
        if (evenType != null) {
            try {
                for (int i = 0; i < adapter.getmData().size(); i++) {
                    if (evenType.getId() == (oneUseBeanList.get(i).getId())) {
                        adapter.notifyItemChanged(i);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is needed for Event to receive SucaiBean posts and is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        typeId = getIntent().getIntExtra("typeId", 0);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        idRv.setLayoutManager(gridLayoutManager);
        // With no item animator, notifyItemChanged from Event redraws a row in place without a
        // change animation.
        idRv.setItemAnimator(null);

        oneUseBeanList = new ArrayList<>();
        adapter = new NinePicsListAdapter(context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));

        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailed steps it back if the layout is
                // still Loading, so a retry asks for the same page again.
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

        // The item is posted as a sticky event, which EventBus keeps so subscribers that register
        // after the post still receive it.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                Intent intent = new Intent(context, NinePicsListDetailActivity.class);
                EventBus.getDefault().postSticky(new MessageEvent(EventType.SPLIT_NINE, data));
                startActivity(intent);
            }
        });

    }

    /**
     * The binding calls this for id_img_back clicks. Any other id is ignored.
     */
    public void onClcik(View view) {
        if (view.getId() == R.id.id_img_back) {
            onBackPressed();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        oneUseBeanList = new ArrayList<>();
        getList();
    }


    /**
     * Empties the adapter and the accumulated list, then clears the no-more-data mark and
     * re-enables load-more, which an empty page may have turned off. Only then does it reload page
     * 1.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        oneUseBeanList.clear();
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }

    /**
     * 获取九宫格切图列表
     */
    private void getList() {
        // The request carries the common parameters plus DataType, either TypeId or UploadUserId,
        // Page and Limit. The raw Map lets integer and string values sit together.
        Map commMap = CommonData.getCommMap(context);
        commMap.put("DataType", "Split9DataType");
        if (typeId != 0) {
            commMap.put("TypeId", typeId);
        } else {
            commMap.put("UploadUserId", userId);
        }
        commMap.put("Page", page);
        commMap.put("Limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, commMap, new MyNetWorkListener() {
            @Override
            public void onFailed(int code, String json) {
                // The shared callback serves the first load, refresh and load-more alike, so it
                // closes whichever indicator the layout's current state shows. On the first load
                // neither state matches and nothing is closed.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    page--;
                    idSmartLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(int code, String json) {
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }

                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                Type type = new TypeToken<List<SucaiBean>>() {
                }.getType();
                List<SucaiBean> refreshList = (List<SucaiBean>) JsonUtil.parseJson(json, type);
                // Example with limit 10: a page of 10 items is appended and paging stays open,
                // while a page of 7 is appended and the footer switches to no more data. When
                // listNotEmpty is false, load-more is disabled and a toast is shown, and the items
                // already shown are kept.
                if (CommUtils.listNotEmpty(refreshList)) {
                    if (refreshList.size() < limit) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    oneUseBeanList.addAll(refreshList);
                    adapter.refreshData(oneUseBeanList);
                } else {
                    idSmartLayout.setEnableLoadMore(false);
                    ToastUtils.showShort("暂无使用的素材");
                }

            }
        });
    }


    @Override
    protected int getResourceId() {
        return R.layout.activity_nine_pics;
    }
}
