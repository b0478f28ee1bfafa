/*
 * Shows a paged list of gift entries chosen by the Data argument, with pull-to-refresh and
 * load-more driven by SmartRefreshLayout. initView reads the argument, and initData sets up the
 * list and listeners and loads the first page. Refresh and load-more both change the shared page
 * field before calling getData. getData sends the same parameters in two requests: one to
 * getUserGiftList, whose result fills the adapter, and a JSON request to getRankingList, whose
 * body is only logged. Both success callbacks dismiss the dialog and finish whichever gesture is
 * active.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.GiftFragmentAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.GiftFragmentBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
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
import java.util.Map;

import org.json.JSONObject;

public class GiftFragment extends BaseFragment {
    SmartRefreshLayout mSmartLayout;
    EmptyRecyclerView mRv;
    RelativeLayout rlEmpty;
    private Context mCtx;
    private GiftFragmentAdapter adapter;
    /**
     * Every page received is appended here, and refresh clears it together with the adapter.
     */
    private ArrayList<GiftFragmentBean> dataList = new ArrayList<>();
    /**
     * The value sent as Data. It stays "1" without arguments and becomes "data" when arguments
     * exist but lack that key.
     */
    private String data = "1";
    private int page = 1;
    /**
     * Page size sent as limit. It is also the threshold below which a page counts as the last one.
     */
    private int limit = 30;

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            data = bundle.getString("Data", "data");
        }
    }

    @Override
    public void initData() {
        super.initData();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mCtx);
        mRv.setLayoutManager(mLayoutManager);
        mRv.setEmptyView(rlEmpty);
        mRv.setItemAnimator(null);
        adapter = new GiftFragmentAdapter(mCtx);
        mRv.setAdapter(adapter);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时Footer跟随内容
        mSmartLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });


        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
        getData();
    }

    private void refresh() {

        if (adapter != null) {
            // The adapter is emptied before the new request, so the old rows disappear even if
            // page 1 then fails to load.
            adapter.refreshData(null);
        }
        dataList.clear();
        // Undo an earlier no-more-data state so load-more can run again after the reset.
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_rank;
    }

    public void onViewClicked(View view) {

    }

    private void getData() {
        if (mSmartLayout.getState() != RefreshState.Refreshing &&
                mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(mCtx);
        }

        Map<String, Object> params = CommonData.getCommMap(getActivity());
        params.put("Data", data);
        params.put("page", page);
        params.put("limit", limit);

        // Built after all the puts, so the second request carries the same common fields, Data,
        // page and limit.
        JSONObject jsonObject = new JSONObject(params);


        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getUserGiftList, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String jsonData) {
                cancelDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                ArrayList<GiftFragmentBean> dataArray = (ArrayList<GiftFragmentBean>) JsonUtil.parseJson(jsonData, new TypeToken<ArrayList<GiftFragmentBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(dataArray)) {
                    // A short page is taken as the last one. With limit 30, a page of 12 rows is
                    // still shown, but the footer switches to no more data.
                    if (dataArray.size() < limit) {
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    dataList.addAll(dataArray);

                    // Page 1 replaces the rows; later pages are appended.
                    if (page == 1) {
                        adapter.refreshData(dataArray);
                    } else {
                        adapter.addDataRefresh(dataArray);
                    }


                } else {
                    // An empty page ends load-more with the no-more-data footer; only an empty
                    // first page clears the list.
                    mSmartLayout.finishLoadMoreWithNoMoreData();
                    if (page == 1) {
                        adapter.refreshData(null);
                        ToastUtils.showShort("暂无使用的素材");
                    }
                }
            }

            @Override
            public void onFailed(int code, String jsonData) {
                cancelDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // Stepped back on any failure once past page 1. A failed load of page 2 sets page
                // to 1, so the next load-more requests 2 again.
                if (page > 1) {
                    page--;
                }
            }
        });


        // Second request with the same parameters sent as a JSON body. tag(this) lets OkGo
        // requests be cancelled by this fragment as the tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getRankingList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        cancelDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        // Its body is only logged under the dev_log tag, and the adapter is not
                        // touched.
                        LogUtils.eTag("dev_log", response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        cancelDialog();
                        // Shows the response message through the app's own ToastUtils rather than
                        // the blankj one imported above.
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });

    }

}
