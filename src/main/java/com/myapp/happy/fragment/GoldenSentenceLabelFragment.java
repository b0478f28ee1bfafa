/*
 * Lists sentence items for one label in a vertical list with pull-to-refresh and load-more, and
 * opens the detail screen on tap. initView copies key, type and typeId from the arguments;
 * initData then builds the list, wires the refresh layout and loads page 1. getData sends typeId
 * and type as TypeId and OrderBy with a page of limit items. It shows the loading dialog only when
 * no pull gesture is running, and it ends whichever refresh or load-more state is active when the
 * answer arrives.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.GoldenSentenceLabelAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoldenSentenceLabelFragment extends BaseFragment {
    SmartRefreshLayout mSmartLayout;
    EmptyRecyclerView mRv;
    RelativeLayout rlEmpty;
    /**
     * Set from getActivity in initView; initData hands it to the adapter and to the request, so it
     * relies on initView having run first.
     */
    private Context mCtx;
    private int page = 1;
    private int limit = 10;
    private String key = "";
    private String type = "";
    private String typeId = "";
    /**
     * List handed to the adapter at construction; refresh clears it before reloading.
     */
    private ArrayList<SucaiBean> sucaiList;
    private GoldenSentenceLabelAdapter adapter;

    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            key = bundle.getString("key", "");
            type = bundle.getString("type","");
            typeId = bundle.getString("typeId","");
        }
    }

    @Override
    public void initData() {
        super.initData();
        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setEmptyView(rlEmpty);
        mRv.setItemAnimator(null);
        adapter = new GoldenSentenceLabelAdapter(mCtx, sucaiList);
        mRv.setAdapter(adapter);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        //刷新开关
        mSmartLayout.setEnableRefresh(true);
        //启用加载
        mSmartLayout.setEnableLoadMore(true);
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request. It is moved back only if the request
                // fails while the layout is still loading.
                page += 1;
                getData();
            }
        });

        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                if (data == null)
                    return;
                Intent intent = new Intent(mCtx, GoldenSentenceDetailActivity.class);
                // Posted sticky so the detail activity can still read the bean after it starts.
                EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                startActivity(intent);
            }
        });
        getData();
    }

    /**
     * Clears the list and the no-more-data flag, so load-more works again after a reset, then
     * reloads page 1.
     */
    private void refresh() {
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    private void getData() {
        // During a pull gesture the layout already shows its own indicator, so the dialog appears
        // only for loads that no gesture started.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(mCtx);
        }
        Map<String, Object> requestMap = CommonData.getCommMap(mCtx);
        requestMap.put("DataType", "EverydayTextDataType");
        requestMap.put("Page", page);
        requestMap.put("Limit", limit);
        requestMap.put("TypeId", typeId);
        requestMap.put("OrderBy", type);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getDataList, requestMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                cancelDialog();
                // Both checks are needed because one callback serves refresh and load-more alike.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> mList = JsonUtil.parseJson(json, new TypeToken<List<SucaiBean>>() {
                }.getType());
                // A non-empty page 1 replaces the list and later pages are appended. An empty page
                // 1 clears the adapter so the empty view set on mRv can show. An empty later page
                // keeps the advanced page and marks the footer as having no more data.
                if (mList != null && mList.size() > 0) {
                    if (page == 1) {
                        adapter.refreshData(mList);
                    } else {
                        adapter.addDataRefresh(mList);
                    }
                } else {
                    if (page == 1)
                        adapter.refreshData(null);
                    else
                        mSmartLayout.setNoMoreData(true);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                cancelDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    // For example, a failed load of page 4 sets page back to 3, so the next
                    // load-more asks for page 4 again. A failed refresh leaves page at 1.
                    if (page > 1) {
                        page -= 1;
                    }
                }
            }
        });

    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_golden_sentence_label;
    }
}
