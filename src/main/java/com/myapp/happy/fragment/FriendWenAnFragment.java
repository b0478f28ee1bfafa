/*
 * Shows a list of text items fetched from the server, asking for ten per page, with
 * pull-to-refresh and load-more. initData sets up the RecyclerView, the adapter and the
 * SmartRefreshLayout listeners, then loads the first page. The refresh gesture resets page to 1
 * and the load-more gesture increments it; both end in getData. getData posts the page number
 * along with the id from getUserId_2, then replaces the adapter contents for page 1 or appends for
 * later pages. The page field is the only paging state, so the failure callback undoes a failed
 * load-more by stepping it back.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.FriendWenAnRecordAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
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

import java.util.List;
import java.util.Map;

public class FriendWenAnFragment extends BaseFragment {
    SmartRefreshLayout mSmartLayout;
    EmptyRecyclerView mRv;
    RelativeLayout rlEmpty;
    /**
     * 1-based number of the page being requested. getData reads it both to build the request and
     * to decide between replacing and appending.
     */
    private int page = 1;
    private FriendWenAnRecordAdapter wenAnAdapter;
    /**
     * Set in initView. getData and the long-click handler pass it on, so initView is expected to
     * have run before either of them.
     */
    private Context mCtx;

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_wenan_new;
    }

    @Override
    public void initData() {
        super.initData();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        wenAnAdapter = new FriendWenAnRecordAdapter(getActivity());
        mRv.setAdapter(wenAnAdapter);
        mRv.setEmptyView(rlEmpty);
        // With no item animator, replacing or appending rows redraws them without change
        // animations.
        mRv.setItemAnimator(null);
        wenAnAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                // A long press hands the item's title to CommonUtils.copy.
                CommonUtils.copy(mCtx, data.getTitile());
            }
        });
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时Footer跟随内容
        mSmartLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Advance before the request. If the request fails while loading, onFailed steps
                // page back so the next pull retries the same page.
                page++;
                getData();
            }
        });
        //刷新默认第一页
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        getData();
    }

    private void refresh() {
        // Clears the no-more-data flag that an empty later page sets, so load-more works again
        // once the list restarts at page 1.
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    private void getData() {
        // The blocking dialog only appears for calls not started by a gesture, such as the first
        // load, because the header or footer already shows progress.
        if (mSmartLayout.getState() != RefreshState.Refreshing &&
                mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map map = CommonData.getCommMap(getActivity());
        map.put("DataType", "PhraseDataType");
        map.put("Page", page);
        map.put("Limit", 10);
        map.put("UploadUserId", MyApplication.getInstance().getUserId_2());

        OkGoUtils.post(mCtx,UrlRes2.HOME_URL + UrlRes2.getDataList ,map,new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String jsonData) {
                  cancelDialog();
                // Close whichever gesture started this request so its header or footer stops.
                if (mSmartLayout.getState() ==RefreshState.Refreshing){
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() ==RefreshState.Loading){
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> sucaiBeans = (List<SucaiBean>) JsonUtil.parseJson(jsonData, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (sucaiBeans != null && sucaiBeans.size() > 0) {
                    if (page == 1) {
                        wenAnAdapter.refreshData(sucaiBeans);
                    } else {
                        wenAnAdapter.addDataRefresh(sucaiBeans);
                    }
                }else{
                    // An empty page 1 clears the adapter. An empty later page instead marks no
                    // more data, and page keeps that empty page's number until refresh resets it.
                    if (page == 1) {
                        wenAnAdapter.refreshData(null);
                    }else{
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int code, String jsonData) {
                    cancelDialog();
                if (mSmartLayout.getState() ==RefreshState.Refreshing){
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() ==RefreshState.Loading){
                    mSmartLayout.finishLoadMore();
                    // Only a failed load-more steps back. For example, a failed request for page 3
                    // returns page to 2, so the next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });




    }

}
