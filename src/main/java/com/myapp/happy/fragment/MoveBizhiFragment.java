/*
 * Shows a horizontal strip of categories above a two-column staggered grid of wallpaper items
 * loaded page by page from a server, with pull-to-refresh and load-more. initData wires the views
 * and listeners and calls getType, whose success path adds three ordering entries to the front of
 * the category list, selects the first one and calls getData. getData builds its request from the
 * shared fields currentBean and page, wraps each result in a FeedAdListBean, and either replaces
 * or appends the adapter data. On even pages it also hands the accumulated sucaiList and the
 * adapter to one of two ad helpers. refresh and a category click reset the state to page 1, and a
 * failed load-more rolls the page back.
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
import com.myapp.happy.adapter.BizhiAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.FeedAdListBean;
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

public class MoveBizhiFragment extends BaseFragment {

    /**
     * Assigned from the layout by MoveBizhiFragment_ViewBinding and set back to null by its
     * unbind.
     */
    RecyclerView mTypeRv;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView wenanGv;

    private DateTypeAdapter mTypeAdapter;
    private BizhiAdapter bizhiAdapter;
    /**
     * One-based page index sent as "Page". Load-more increments it before requesting, onError
     * decrements it again after a failed load-more, and refresh resets it to 1.
     */
    private int page = 1;
    private int pageNum = 10;
    /**
     * The selected category. It stays null until getType succeeds, and getData dereferences it, so
     * getData must not run while it is null; refresh checks for that case.
     */
    private DateTypeRspBean.DataBean currentBean;
    private TTAdNative mTTAdNative;
    /**
     * Every item loaded since the last refresh, accumulated across pages. refresh clears it, and
     * the ad helpers receive it together with the adapter.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    @Override
    public void initData() {
        super.initData();
        // Step2:获取TTAdNative对象，创建TTAdNative对象，
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        // Step3:按需申请部分权限
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        // A category tap highlights the tapped item, stores it as the current category and reloads
        // the list from page 1.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });
        getType();
        sucaiList = new ArrayList<>();
        bizhiAdapter =  new BizhiAdapter(getActivity(),"move",getActivity());

        // The grid has two columns and scrolls vertically, and GridItemDecoration spaces the items
        // in those two columns.
        StaggeredGridLayoutManager layManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        wenanGv.setLayoutManager(layManager);
        wenanGv.addItemDecoration(new GridItemDecoration(getActivity(),10, 2));
        wenanGv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The array is sized to the two spans. Each slot receives the first completely
                // visible position in that column.
                int[] is = new int[2];
                layManager.findFirstCompletelyVisibleItemPositions(is);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { //未滚动时，重新分配span
                    // Spans are reassigned only when position 1 is the first fully visible item in
                    // either column, which is the state near the top of the list.
                    if (is[0] == 1 || is[1] == 1) {
                        layManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        wenanGv.setAdapter(bizhiAdapter);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // The page is advanced before the request. If the request fails, onError undoes this while
        // the layout is still in the Loading state.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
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
        bizhiAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, int position) {
                Intent intent = new Intent(getActivity(), BizhiDetailActivity.class);
                intent.putExtra("bizhi_which_one", "BGLiveDataType");
                intent.putExtra("bizhi_select_position", position);
                // The detail screen receives the tapped adapter position together with the current
                // category object.
                intent.putExtra("bizhi_which_type", currentBean);
                startActivity(intent);
            }
        });
    }

    /**
     * Before any category exists, the refresh spinner is stopped and the categories are fetched
     * again; getType's success path then selects the first entry and loads data itself. Otherwise
     * the grid and sucaiList are emptied and the no-more-data flag is cleared so the footer can
     * load again. Loading then restarts at page 1.
     */
    private void refresh() {
        if (currentBean == null) {
            mSmartLayout.finishRefresh();
            getType();
            return;
        }
        if(bizhiAdapter != null) {
            bizhiAdapter.refreshData(null);
        }
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }
    /**
     * Posts the common parameters plus PValue to fetch the categories. If the response cannot be
     * parsed or its code is not 0, nothing changes and currentBean keeps its old value. A network
     * error only shows a toast.
     */
    private void getType() {
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("PValue", "BGLiveDataType");
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取分类", response.body());
                        DateTypeRspBean rspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        if (rspBean != null && rspBean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> dataList = rspBean.getData();
                            // The three entries carry id -1, which getData treats as an ordering
                            // request rather than a category id. For example, a server list [A, B]
                            // becomes [最新, 最热, 推荐, A, B].
                            dataList.add(0,new DateTypeRspBean.DataBean(-1,"最新","new"));
                            dataList.add(1,new DateTypeRspBean.DataBean(-1,"最热","hot"));
                            dataList.add(2,new DateTypeRspBean.DataBean(-1,"推荐","rec"));
                            mTypeAdapter.refreshData(dataList);
                            mTypeAdapter.setClick(0);
                            // Reads index 0 through getData() again rather than through dataList.
                            currentBean = rspBean.getData().get(0);
                            getData();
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
     * The blocking dialog appears only for loads that the header or footer animation is not
     * already showing, such as the first load or a category tap.
     */
    private void getData() {
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        map.put("DataType", "BGLiveDataType");
        // A real category sends its id as "TypeId". An added ordering entry sends its idpath as
        // "OrderBy" instead, so 最热 sends OrderBy "hot".
        if (currentBean.getId() != -1) {
            map.put("TypeId", currentBean.getId());
        } else {
            map.put("OrderBy", currentBean.getIdpath());
        }
        map.put("Page",page);
        map.put("Limit",pageNum);
        JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        // Stops whichever indicator started the request. Neither call runs for a
                        // load that showed the dialog.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean responseBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparsable body turns load-more off, and no toast is shown.
                        if(responseBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (responseBean.getCode() == 0) {
                            List<SucaiBean> dataList = responseBean.getData();
                            if (CommUtils.listNotEmpty(dataList)) {
                                mSmartLayout.setEnableLoadMore(true);
                                // Fewer than 10 items marks this as the last page. For example, 7
                                // items are still shown, but the footer switches to its
                                // no-more-data state.
                                if(dataList.size() < 10){
                                    mSmartLayout.finishLoadMoreWithNoMoreData();
                                }
                                List<FeedAdListBean> feedList = new ArrayList<>();
                                for (int i = 0; i < dataList.size(); i++) {
                                    FeedAdListBean feedAdListBean = new FeedAdListBean();
                                    feedAdListBean.setSucaiBean(dataList.get(i));
                                    feedList.add(feedAdListBean);
                                }
                                // sucaiList gains this page's items before the ad helpers run, so
                                // they see every item loaded so far.
                                sucaiList.addAll(feedList);
                                // Page 1 replaces the adapter contents, which covers refreshes and
                                // category switches; later pages are appended.
                                if (page == 1) {
                                    bizhiAdapter.refreshData(feedList);
                                } else {
                                    bizhiAdapter.addDataRefresh(feedList);
                                }
                                // Only pages 2, 4, 6 and so on trigger an ad request, and exactly
                                // one helper is chosen per request. CsjAdvertisingUtils is used
                                // when getRandom() is below 50, otherwise TxAdvertisingUtil. Both
                                // receive the page number, the full sucaiList and the adapter.
                                if (page % 2 == 0) {
                                    if (CsjAdvertisingUtils.getRandom() < 50) {
                                        CsjAdvertisingUtils.initListAd(mTTAdNative,page,sucaiList,bizhiAdapter);
                                    } else {
                                        TxAdvertisingUtil.initNativeExpressAD(getActivity(),page,sucaiList,bizhiAdapter);
                                    }
                                }
                            } else {
                                // An empty page ends paging and tells the user there is nothing
                                // more.
                                mSmartLayout.setEnableLoadMore(false);
                                ToastUtils.showShort("没有更多数据了");
                            }
                        } else {
                            // A non-zero response code also ends paging, without a message.
                            mSmartLayout.setEnableLoadMore(false);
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
                            // Rolls back the increment made in onLoadMore so the next pull
                            // requests the same page again.
                            page--;
                            mSmartLayout.finishLoadMore();
                        }
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });
    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tuwen_new;
    }

    /**
     * MoveBizhiFragment_ViewBinding attaches this method to the search icon only. It opens
     * SearchActivity with the same data type used by the list requests.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tuwen_search_iv) {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("searchType","BGLiveDataType");
            startActivity(intent);
        }
    }
}
