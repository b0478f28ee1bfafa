/*
 * Shows a single, unpaged ranking list chosen by a "Data" argument, refreshed only by pulling
 * down. initData sets up the list and refresh header and fetches once; each refresh calls getData
 * again, which posts the argument and builds a fresh RankAdapter from the parsed result.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.RankAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.RankBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class RankFragment extends BaseFragment {


    EmptyRecyclerView mRv;
    SmartRefreshLayout mSmartLayout;
    RelativeLayout rlEmpty;
    private ArrayList<FeedAdListBean> sucaiList;
    private Context mCtx;
    /**
     * Ranking selector sent to the server; it stays "data" when no arguments are given or the
     * "Data" key is absent.
     */
    private String data = "data";

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {

            data = arguments.getString("Data", "data");


        }

    }

    @Override
    public void initData() {
        super.initData();
        sucaiList = new ArrayList<>();

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setEmptyView(rlEmpty);
        mRv.setItemAnimator(null);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        // Only pull-to-refresh is enabled because each response holds the whole ranking rather
        // than pages.
        mSmartLayout.setEnableLoadMore(false);

        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));


        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });


        getData();
    }

    private void refresh() {

        sucaiList.clear();
        // Clears the no-more-data footer state before refetching, although load-more is disabled
        // here.
        mSmartLayout.resetNoMoreData();

        getData();

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_rank;
    }

    private void getData() {
        // The blocking progress dialog appears only for the initial load; during a pull-to-refresh
        // the header already shows progress.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(mCtx);
        }
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        // The server picks the ranking from the same "Data" key the fragment received as an
        // argument.
        commMap.put("Data", data);

        JSONObject jsonObject = new JSONObject(commMap);

        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getRankingList, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {
                cancelDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                Type listType = new TypeToken<ArrayList<RankBean>>() {
                }.getType();


                // The result is parsed as a JSON array of RankBean objects.
                ArrayList<RankBean> datas = (ArrayList<RankBean>) JsonUtil.parseJson(result, listType);
                // A new adapter replaces the old one only when the list is non-empty; an empty or
                // unparseable result leaves the previous rows on screen.
                if (datas != null && datas.size() > 0) {
                    RankAdapter adapter = new RankAdapter(mCtx, datas);

                    mRv.setAdapter(adapter);

                }

            }

            @Override
            public void onFailed(int code, String msg) {
                cancelDialog();
                // A failed request still closes the dialog and the refresh indicator so the user
                // can pull again.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
            }
        });

    }


}
