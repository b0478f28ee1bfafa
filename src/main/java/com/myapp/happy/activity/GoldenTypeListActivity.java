/*
 * Shows a vertical list of config entries that are fetched under the key "EverydayTextDataType".
 * Pull-to-refresh is on and load-more is off. initData and every pull-down both call getList,
 * which shows a loading dialog, requests the config and hands the returned list to the adapter.
 * Tapping an item opens GoldenSentenceLabelActivity for that item. idRv and idSmartLayout are
 * filled in by GoldenTypeListActivity_ViewBinding, and initView dereferences both, so they must be
 * bound before it runs.
 */
package com.myapp.happy.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.GoldenTypeListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.listener.OnConfigListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class GoldenTypeListActivity extends BaseActivity {
    RecyclerView idRv;
    SmartRefreshLayout idSmartLayout;
    private GoldenTypeListAdapter adapter;
    private int clickPosition = 0;

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GoldenTypeListAdapter(context);
        idRv.setAdapter(adapter);
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时Footer跟随内容
        idSmartLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        idSmartLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down reruns the same full fetch as the first load; there is no paging.
                getList();
            }

        });
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                // The numeric id is joined with "" so that it can be passed as a String.
                GoldenSentenceLabelActivity.startActivity(context,data.getDisName(),data.getId()+"");
            }
        });

    }


    @Override
    protected void initData() {
        getList();

    }

    private void getList() {
        // The dialog opened here is closed in both callbacks, so it cannot stay open after the
        // request ends.
        showDialog("加载中");
        CommonNetUtils.getCommonConfig(context, "EverydayTextDataType", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> datas) {
                stopDialog();
                // finishRefresh also runs after the first load from initData, when no pull-down is
                // active. Calling it on both paths stops the header animation whether the request
                // succeeds or fails.
                idSmartLayout.finishRefresh();
                adapter.refreshData(datas);
            }

            @Override
            public void onError(int code, String msg) {
                stopDialog();
                // On error the adapter is not touched, so any list already shown stays on screen.
                idSmartLayout.finishRefresh();
            }
        });

    }


    /**
     * Only the back image is bound to this method. Any other id falls through to default and does
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_golden_type_list;
    }
}
