/*
 * Shows a paged list of SucaiBean items fetched from the server, with pull-to-refresh and
 * load-more. page is the shared cursor: refresh sets it to 1 and clears the adapter, load-more
 * increments it, and getData sends it with a limit of 20. A single response handler replaces the
 * list for page 1, appends for later pages, marks the end when a later page comes back empty, and
 * steps page back on failure. Tapping an item posts it as a sticky event and then opens
 * PublishWenConfigDetailActivity.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.PublishWenConfigAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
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

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 文生图列表
 */
public class PublishWenConfigListActivity extends BaseActivity {


    /**
     * Assigned by PublishWenConfigListActivity_ViewBinding, not inside this class.
     */
    SmartRefreshLayout mSmartLayout;

    RecyclerView mRv;


    private PublishWenConfigAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_wen_config_list;
    }


    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new PublishWenConfigAdapter(context);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(context, PublishWenConfigDetailActivity.class);
                // The event is posted sticky before startActivity so it is still held when the
                // detail screen registers after it starts; the cast assumes the adapter's data
                // holds SucaiBean items.
                EventBus.getDefault().postSticky(new MessageEvent(EventType.PUBLISH_WEN_CONFIG, (SucaiBean) adapter.getmData().get(position)));
                startActivity(intent);
            }

        });
        // Keeps the footer directly under the last item once setNoMoreData(true) is applied in the
        // response handler.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {


                // page is raised before the request, and onFailed lowers it again. For example, if
                // page 3 fails, page goes back to 2 and the next load-more asks for 3 again.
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
    }

    /**
     * Clearing the adapter at once and resetting the no-more-data flag lets load-more work again
     * after an earlier page reached the end.
     */
    private void refresh() {
        if (null != adapter) {
            adapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    /**
     * A 1-based page number, read and changed by refresh, load-more, getData and both response
     * callbacks.
     */
    private int page = 1;

    private void getData() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("DataType", "TextToImageDataType");
        map.put("Page", page);
        map.put("Limit", 20);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int responseCode, String jsonStr) {
                stopDialog();
                // The same handler serves the first load, refresh and load-more, so only the
                // gesture actually in progress is finished.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> list = (List<SucaiBean>) JsonUtil.parseJson(jsonStr, new TypeToken<List<SucaiBean>>() {
                }.getType());

                // A null list and an empty list both count as no data.
                if (list != null && list.size() > 0) {

                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                } else {
                    // An empty first page shows an empty list. An empty later page means the end
                    // was reached, so further load-more is stopped while page keeps its raised
                    // value.
                    if (page == 1) {
                        adapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }

                }

            }

            @Override
            public void onFailed(int responseCode, String jsonStr) {
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // Rolling back only above 1 keeps page from dropping below 1 when the first page
                // fails.
                if (page > 1) {
                    page--;
                }
            }
        });
    }


    @Override
    protected void initData() {
        getData();
    }


    /**
     * Reached through the view binding for iv_back and ll_publish; any other id does nothing.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_publish:
                startActivity(new Intent(context, PublishWenConfigActivity.class));
                break;
        }
    }
}
