/*
 * Shows a horizontal row of hong bao categories above a two-column, paged grid of items for the
 * selected category, with SmartRefreshLayout handling pull-to-refresh and load-more. initData
 * calls getType, which fetches the categories, puts two ordering entries with id -1 at the front,
 * selects the first one and loads its page 1. Category clicks and pull-down both go through
 * refresh(), which empties the grid and restarts at page 1, while load-more increments page before
 * requesting. getData's callback drops replies whose category or page no longer match currentBean
 * and page, so late responses are not mixed into the grid. Tapping an item posts it as a sticky
 * event and then opens the detail screen.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.WechatHongBaoListAdapter;
import com.myapp.happy.adapter.WechatHongBaoTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.HongBaoBean;
import com.myapp.happy.eventbus.CommonMessageEvent;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WechatHongBaoListActivity extends BaseActivity {

    /**
     * One-based page of the grid list: reset to 1 by refresh, incremented before a load-more
     * request, and stepped back when that request fails while it is still current.
     */
    private int page = 1;
    RecyclerView mTypeRv;
    SmartRefreshLayout mSmartLayout;
    private WechatHongBaoTypeAdapter mTypeAdapter;
    RecyclerView mRv;
    private WechatHongBaoListAdapter wenAnAdapter;
    private String nowDate;
    private String spStr = "friend_wen_an_";
    private int maxCount = 10;
    /**
     * Category whose list is shown; it is set by clicks and by getData, and reply callbacks
     * compare it by reference to spot replies meant for an older selection.
     */
    private GiftBean currentBean;

    @Override
    protected void initView() {
        mTypeRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new WechatHongBaoTypeAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        // Highlighting the tapped category and making it current before refresh() means the reload
        // and the selected tab always match.
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });
        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        mRv.setLayoutManager(manager);
        wenAnAdapter = new WechatHongBaoListAdapter(context);
        mRv.setAdapter(wenAnAdapter);
        wenAnAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<HongBaoBean>() {
            @Override
            public void onClick(HongBaoBean data, int position) {
                Intent intent = new Intent(context, WechatHongBaoDetailActivity.class);
                // The event is posted sticky before the detail activity starts, so it stays
                // available to a subscriber that registers after the post.
                EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.WECHAT_HONG_BAO, data));
                startActivity(intent);
            }
        });

        // When the list is marked as having no more data, the footer follows the content instead
        // of staying pinned.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        // 上拉加载
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is raised before sending; if the request fails, onFailed in getData
                // lowers it again so the same page is requested next time.
                page++;
                getData(currentBean);
            }
        });
        // 下拉刷新
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Clears the grid at once so old items do not stay visible while waiting, and resetNoMoreData
     * re-enables load-more after an earlier empty page ended it.
     */
    private void refresh() {
        if (wenAnAdapter != null) {
            wenAnAdapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData(currentBean);
    }

    private void getType() {
        Map map = CommonData.getCommMap(context);
        map.put("PValue", "HongBaoType");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDateType, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id, String result) {
                List<GiftBean> categoryBeans;
                Type listType = new TypeToken<List<GiftBean>>() {
                }.getType();
                // Only a non-empty parsed list is used; a null or empty result leaves the category
                // row empty and no list request is made.
                categoryBeans = (List<GiftBean>) JsonUtil.parseJson(result, listType);
                if (categoryBeans != null && categoryBeans.size() > 0) {
                    // Both extra entries use id -1, which getData reads as "send disValue as
                    // OrderBy" rather than "send TypeId", so they give ordered lists instead of
                    // filtered ones.
                    GiftBean bean=new GiftBean();
                    bean.setDisName("热门");
                    bean.setDisValue("hot");
                    bean.setId(-1);
                    GiftBean bean2=new GiftBean();
                    bean2.setDisName("最新");
                    bean2.setDisValue("new");
                    bean2.setId(-1);
                    categoryBeans.add(0,bean);
                    categoryBeans.add(1,bean2);
                    mTypeAdapter.refreshData(categoryBeans);
                    mTypeAdapter.setClick(0);
                    // Index 0 is now the inserted "hot" entry, so the first list shown is the hot
                    // ordering (OrderBy=hot) with a highlight that matches it.
                    getData(categoryBeans.get(0));
                }
            }

            @Override
            public void onFailed(int id, String result) {
            }
        });
    }

    /**
     * Sends a request for the current page of dataBean's list, 20 items per page, and either
     * replaces the grid (page 1) or appends to it (later pages).
     */
    private void getData(final GiftBean dataBean) {
        currentBean = dataBean;
        // No category loaded yet: stop the refresh/load animation and do nothing
        if (dataBean == null) {
            mSmartLayout.finishRefresh();
            mSmartLayout.finishLoadMore();
            return;
        }
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
        }
        Map map = CommonData.getCommMap(context);
        map.put("DataType", "HongBaoType");
        // Captured when the request is sent; e.g. a page-3 request whose reply arrives after a
        // pull-down has reset page to 1 is dropped, because 3 != 1.
        final int requestPage = page;
        map.put("Page", requestPage);
        map.put("Limit", 20);
        if (dataBean.getId() != -1) {
            map.put("TypeId", dataBean.getId());
        } else {
            map.put("OrderBy", dataBean.getDisValue());
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getHongBaoList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id, String result) {
                stopDialog();
                // The animations are stopped before the stale check, so the spinner still ends
                // when the reply is ignored.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // Reference comparison: a new click or refresh replaces currentBean or page, so
                // this reply belongs to a list that is no longer shown.
                if (dataBean != currentBean || requestPage != page) {
                    return;
                }

                List<HongBaoBean> categoryBeans;
                Type listType = new TypeToken<List<HongBaoBean>>() {
                }.getType();
                categoryBeans = (List<HongBaoBean>) JsonUtil.parseJson(result, listType);
                if (categoryBeans != null && categoryBeans.size() > 0) {
                    if (page == 1) {
                        wenAnAdapter.refreshData(categoryBeans);
                    } else {
                        wenAnAdapter.addDataRefresh(categoryBeans);
                    }
                } else {
                    // An empty first page clears the grid; an empty later page sets no-more-data,
                    // which blocks load-more until refresh() resets it.
                    if (page == 1) {
                        wenAnAdapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int id, String result) {
                stopDialog();
                // Example: a load-more from page 2 to 3 fails, page returns to 2, and the next
                // load-more asks for page 3 again. Page 1 is never lowered, and stale requests
                // leave page unchanged.
                if (requestPage > 1 && requestPage == page && dataBean == currentBean) {
                    page--;
                }
                mSmartLayout.finishRefresh();
                mSmartLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        getType();
    }

    /**
     * Click handler for the back and bill views, wired up in the view-binding class.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bill:
                startActivity(new Intent(context,WechatHongBaoBillListActivity.class));
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wechat_hong_bao;
    }
}
