/*
 * Shows a paged list of text items fetched from the server for the current user, with
 * pull-to-refresh and load-more handled by a SmartRefreshLayout. initView registers with EventBus,
 * and initData wires up the list, the listeners and the first request. Refresh resets to page 1
 * and load-more increments page; both go through getData, whose callback renders the page and
 * closes the refresh or load indicator. Tapping a row opens the detail screen and remembers the
 * row, so that a later WENAN event can replace that row's item. The EventBus registration lasts
 * from initView until onDestroy.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.WenAnDetailActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.WenAnNewAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.EmptyRecyclerView;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WenAnNewFragment extends BaseFragment {


    SmartRefreshLayout mSmartLayout;
    EmptyRecyclerView mRv;
    RelativeLayout rlEmpty;


    /**
     * 1-based page index sent to the server; load-more raises it before requesting, refresh sets
     * it back to 1, and a failed load-more lowers it again.
     */
    private int page = 1;

    private WenAnNewAdapter wenAnAdapter;
    /**
     * Collects every item loaded since the last refresh; refresh clears it, while the adapter's
     * rows are replaced or appended page by page.
     */
    private ArrayList<FeedAdListBean> sucaiList;

    private Context mCtx;
    /**
     * Row of the last tapped item, read by Event to know which row the returned item replaces.
     */
    private int selectPosition = 0;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx=getActivity();
        // Registered here and unregistered in onDestroy, so events reach Event only while the
        // fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenAnAdapter = new WenAnNewAdapter(getActivity());

        mRv.setAdapter(wenAnAdapter);
        mRv.setEmptyView(rlEmpty);
        mRv.setItemAnimator(null);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setEnableLoadMore(true);

        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        //设置加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before getData so the request asks for the next page; onError lowers it
                // again if this load fails.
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

        //列表内容被点击
        wenAnAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, int position) {
                // Kept so that Event can update this row after the detail screen posts its result.
                selectPosition = position;
                Intent intent = new Intent(mCtx,WenAnDetailActivity.class);
                intent.putExtra("ser",data.getSucaiBean());
                mCtx.startActivity(intent);
            }

        });
        // Loads page 1 once, with the blocking dialog, since the layout is neither refreshing nor
        // loading yet.
        getData();
    }

    /**
     * 刷新信息
     */
    private void refresh() {
        // Clearing the collected items and the no-more-data flag before resetting page lets the
        // load-more footer work again after an earlier end was reached.
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    /**
     * Requests one page of 10 items for the current page and user, then shows it: page 1 replaces
     * the adapter's rows and later pages are appended.
     */
    private void getData() {
        // The dialog is shown only for loads not started by a gesture; during pull-to-refresh or
        // load-more the layout already shows its own indicator.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> comm = CommonData.getCommMap(getActivity());
        comm.put("DataType", "GroupTextDataType");
        comm.put("Page", page);
        comm.put("Limit", 10);
        comm.put("UploadUserId", MyApplication.getInstance().getUserId_2());
        JSONObject object = new JSONObject(comm);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UmUtils.eventStatistics(mCtx,"Network_Request_Text",null);
                        cancelDialog();
                        // Each indicator is closed only if it is running, so the same callback
                        // serves the first load, refresh and load-more.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        LogUtils.eTag("wellon", response.body());
                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparsable body or a non-zero code clears the list and turns off
                        // load-more; it is turned back on only when a later response brings a
                        // non-empty page.
                        if (resourceBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                            return;
                        }
                        if (resourceBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                            return;
                        }
                        List<SucaiBean> sucaiLis = resourceBean.getData();
                        if (CommUtils.listNotEmpty(sucaiLis)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // Fewer rows than the requested Limit of 10 means this is the last
                            // page. For example, 7 rows marks no more data, while exactly 10
                            // leaves load-more open and the next empty page ends it.
                            if (sucaiLis.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            // Each item is wrapped in a FeedAdListBean because the adapter holds
                            // that type.
                            List<FeedAdListBean> sucaiList_last = new ArrayList<>();
                            for (int i = 0; i < sucaiLis.size(); i++) {
                                FeedAdListBean sucaiAdListBean = new FeedAdListBean();
                                sucaiAdListBean.setSucaiBean(sucaiLis.get(i));
                                sucaiList_last.add(sucaiAdListBean);
                            }
                            sucaiList.addAll(sucaiList_last);
                            if (page == 1) {
                                wenAnAdapter.refreshData(sucaiList_last);
                            } else {
                                wenAnAdapter.addDataRefresh(sucaiList_last);
                            }
                        } else {
                            // An empty page 1 clears the list so the empty view shows; an empty
                            // later page keeps the rows and only marks the end.
                            if (page == 1) {
                                wenAnAdapter.refreshData(null);
                            }
                            mSmartLayout.finishLoadMoreWithNoMoreData();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        cancelDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            // Undoes the increment from onLoadMore. For example, a failed load of
                            // page 3 leaves page at 2, and the next pull requests page 3 again.
                            page--;
                            mSmartLayout.finishLoadMore();
                        }
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });
    }
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void Event(MessageEvent event) {
        if(event.getEventType()==EventType.WENAN){
            try {
                wenAnAdapter.getmData().get(selectPosition).setSucaiBean(event.getMessage());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
