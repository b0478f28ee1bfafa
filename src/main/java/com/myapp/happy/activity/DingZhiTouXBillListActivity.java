/*
 * Shows a paged list of purchased items fetched from the server, with pull-to-refresh, pull-up
 * load-more and a copyable contact string read from shared preferences. initView wires the adapter
 * and the refresh layout listeners, and initData makes the first fetch. Both gestures lead into
 * getData, which posts the shared page counter with a fixed limit of 20. The response handler
 * closes whichever spinner is active, then replaces the list on page 1 or appends for later pages.
 * Load-more raises page before the request and a failed load lowers it again, so a retry asks for
 * the same page.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.DingZhiTouXBillListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.TouXBillBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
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

public class DingZhiTouXBillListActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    TextView tv_wechat;


    private DingZhiTouXBillListAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_wechat_hong_bao_bill_list;
    }

    @Override
    protected void initView() {
        // An unset key gives an empty label, and the copy branch of OnClick then does nothing.
        String cs_wx = SPStaticUtils.getString("CSWX", "");
        tv_wechat.setText(cs_wx);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DingZhiTouXBillListAdapter(context);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {

            }
        });
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        ClassicsFooter footer = new ClassicsFooter(context);
        mSmartLayout.setRefreshFooter(footer);
        ClassicsHeader header = new ClassicsHeader(context);
        mSmartLayout.setRefreshHeader(header);

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener(){

            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Raised before the request; onFailed undoes this when the load fails, so the next
                // pull asks for the same page again.
                page++;
                getData();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener(){

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Clears the list first, and clears the no-more-data flag so load-more works again after an
     * earlier pull reached the end.
     */
    private void refresh() {
        if(adapter != null){
            adapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();// 可以将NoMoreData的状态重置（上拉加载更多直到没有更多数据的时候调用）
        page = 1;
        getData();
    }

    /**
     * Shared by refresh, load-more and both network callbacks; starts at 1 so the first fetch from
     * initData counts as a first page.
     */
    private int page = 1;

    private void getData() {
        if (mSmartLayout.getState() != RefreshState.Refreshing) {
            mSmartLayout.getState();
        }

        Map<String, Object> paramMap = CommonData.getCommMap(context);
        paramMap.put("Page", page);
        paramMap.put("Limit", 20);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.GET_TOU_X_BUYED_LIST, paramMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String obj) {
                stopDialog();
                // One callback serves the first load, refresh and load-more, so only the spinner
                // that is actually running gets finished.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // A null or empty result goes down the same branch below.
                List<TouXBillBean> list = (List<TouXBillBean>) JsonUtil.parseJson(obj, new TypeToken<List<TouXBillBean>>(){}.getType());
                if(list != null && list.size()>0){
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                }else{
                    // An empty first page clears the list, while an empty later page marks the end
                    // so the footer stops asking for more.
                    if(page == 1){
                        adapter.refreshData(null);
                    }else{
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    // Only load-more failures roll the counter back; a failed refresh leaves page
                    // at 1.
                    page--;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The first fetch neither clears the adapter nor resets page, relying on page starting at
        // 1.
        getData();
    }

    /**
     * Bound by the binding class to the back and copy views.
     */
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                String wechat= tv_wechat.getText().toString().trim();
                // Skips the copy when the label is blank, including the unset-preference case.
                if(!TextUtils.isEmpty(wechat)){
                    CommonUtils.copy(context, wechat);
                }
                break;
        }
    }

}
