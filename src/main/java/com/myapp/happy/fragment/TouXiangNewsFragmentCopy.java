/*
 * Shows avatar resources in a two-column staggered grid, filtered by a row of category tabs.
 * initData calls getType, which fetches the categories, puts three fixed sort tabs in front of
 * them, selects the first tab and loads its first page. getData sends either a TypeId or an
 * OrderBy for the chosen tab, along with Page and a Limit of 10. Tab clicks, pull-to-refresh and
 * load-more share currentBean, page and sucaiList. A tab click or a refresh with a current tab
 * resets page to 1 and clears the list, load-more increments page, and a failed request above page
 * 1 steps page back.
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
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.TouxiangNewsAdapter;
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

import butterknife.BindView;
import butterknife.OnClick;

public class TouXiangNewsFragmentCopy extends BaseFragment {


    @BindView(R.id.search_iv)
    ImageView mSearchIv;
    @BindView(R.id.type_rv)
    RecyclerView mTypeRv;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout mSmartLayout;

    /**
     * Adapter for the horizontal tab row, filled from getType's response.
     */
    private DateTypeAdapter mTypeAdapter;
    private TouxiangNewsAdapter touxiangNewsAdapter;
    /**
     * One-based page number sent as Page. Load-more increments it, refresh() resets it to 1, and a
     * failed request above page 1 decrements it.
     */
    private int page = 1;
    /**
     * Holds the wrapped items loaded since the last reset, and is passed to the ad helpers with
     * the adapter.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    /**
     * The tab whose data is shown. Each getData call and each tab click sets it, and it stays null
     * until the first getData call, which refresh() relies on to tell that no categories have
     * loaded.
     */
    private DateTypeRspBean.DataBean currentBean;
    /**
     * Kept as a field so the scroll listener can query visible positions and reassign spans.
     */
    private StaggeredGridLayoutManager layManager;
    private TTAdNative mTTAdNative;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_touxiang_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    public void initData() {
        super.initData();

        //创建TTAdNative对象,用于请求广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

        // The tabs scroll horizontally in a single row.
        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                // currentBean is set before refresh(), so refresh takes the reload branch instead
                // of fetching the types again.
                mTypeAdapter.setClick(position);

                currentBean = data;
                refresh();
            }
        });
        getType();

        sucaiList = new ArrayList<>();

        touxiangNewsAdapter = new TouxiangNewsAdapter(getActivity(), getActivity());


        // Two vertical columns of varying item height.
        layManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layManager);
        mRv.addItemDecoration(new GridItemDecoration(getActivity(), 10, 2));

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The array needs length 2, because findFirstCompletelyVisibleItemPositions fills
                // one slot per span and this grid has two spans.
                int[] first = new int[2];
                layManager.findFirstCompletelyVisibleItemPositions(first);
                //滚动停止且位置1完全可见时重新分配列
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (first[0] == 1 || first[1] == 1)) {
                    layManager.invalidateSpanAssignments();
                }
            }
        });

        mRv.setAdapter(touxiangNewsAdapter);

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // page is advanced before the request. onError undoes the step, so a failed
                // load-more asks for the same page next time.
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

        touxiangNewsAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, int position) {
                Intent intent = new Intent(getActivity(), JingXuanInforActivity.class);
                // The item's SucaiBean is passed whole as "detailsBean", along with a marker
                // telling the detail screen it was opened from this feed.
                intent.putExtra("detailsBean", data.getSucaiBean());
                intent.putExtra("home_form_which_function", "touxiang");

                startActivity(intent);
            }
        });


    }

    private void refresh() {
        // With no current tab, the categories have not loaded, either because getType failed or
        // because it is still pending. The refresh animation ends at once and the categories are
        // fetched again instead of data.
        if (currentBean == null) {
            mSmartLayout.finishRefresh();
            // A type request still out is cancelled, so only one answer loads the first page.
            OkGo.getInstance().cancelTag(this);
            getType();
            return;
        }
        if (touxiangNewsAdapter != null) {
            touxiangNewsAdapter.refreshData(null);
        }

        sucaiList.clear();
        // Reset before getData, so the request asks for page 1 and the response replaces the
        // adapter's content.
        page = 1;
        getData(currentBean);
    }


    private void getType() {
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        // PValue selects which category list the server returns.
        commMap.put("PValue", "HeadImageDataType");
        JSONObject jsonObject = new JSONObject(commMap);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType).tag(this).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取分类", response.body());

                        DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        // Only a parsed response with code 0 fills the tabs. Otherwise the row
                        // stays empty and nothing loads until a refresh calls getType again.
                        if (dateTypeRspBean != null && dateTypeRspBean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> data = dateTypeRspBean.getData();
                            // The three fixed tabs carry id -1, which getData treats as a sort and
                            // sends as OrderBy instead of TypeId. Inserting at indices 0, 1 and 2
                            // keeps them in this order ahead of the server's categories.
                            data.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                            data.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
                            data.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));
                            mTypeAdapter.refreshData(data);
                            // The first tab is marked selected before its data is requested.
                            mTypeAdapter.setClick(0);
                            getData(dateTypeRspBean.getData().get(0));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });


    }

    private void getData(DateTypeRspBean.DataBean dataBean) {
        // The requested tab is recorded here, so later load-more and refresh calls reuse it.
        currentBean = dataBean;
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        commMap.put("DataType", "HeadImageDataType");
        // A server category sends its id as TypeId. A fixed tab (id -1) sends its getIdpath()
        // value as OrderBy instead.
        if (dataBean.getId() != -1) {
            commMap.put("TypeId", dataBean.getId());
        } else {

            commMap.put("OrderBy", dataBean.getIdpath());
        }
        commMap.put("Page", page);
        // The limit of 10 matches the threshold checked in onSuccess to decide whether this was
        // the last page.
        commMap.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(commMap);


        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog and any running animation are ended before parsing, so the
                        // early returns leave no spinner running.
                        cancelDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparsable body or a non-zero code disables load-more and keeps the
                        // current items.
                        if (resourceBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (resourceBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);

                            return;
                        }
                        List<SucaiBean> data = resourceBean.getData();

                        if (CommUtils.listNotEmpty(data)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // For example, 6 items ends paging with the no-more-data footer, while
                            // 10 items lets the next pull load page + 1.
                            if (data.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<FeedAdListBean> feedAdList = new ArrayList<>();

                            for (int i = 0; i < data.size(); i++) {
                                FeedAdListBean feedAdListBean = new FeedAdListBean();
                                // Each resource is wrapped in its own FeedAdListBean. The item
                                // click later reads it back with getSucaiBean().
                                feedAdListBean.setSucaiBean(data.get(i));
                                feedAdList.add(feedAdListBean);
                            }

                            sucaiList.addAll(feedAdList);

                            // Page 1 replaces the grid's content after a reset; later pages are
                            // appended.
                            if (page == 1) {
                                touxiangNewsAdapter.refreshData(feedAdList);
                            } else {
                                touxiangNewsAdapter.addDataRefresh(feedAdList);

                            }

                            // On an even page, a random value below 50 picks CsjAdvertisingUtils
                            // and anything else picks TxAdvertisingUtil. Both get the page, the
                            // accumulated sucaiList and the adapter.
                            if (page % 2 == 0) {
                                int radomInt = CsjAdvertisingUtils.getRandom();
                                //请求广告加载
                                if (radomInt < 50) {
                                    CsjAdvertisingUtils.initListAd(mTTAdNative, page, sucaiList, touxiangNewsAdapter);
                                } else {
                                    TxAdvertisingUtil.initNativeExpressAD(getActivity(), page, sucaiList, touxiangNewsAdapter);
                                }
                            }
                        } else {
                            mSmartLayout.setEnableLoadMore(false);
                            ToastUtils.showShort("没有更多数据了");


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
                            mSmartLayout.finishLoadMore();
                        }
                        // Undoes the load-more increment. For example, a failed request for page 3
                        // sets page back to 2, while a failure on page 1 leaves it at 1.
                        if (page > 1) {
                            page--;
                        }
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });
    }

    @OnClick(R.id.search_iv)
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tuwen_search_iv:
                intent = new Intent(getActivity(), SearchActivity.class);
                // HeadImageDataType is the same value this fragment sends as DataType, so the
                // search stays within the same data kind.
                intent.putExtra("searchType", "HeadImageDataType");
                startActivity(intent);
                break;
        }
    }


}
