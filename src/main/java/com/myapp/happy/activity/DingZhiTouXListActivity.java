/*
 * Shows a horizontal row of categories above a two-column grid of items, loaded page by page from
 * the server, with pull-to-refresh and load-more on a SmartRefreshLayout. initData calls getType,
 * which loads the categories, puts an extra entry with id -1 first, selects it and loads its first
 * page. Category taps and refresh gestures go through refresh, which resets page to 1, while
 * load-more raises page before calling getData. page, currentBean and requestSeq are shared
 * between these paths and the asynchronous callbacks, and requestSeq lets only the newest
 * request's response change the list.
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
import com.myapp.happy.adapter.DingZhiTouXListAdapter;
import com.myapp.happy.adapter.WechatHongBaoTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.DingZhiTouXBean;
import com.myapp.happy.bean.GiftBean;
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DingZhiTouXListActivity extends BaseActivity {
    RecyclerView mTypeRv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private WechatHongBaoTypeAdapter mTypeAdapter;
    /**
     * One-based page last requested; load-more raises it before the request and a failed load-more
     * lowers it again.
     */
    private int page = 1;
    private DingZhiTouXListAdapter wenAnAdapter;
    /**
     * Category whose items are shown; null until getType succeeds, and each refresh and load-more
     * requests it again.
     */
    private GiftBean currentBean;
    private String nowDate;
    private String spStr = "friend_wen_an_";
    private int maxCount = 10;
    /**
     * Counter of list requests; each getData call takes the next value, and a callback whose value
     * no longer matches leaves the screen alone.
     */
    private int requestSeq;
    @Override
    protected int getResourceId() {
        return R.layout.activity_ding_zhi_tou_x_list;
    }

    @Override
    protected void initView() {
        mTypeRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mTypeAdapter = new WechatHongBaoTypeAdapter(context);
        mTypeRv.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                mTypeAdapter.setClick(position);
                currentBean = data;
                refresh();
            }
        });
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        nowDate = sdf.format(new Date());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        mRv.setLayoutManager(layoutManager);
        wenAnAdapter = new DingZhiTouXListAdapter(context);
        mRv.setAdapter(wenAnAdapter);
        wenAnAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<DingZhiTouXBean>() {
            @Override
            public void onClick(DingZhiTouXBean data, int position) {
                Intent intent = new Intent(context, DingZhiTouXDetailActivity.class);
                // postSticky keeps the event for subscribers that register later, so posting
                // before startActivity lets the detail screen read the tapped item once it has
                // started.
                EventBus.getDefault().postSticky(new CommonMessageEvent(EventType.DING_ZHI_TOU_X, data));
                startActivity(intent);
            }
        });
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        // page is raised before getData so the request asks for the next page; if the request
        // fails, onFailed lowers it back.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData(currentBean);
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    /**
     * Clears the shown items at once and resets the no-more-data flag, so load-more works again
     * after an earlier empty page, then asks for page 1 of currentBean.
     */
    private void refresh() {
        if (wenAnAdapter != null) {
            wenAnAdapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData(currentBean);
    }

    /**
     * Loads the categories; on an empty list or a failure nothing else happens, currentBean stays
     * null, and later gestures end in getData's null branch.
     */
    private void getType() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("PValue", "HeadShopDataType");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDateType, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataStr) {
                List<GiftBean> list = (List<GiftBean>) JsonUtil.parseJson(dataStr, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // Extra first entry with id -1; getData sends its disValue "rec" as OrderBy
                    // instead of a type id.
                    GiftBean bean = new GiftBean();
                    bean.setDisName("推荐");
                    bean.setDisValue("rec");
                    bean.setId(-1);

                    list.add(0, bean);
                    mTypeAdapter.refreshData(list);
                    mTypeAdapter.setClick(0);
                    getData(list.get(0));
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Also stores dataBean as currentBean, so later refresh and load-more calls reuse this type.
     * A null dataBean only ends the gesture in progress; nothing is loaded, so page stays 1.
     */
    private void getData(GiftBean dataBean) {
        // page is reset even after load-more raised it: with no category loaded, a pull up raises
        // page to 2 and this branch puts it back to 1.
        if (dataBean == null) {
            page = 1;
            mSmartLayout.finishRefresh();
            mSmartLayout.finishLoadMore();
            return;
        }
        currentBean = dataBean;
        // Example: tapping one category (seq 1) and then another (seq 2) before the first answers
        // makes the first response return early, so it cannot overwrite the second category's
        // items.
        final int seq = ++requestSeq;
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
        }
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Page", page);
        map.put("Limit", 20);
        if (dataBean.getId() != -1) {
            map.put("typeId", dataBean.getId());
        } else {
            map.put("OrderBy", dataBean.getDisValue());
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.GET_DING_ZHI_TOU_X_LIST, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataStr) {
                stopDialog();
                // stopDialog runs before this check, so even a stale response dismisses the
                // dialog; the stale response then leaves the gesture to be finished by the newer
                // request's callback.
                if (seq != requestSeq) {
                    return;
                }
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<DingZhiTouXBean> bean = (List<DingZhiTouXBean>) JsonUtil.parseJson(dataStr, new TypeToken<List<DingZhiTouXBean>>() {
                }.getType());
                // Page 1 replaces the items and later pages append; an empty first page shows an
                // empty list, while an empty later page sets no-more-data so the footer stops
                // asking for more.
                if (bean != null && bean.size() > 0) {
                    if (page == 1) {
                        wenAnAdapter.refreshData(bean);
                    } else {
                        wenAnAdapter.addDataRefresh(bean);
                    }
                } else {
                    if (page == 1) {
                        wenAnAdapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                if (seq != requestSeq) {
                    return;
                }
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // Undoes the raise made by load-more, so a failed page 3 leaves page at 2 and the
                // retry requests 3 again; the guard keeps page at 1 after a failed refresh.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    protected void initData() {
        getType();
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bill:
                startActivity(new Intent(context, DingZhiTouXBillListActivity.class));
                break;
            default:
                break;
        }
    }
}
