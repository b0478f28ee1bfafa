/*
 * Shows a two-column staggered grid of head-image items for one category, loaded from the server
 * ten at a time. initData reads the category id from the launching intent, sets up the grid, the
 * refresh header and the load-more footer, then calls getData for page 1. Pull-to-refresh goes
 * through refresh, which resets the page and both lists; load-more raises page before calling
 * getData. getData posts the page request and either replaces the adapter contents (page 1) or
 * appends to them, and it also appends the wrapped results to sucaiList. Tapping a cell passes the
 * whole loaded list to the detail screen as a sticky bus event, and SucaiBean events posted on the
 * bus redraw the cells they match.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.atech.staggedrv.GridItemDecoration;
import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.TouxiangListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.MessageEvent;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.TTAdManagerHolder;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class TouXiangKongListActivity extends BaseActivity {
    /**
     * Package-visible rather than private so the view binding can assign this field and mRv when
     * the layout is bound.
     */
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private Context mCtx;
    /**
     * Holds every item loaded since the last refresh, in the order the adapter received them;
     * Event looks up ids here by adapter position.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    /**
     * Category id from the "id" intent extra, -1 when absent; it is sent as TypeId and forwarded
     * to the detail screen.
     */
    private int id;
    private TouxiangListAdapter touxiangNewsAdapter;
    /**
     * 1-based number of the page last requested; load-more raises it before the request and
     * refresh resets it to 1.
     */
    private int page = 1;
    private TTAdNative mTTAdNative;

    private StaggeredGridLayoutManager layManager;

    public void onClcik(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData so the bus stops delivering SucaiBean events to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_tou_xiang_kong_list;
    }

    @Subscribe
    public void Event(SucaiBean msgEvent) {
        if (msgEvent != null) {
            try {
                for (int i = 0; i < touxiangNewsAdapter.getmData().size(); i++) {
                    if (msgEvent.getId() == sucaiList.get(i).getSucaiBean().getId()) {
                        touxiangNewsAdapter.notifyItemChanged(i);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        mCtx = this;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        id = getIntent().getIntExtra("id", -1);
        // From here until onDestroy this activity receives SucaiBean events.
        EventBus.getDefault().register(this);
        sucaiList = new ArrayList<>();
        touxiangNewsAdapter = new TouxiangListAdapter(mCtx, this);
        // Two vertical columns; the scroll listener below depends on this because it passes a
        // two-slot array, one slot per span.
        layManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRv.setLayoutManager(layManager);
        mRv.addItemDecoration(new GridItemDecoration(mCtx, 10, 2));
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                int[] items = new int[2];
                // Fills items with the first fully visible position in each of the two columns.
                layManager.findFirstCompletelyVisibleItemPositions(items);
                //不在滚动状态且items中有一个等于1时，清空缓存，重新排列
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (items[0] == 1 || items[1] == 1)) {
                    layManager.invalidateSpanAssignments();
                }
            }
        });
        mRv.setAdapter(touxiangNewsAdapter);
        // Keeps the footer attached to the last item once no-more-data has been signalled.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is stepped back in onError if the request fails.
                page++;
                getData();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        touxiangNewsAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, int position) {
                try {
                    Intent intent = new Intent(mCtx, TouXiangDetailActivity.class);
                    intent.putExtra("position", position);

                    List<FeedAdListBean> ml = touxiangNewsAdapter.getmData();
                    // The full adapter list goes as a sticky MessageEvent instead of an intent
                    // extra, so the detail screen reads it from the bus; position picks the tapped
                    // item within that list.
                    EventBus.getDefault().postSticky(new MessageEvent(ml));
                    // The current page number goes out as "index" along with the category id; for
                    // example, after two load-mores it is 3.
                    intent.putExtra("index", page);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // First load of page 1; the dialog appears because the layout is neither refreshing nor
        // loading at this point.
        getData();
    }

    /**
     * Empties the adapter and sucaiList before fetching page 1, so the new page replaces stale
     * items instead of following them.
     */
    private void refresh() {
        if (touxiangNewsAdapter != null) {
            touxiangNewsAdapter.refreshData(null);
        }
        sucaiList.clear();
        page = 1;
        getData();
    }

    private void getData() {
        // The blocking dialog appears only for loads the user did not start by pulling;
        // pull-to-refresh and load-more already show their own header or footer.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog("资源加载中...");
        }
      /*  本列表数据样式 DataType=HeadImageDataType ，传递二级分类Id
                */
        Map<String, Object> paramsMap = CommonData.getCommMap(mCtx);
        paramsMap.put("DataType", "HeadImageDataType");
        paramsMap.put("TypeId", id);
        paramsMap.put("Page", page);
        // Page size is 10, the same number the size check in onSuccess uses.
        paramsMap.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(paramsMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this).upJson(jsonObject).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        stopDialog();
                        // The gesture that started this request is closed before parsing, so the
                        // header or footer stops spinning even when the body is unusable.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        if (bean != null) {
                            if (bean.getCode() == 0) {
                                List<SucaiBean> list1 = bean.getData();
                                if (CommUtils.listNotEmpty(list1)) {
                                    mSmartLayout.setEnableLoadMore(true);
                                    // A short page means the server has no more items. For
                                    // example, 6 items on page 3 are still added, and the footer
                                    // switches to no-more-data.
                                    if (list1.size() < 10) {
                                        mSmartLayout.finishLoadMoreWithNoMoreData();
                                    }
                                    List<FeedAdListBean> list = new ArrayList<>();
                                    // Each SucaiBean is wrapped in a FeedAdListBean because the
                                    // adapter works with that type.
                                    for (int j = 0; j < list1.size(); j++) {
                                        FeedAdListBean bean1 = new FeedAdListBean();
                                        bean1.setSucaiBean(list1.get(j));
                                        list.add(bean1);
                                    }
                                    sucaiList.addAll(list);
                                    if (page == 1) {
                                        touxiangNewsAdapter.refreshData(list);
                                    } else {
                                        touxiangNewsAdapter.addDataRefresh(list);
                                    }
                                } else {
                                    // A page with no items turns load-more off and tells the user
                                    // there is nothing more to load.
                                    mSmartLayout.setEnableLoadMore(false);
                                    ToastUtils.showShort("没有更多数据了");
                                }
                            } else {
                                // A non-zero code or an unparsable body also stops further paging,
                                // without a message.
                                mSmartLayout.setEnableLoadMore(false);
                            }
                        } else {
                            mSmartLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        stopDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            page--;
                            mSmartLayout.finishLoadMore();
                        }
                        // In every error case the response message is shown to the user.
                        com.myapp.happy.util.ToastUtils.showToast(mCtx, response.message());
                    }
                });
    }
}
