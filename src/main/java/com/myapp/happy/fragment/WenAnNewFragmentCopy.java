/*
 * Shows text items grouped by category tabs. getType loads the categories, prepends three ordering
 * tabs and loads page 1 of the first tab; after that, tab taps, pull-to-refresh and load-more all
 * reload through getData. currentBean holds the active tab and page holds the 1-based page, and
 * both feed each request; getData's callback replaces or appends rows and closes the refresh or
 * load indicator. On every even page, one of two ad helpers is chosen at random to insert ads into
 * the collected list. The search icon opens a search screen for text data.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.WenAnAdapterCopy;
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
import com.myapp.happy.util.ToastUtils;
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

public class WenAnNewFragmentCopy extends BaseFragment {

    RecyclerView mTypeRv;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;

    private DateTypeAdapter mTypeAdapter;
    /**
     * Active tab, set by getData on each call; null until the first category answer or tab tap.
     */
    private DateTypeRspBean.DataBean currentBean;

    private int page = 1;

    /**
     * Ad loader created in initData and handed to one of the ad helpers when an even page arrives.
     */
    private TTAdNative mTTAdNative;
    /**
     * All items loaded since the last refresh; the ad helpers receive it together with the page
     * number.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    private WenAnAdapterCopy wenAnAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan_new_copy;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

    }

    @Override
    public void initData() {
        super.initData();
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);

        // A tap highlights the tab, makes it current and reloads from page 1.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });

        // Categories are requested before the list is set up; the answer is delivered through a
        // callback after initData has finished creating sucaiList and the adapter.
        getType();

        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenAnAdapter = new WenAnAdapterCopy(getActivity());
        mRv.setAdapter(wenAnAdapter);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);

        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //设置加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Next page for the current tab; onError lowers it again if the request fails.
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


    }


    /**
     * 刷新信息
     */
    private void refresh() {
        // Clearing the adapter first empties the screen while the new first page loads.
        if (wenAnAdapter != null) {
            wenAnAdapter.refreshData(null);
        }
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        // currentBean is set by getType or a tab tap, because getData reads its id. Until then the
        // categories are requested again instead.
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
     * Fetches the text categories. On success, the tab list becomes three ordering entries with id
     * -1 followed by the server's categories, and the first tab is highlighted and its first page
     * requested. A failure loads nothing and shows no message; a later pull-to-refresh with no
     * current tab asks again.
     */
    private void getType() {
        Map<String, Object> comm = CommonData.getCommMap(getActivity());
        comm.put("PValue", "TextDataType");
        JSONObject object = new JSONObject(comm);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType)
                .tag(this)
                .upJson(object)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        if (dateTypeRspBean != null && dateTypeRspBean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> dataBean = dateTypeRspBean.getData();
                            // These three entries carry id -1, which getData turns into an OrderBy
                            // of their idpath instead of a TypeId.
                            dataBean.add(0, new DateTypeRspBean.DataBean(-1, "最新", "new"));
                            dataBean.add(1, new DateTypeRspBean.DataBean(-1, "最热", "hot"));
                            dataBean.add(2, new DateTypeRspBean.DataBean(-1, "推荐", "rec"));
                            mTypeAdapter.refreshData(dataBean);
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

    /**
     * Makes dataBean current and requests one page of 10 items for it, using the page as last set
     * by refresh or raised by load-more.
     */
    private void getData(DateTypeRspBean.DataBean dataBean) {
        currentBean = dataBean;
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> comm = CommonData.getCommMap(getActivity());
        comm.put("DataType", "TextDataType");
        // Real categories filter by TypeId; the ordering tabs with id -1 send their idpath as
        // OrderBy, so for example the "new" tab sends OrderBy "new".
        if (dataBean.getId() != -1) {
            comm.put("TypeId", dataBean.getId());
        } else {
            comm.put("OrderBy", dataBean.getIdpath());
        }
        comm.put("Page", page);
        comm.put("Limit", 10);
        JSONObject json = new JSONObject(comm);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        if (mSmartLayout.getState()==RefreshState.Refreshing){
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState()==RefreshState.Loading){
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        if (resourceBean==null) {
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
                            // Fewer than the requested 10 rows marks the last page; for example, 4
                            // rows stops load-more, while 10 leaves it open.
                            if (sucaiLis.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<FeedAdListBean> sucaiList_last = new ArrayList<>();
                            for (int i = 0; i < sucaiLis.size(); i++) {
                                FeedAdListBean sucaiAdListBean = new FeedAdListBean();
                                sucaiAdListBean.setSucaiBean(sucaiLis.get(i));
                                sucaiList_last.add(sucaiAdListBean);
                            }
                            // sucaiList keeps every loaded item, so the ad helpers receive the
                            // whole loaded list and not just this page.
                            sucaiList.addAll(sucaiList_last);
                            if (page == 1) {
                                wenAnAdapter.refreshData(sucaiList_last);
                            } else {
                                wenAnAdapter.addDataRefresh(sucaiList_last);
                            }
                            // Ads are added after pages 2, 4, 6 and so on; a value under 50 from
                            // getRandom picks the first helper, and any other value picks the
                            // second.
                            if (page % 2 == 0) {
                                //插入广告
                                int random = CsjAdvertisingUtils.getRandom();
                                if (random < 50) {
                                    CsjAdvertisingUtils.initListAd(mTTAdNative, page, sucaiList, wenAnAdapter);
                                } else {
                                    TxAdvertisingUtil.initNativeExpressAD(getActivity(), page, sucaiList, wenAnAdapter);
                                }

                            }
                        } else {
                            // An empty first page clears the list and disables load-more. An
                            // empty later page keeps the rows and only marks the end.
                            if (page == 1) {
                                mSmartLayout.setEnableLoadMore(false);
                                wenAnAdapter.refreshData(null);
                            } else {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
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
                            // Rolls back the load-more increment. For example, a failed page 3
                            // leaves page at 2, and the next pull asks for 3 again.
                            page--;
                            mSmartLayout.finishLoadMore();
                        }
                        ToastUtils.showToast(getActivity(), response.message());
                    }
                });
    }


    /**
     * Called from the binding's click listener; only the search icon's id opens the search screen,
     * with searchType set to TextDataType.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tuwen_search_iv) {
            Intent intent=new Intent(getActivity(),SearchActivity.class);
            intent.putExtra("searchType","TextDataType");
            startActivity(intent);
        }
    }
}
