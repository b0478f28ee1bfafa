/*
 * Shows the signed-in user's cash records as a paged list fetched by POST, with pull-to-refresh
 * and load-more. initView wires the RecyclerView, adapter and SmartRefreshLayout listeners, and
 * initData shows a loading dialog and requests page 1. Every request goes through getList, which
 * reads the shared page counter. Refresh resets that counter to 1, and load-more raises it before
 * the call. The callbacks close whatever animation is running, then replace or append adapter
 * rows. On failure they roll the counter back so that the same page can be requested again.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.CashListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.CashBean;
import com.myapp.happy.bean.my.MyZanListBean;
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

public class CashListActivity extends BaseActivity {
    private CashListAdapter adapter;
    /**
     * One-based page number sent as "Page". Load-more raises it before requesting, onFailed lowers
     * it again for pages above 1, and refresh sets it back to 1.
     */
    private int page = 1;
    /**
     * Sent as "Limit". The short-page test in onSuccess compares against the literal 10, so the
     * two only agree while this stays 10.
     */
    private int limit = 10;
    private List<MyZanListBean.DataBean> oneUseBeanList;

    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;

    @Override
    protected int getResourceId() {
        return R.layout.activity_cash_list;
    }

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        oneUseBeanList = new ArrayList<>();

        adapter = new CashListAdapter(context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));

        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The counter moves before the request is sent, so getList asks for the next page.
                // onFailed undoes the move if the request fails.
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
    }

    @Override
    protected void initData() {
        super.initData();
        oneUseBeanList = new ArrayList<>();
        showDialog("加载中");
        getList();
    }

    /**
     * Clears the shown rows first. It also resets the no-more-data footer and turns load-more back
     * on, because an empty first page turns it off. Only then does it request page 1.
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

    private void getList() {
        Map commMap = CommonData.getCommMap(context);
        commMap.put("Page", page);
        commMap.put("Limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.GetAuthorTiXianList, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataBean) {
                stopDialog();
                Log.e("获取钱包账单", dataBean);
                // Each animation is finished only if it is running. The first load from initData
                // runs under the dialog, with neither state active.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                List<CashBean> cashBeans = JsonUtil.parseJson(dataBean,new TypeToken<List<CashBean>>(){}.getType());
                if (CommUtils.listNotEmpty(cashBeans)) {
                    // A page with fewer than 10 rows is treated as the last one. For example, 7
                    // rows on page 3 are still appended, but the footer then shows no more data.
                    if (cashBeans.size() < 10) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Page 1 replaces the adapter's rows, so stale rows from before a refresh
                    // never stay. Later pages append.
                    if (page == 1) {
                        adapter.refreshData(cashBeans);
                    } else {
                        adapter.addDataRefresh(cashBeans);
                    }
                }else {
                    // An empty later page only marks no more data. An empty or unparsable first
                    // page turns load-more off, clears the list and shows a toast.
                    if (page > 1) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                        return;
                    }
                    idSmartLayout.setEnableLoadMore(false);
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无商品");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                // Rolls back the load-more step. For example, a failed request for page 3 sets the
                // counter to 2, so the next load-more asks for 3 again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Bound to the back image by the view binding, which is the only id it handles.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
