/*
 * Shows image posts in a two-column staggered grid under a row of type tabs, paging them from the
 * server ten at a time. initData wires the views and asks for the tab list. getType's answer
 * prepends three built-in tabs, selects the first and loads it through getData, which appends each
 * page to the grid and may add ads on even pages. Tab clicks and pull-to-refresh both go through
 * refresh, which resets page and list before reloading, while load-more raises page and calls
 * getData with currentBean. page, sucaiList and currentBean are the state all these callbacks read
 * and write.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.BizhiDetailActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.TuwenAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.TxAdvertisingUtil;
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

import org.json.JSONObject;

public class TuWenNewFragment extends BaseFragment {

    /**
     * Ad loader created in initData and handed to the ad helper when an even page arrives.
     */
    private TTAdNative mTTAdNative;

    /**
     * The view fields are package-private so TuWenNewFragment_ViewBinding can fill them; initData
     * uses all four.
     */
    RecyclerView mTypeRv;

    ImageView mSearchIv;

    SmartRefreshLayout mSmartLayout;

    RecyclerView wenanGv;

    private DateTypeAdapter mTypeAdapter;
    /**
     * Every item added to the grid by getData, in order. Its size is the insertion index for the
     * next page, so it is emptied together with the adapter on refresh.
     */
    private List<com.myapp.happy.bean.FeedAdListBean> sucaiList;
    private TuwenAdapter tuwenAdapter;
    /**
     * Next page to request, starting at 1; load-more raises it before asking, and a failed
     * load-more lowers it back.
     */
    private int page = 1;
    /**
     * Selected tab, null until getType succeeds; load-more and the detail screen both read it.
     */
    private DateTypeRspBean.DataBean currentBean;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tuwen_new;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
    }

    @Override
    public void initData() {
        super.initData();


        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());


        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        // A tab click marks that tab and reloads from page 1 with it as currentBean.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });

        // Only sends the request; its answer highlights tab 0 and loads the first page.
        getType();

        sucaiList = new ArrayList<>();
        tuwenAdapter = new TuwenAdapter(getActivity(), getActivity());

        final StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        wenanGv.setLayoutManager(layManager);
        wenanGv.addItemDecoration(new GridItemDecoration(getActivity(), 10, 2));

        wenanGv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // re-assign spans when scrolling stops near the top so the staggered columns line up again
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // findFirstCompletelyVisibleItemPositions fills one entry per span, hence the
                // two-element array for the two columns; state 0 is RecyclerView's idle state.
                int[] firstPositions = new int[2];
                firstPositions = layManager.findFirstCompletelyVisibleItemPositions(firstPositions);
                if (newState == 0 && (firstPositions[0] == 1 || firstPositions[1] == 1)) {
                    layManager.invalidateSpanAssignments();
                }
            }

        });

        wenanGv.setAdapter(tuwenAdapter);

        // Keeps the footer shown after finishLoadMoreWithNoMoreData, so the last-page state stays
        // visible under the content.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Example: with page 3 loaded, a pull up asks for page 4 of the current tab; if
                // that fails, getData's onError sets page back to 3.
                page++;
                getData(currentBean);
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });


        // Opens the detail screen with the tapped position and the current tab.
        tuwenAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<com.myapp.happy.bean.FeedAdListBean>() {
            @Override
            public void onClick(com.myapp.happy.bean.FeedAdListBean data, int position) {
                Intent intent = new Intent(getActivity(), BizhiDetailActivity.class);
                intent.putExtra("bizhi_which_one", "ImageDataType");
                intent.putExtra("bizhi_select_position", position);
                intent.putExtra("bizhi_which_type", currentBean);
                startActivity(intent);
            }
        });


    }

    /**
     * Starts the current tab over from page 1. The adapter gets null, sucaiList is emptied so the
     * next page is inserted from index 0, and resetNoMoreData lets load-more work again after the
     * last page was reached. With no tab yet, it ends the pull at once and asks for the tab list
     * again instead.
     */
    private void refresh() {
        if (tuwenAdapter != null) {
            tuwenAdapter.refreshData(null);
        }
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        if (currentBean == null) {
            mSmartLayout.finishRefresh();
            // A type request still out is cancelled, so only one answer loads the first page.
            OkGo.getInstance().cancelTag(this);
            getType();
            return;
        }
        getData(currentBean);
    }

    /**
     * Posts the common parameters with PValue ImageDataType, tagged with this fragment so
     * cancelTag(this) can drop it. On code 0 the server's tabs follow three built-in ones with id
     * -1, and tab 0 is highlighted and loaded; any other code leaves the tabs as they are.
     */
    private void getType() {
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("PValue", "ImageDataType");
        JSONObject jsonObject = new JSONObject(map);
        PostRequest postRequest = OkGo.post(UrlRes2.HOME_URL + UrlRes2.getDateType).tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取分类", response.body());
                DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                if (dateTypeRspBean.getCode() == 0) {
                    List<DateTypeRspBean.DataBean> data = dateTypeRspBean.getData();
                    //添加最新
                    data.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                    data.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
                    data.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));
                    mTypeAdapter.refreshData(data);
                    mTypeAdapter.setClick(0);
                    // get(0) reads the same list after the inserts, so this is the first built-in
                    // tab (id -1, idpath new), matching the tab marked at index 0.
                    getData(dateTypeRspBean.getData().get(0));
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
            }
        });
    }

    /**
     * Sends one page request for dataBean and records it as currentBean. Its callbacks close
     * whichever indicator is showing, then set load-more: no parsed body or a nonzero code turns
     * it off, an empty list turns it off with a toast, and fewer than ten items marks the last
     * page.
     */
    private void getData(DateTypeRspBean.DataBean dataBean) {
        currentBean = dataBean;
        // The blocking dialog is only for loads not started by a pull; during a pull the layout's
        // own header or footer is already showing progress.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("DataType", "ImageDataType");
        if (dataBean.getId() != -1) {
            map.put("TypeId", dataBean.getId());
        } else {
            // the built-in tabs carry id -1 and are sorted by their idpath
            map.put("OrderBy", dataBean.getIdpath());
        }
        map.put("Page", page);
        // Must match the 10 in onSuccess's last-page check.
        map.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(map);
        PostRequest postRequest = OkGo.post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cancelDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                if (resourceBean == null) {
                    mSmartLayout.setEnableLoadMore(false);
                } else {
                    if (resourceBean.getCode() == 0) {
                        List<SucaiBean> sucaiBeans = resourceBean.getData();
                        if (CommUtils.listNotEmpty(sucaiBeans)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // Example: a page of 7 items is shorter than the limit of 10, so the
                            // footer switches to no-more-data and further pulls stop.
                            if (sucaiBeans.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<com.myapp.happy.bean.FeedAdListBean> feedAdBeans = new ArrayList<>();
                            for (int i = 0; i < sucaiBeans.size(); i++) {
                                com.myapp.happy.bean.FeedAdListBean feedAdBean = new com.myapp.happy.bean.FeedAdListBean();
                                feedAdBean.setSucaiBean(sucaiBeans.get(i));
                                feedAdBeans.add(feedAdBean);
                            }
                            // The insertion index is the old list size, so addAll has to come
                            // after this call; on page 1 after a refresh both start at 0.
                            tuwenAdapter.addData(sucaiList.size(), feedAdBeans);
                            sucaiList.addAll(feedAdBeans);
                            // Ads are requested only on even pages (2, 4 and so on), from one of
                            // two helpers chosen by whether getRandom is below 50; both receive
                            // the list and the adapter.
                            if (page % 2 == 0) {
                                if (CsjAdvertisingUtils.getRandom() < 50) {
                                    CsjAdvertisingUtils.initListAd(mTTAdNative, page, sucaiList, tuwenAdapter);
                                } else {
                                    TxAdvertisingUtil.initNativeExpressAD(getActivity(), page, sucaiList, tuwenAdapter);
                                }
                            }
                        } else {
                            mSmartLayout.setEnableLoadMore(false);
                            ToastUtils.showShort("没有更多数据了");
                        }

                    } else {
                        mSmartLayout.setEnableLoadMore(false);
                    }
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
                    // Undoes the page++ from onLoadMore, so the next pull asks for the same page
                    // again; a failed refresh or first load leaves page at 1.
                    page--;
                    mSmartLayout.finishLoadMore();
                }
                com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
            }
        });
    }

    /**
     * Called by the view binding's click listener; only the search icon id is handled, opening
     * search with searchType ImageDataType.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuwen_search_iv:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchType", "ImageDataType");
                startActivity(intent);
                break;
        }
    }
}
