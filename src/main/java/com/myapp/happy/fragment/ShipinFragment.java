/*
 * Shows a video material feed filtered by a horizontal row of categories, with pull-to-refresh and
 * paged load-more. initData wires both lists and calls getType, whose answer fills the category
 * row, puts three ordering entries in front and loads the first page. A category tap or a
 * pull-to-refresh goes through refresh, which clears the list and restarts at page 1, while
 * load-more raises page before calling getData. page and currentBean are shared by all these
 * paths, and getData appends each answered page and sets the load-more state from the page's size.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.DateTypeAdapter;
import com.myapp.happy.adapter.WenAnNewAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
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

import org.json.JSONObject;

public class ShipinFragment extends BaseFragment {

    RecyclerView mTypeRv;
    ImageView mSearchIv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private WenAnNewAdapter tuwenAdapter;
    private ArrayList<SucaiBean> sucaiList;
    private DateTypeAdapter mTypeAdapter;
    /**
     * The page number sent as Page, starting at 1. It is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;//当前页
    /**
     * Sent as PValue when asking for categories and as DataType when asking for items, and passed
     * to SearchActivity.
     */
    private String type = "VideoDataType";//当前数据类型
    /**
     * Null until the first getData call, and refresh takes null to mean no categories have loaded
     * yet.
     */
    private DateTypeRspBean.DataBean currentBean;


    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void initData() {
        super.initData();

        //视频类型切换
        mTypeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new DateTypeAdapter(getActivity());
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DateTypeRspBean.DataBean>() {
            @Override
            public void onClick(DateTypeRspBean.DataBean datas, int position) {
                mTypeAdapter.setClick(position);
                currentBean = datas;
                refresh();
            }
        });
        // This only sends the request; the list, adapter and refresh layout that its answer uses
        // are set up below in this same call.
        getType();


        sucaiList = new ArrayList<>();
        //图文界面
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        tuwenAdapter = new WenAnNewAdapter(getActivity());
        mRv.setAdapter(tuwenAdapter);
        //图文列表刷新和加载
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more asks for the next page of the same category; on failure onError lowers page
        // again.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                page++;
                getData(currentBean);
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });


    }

    /**
     * Clears shown and collected items, re-arms load-more after a no-more-data state and restarts
     * at page 1 for the current type. With no type yet, the type row is requested again instead.
     */
    private void refresh() {
        if (currentBean == null) {
            mSmartLayout.finishRefresh();
            // A type request still out is cancelled, so only one answer loads the first page.
            OkGo.getInstance().cancelTag(this);
            getType();
            return;
        }
        if (tuwenAdapter != null) {
            tuwenAdapter.refreshData(null);
        }
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();//重置加载更多
        page = 1;
        getData(currentBean);
    }


    /**
     * Asks for the category list of type and, when code is 0, shows it behind three built-in
     * entries with id -1 and idpath new, hot and rec at positions 0 to 2. Those entries make
     * getData send OrderBy instead of TypeId. A failed request only shows the error message.
     */
    private void getType() {
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        commMap.put("PValue", type);
        JSONObject demoObj = new JSONObject(commMap);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDateType)
                .tag(this)
                .upJson(demoObj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DateTypeRspBean dateTypeRspBean = JsonUtil.parseJson(response.body(), DateTypeRspBean.class);
                        if (dateTypeRspBean != null && dateTypeRspBean.getCode() == 0) {
                            List<DateTypeRspBean.DataBean> types = dateTypeRspBean.getData();
                            DateTypeRspBean.DataBean dataBean_new = new DateTypeRspBean.DataBean(-1, "最新", "new");
                            types.add(0, dataBean_new);
                            DateTypeRspBean.DataBean dataBean_hot = new DateTypeRspBean.DataBean(-1, "最热", "hot");
                            types.add(1, dataBean_hot);
                            DateTypeRspBean.DataBean dataBean_tuijian = new DateTypeRspBean.DataBean(-1, "推荐", "rec");
                            types.add(2, dataBean_tuijian);
                            mTypeAdapter.refreshData(types);

                            mTypeAdapter.setClick(0);
                            // Highlights position 0 and loads the first element of the response's
                            // data list without clearing the list, and that element becomes
                            // currentBean inside getData.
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
     * Loads the current page for dataBean and stores it as currentBean, so a later load-more or
     * refresh reuses it. The blocking dialog appears only for loads the refresh layout did not
     * start, because its header or footer already shows progress.
     */
    private void getData(DateTypeRspBean.DataBean dataBean) {
        currentBean = dataBean;
        //刷新状态不弹框
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        commMap.put("DataType", type);
        // Built-in entries (id -1) order the whole type by their idpath, and real categories
        // filter by their id.
        if (dataBean.getId() != -1) {
            commMap.put("TypeId", dataBean.getId());
        } else {
            commMap.put("OrderBy", dataBean.getIdpath());
        }
        commMap.put("Page", page);
        // The page is checked against this same size of 10: a page with fewer items is taken as
        // the last one.
        commMap.put("Limit", 10);
        JSONObject demoObj = new JSONObject(commMap);
        LogUtils.e(demoObj);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(demoObj)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        LogUtils.e(response.body());
                        //关闭 刷新加载动画
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        //数据处理
                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparseable body turns load-more off, and rows already shown stay.
                        if (resourceBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (resourceBean.getCode() == 0) {
                            List<SucaiBean> list = resourceBean.getData();
                            if (CommUtils.listNotEmpty(list)) {
                                mSmartLayout.setEnableLoadMore(true);
                                if (list.size() < 10) {//分页中最后一页没有数据时显示
                                    // For example, a page of 7 items is still shown, but the
                                    // footer switches to no-more-data until refresh resets it.
                                    mSmartLayout.finishLoadMoreWithNoMoreData();
                                }
                                // sucaiList keeps the items of every page of the current category,
                                // and only refresh clears it.
                                sucaiList.addAll(list);
                                // The page goes to the list as rows, after those already shown.
                                List<FeedAdListBean> rows = new ArrayList<>();
                                for (SucaiBean sucaiBean : list) {
                                    FeedAdListBean row = new FeedAdListBean();
                                    row.setSucaiBean(sucaiBean);
                                    rows.add(row);
                                }
                                tuwenAdapter.addDataRefresh(rows);
                            } else {
                                // An empty page turns load-more off, and this includes an empty
                                // first page.
                                mSmartLayout.setEnableLoadMore(false);
                                //没有更多数据了
                                ToastUtils.showShort("没有更多数据了");
                            }
                        } else {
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
                            // This undoes the raise from onLoadMore, so the next pull asks for the
                            // same page again. For example, a failed page 3 leaves page at 2, and
                            // the retry sends 3.
                            page--;
                            mSmartLayout.finishLoadMore();
                        }
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }


    /**
     * Bound to the search icon's click. It opens search with this screen's data type as the type
     * extra.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tuwen_search_iv:
                //跳转搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan_new;
    }


}
