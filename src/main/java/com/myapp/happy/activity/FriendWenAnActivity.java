/*
 * Shows a vertical list of categories and a vertical list of text items loaded page by page, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. initData calls getType, which puts two
 * entries with id -1 ahead of the server's categories, selects the first and loads it. Category
 * taps and refresh gestures reset page through refresh, while load-more raises page before
 * getData. Long-pressing an item copies its title, directly for a user whose stored VIP flag is 1,
 * otherwise against a per-day count in SPStaticUtils that a watched ad refills.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.FriendDateTypeAdapter;
import com.myapp.happy.adapter.FriendWenAnAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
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

public class FriendWenAnActivity extends BaseActivity {
    RecyclerView mTypeRv;
    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private FriendDateTypeAdapter mTypeAdapter;
    /**
     * One-based page last requested; raised by load-more and lowered again when that load fails or
     * finds no category.
     */
    private int page = 1;
    private FriendWenAnAdapter wenAnAdapter;
    private GiftBean currentBean;
    /**
     * Date as yyyy-MM-dd, fixed when initView runs, so the copy count is kept per day of opening;
     * a screen left open past midnight keeps the earlier day's key.
     */
    private String nowDate;
    private String spStr = "friend_wen_an_";
    /**
     * Copies granted by one watched ad, the ad's own copy included.
     */
    private int maxCount = 10;

    @Override
    protected int getResourceId() {
        return R.layout.activity_friend_wen_an;
    }

    @Override
    protected void initView() {
        mTypeRv.setLayoutManager(new LinearLayoutManager(context));
        mTypeAdapter = new FriendDateTypeAdapter(context);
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
        mRv.setLayoutManager(new LinearLayoutManager(context));
        wenAnAdapter = new FriendWenAnAdapter(context);
        mRv.setAdapter(wenAnAdapter);
        wenAnAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                // A stored VIP flag of 1 copies without limit; any other value, including the
                // default 0 when nothing is stored, goes through the daily count.
                int vipStatus = (int) (Integer) SPUtils.get(context, "user_vip_message_sp", 0);
                if (vipStatus == 1) {
                    CommonUtils.copy(context, data.getTitile());
                } else {
                    // Remaining copies for today under the key spStr + nowDate; 0 covers both a
                    // new day and a used-up quota.
                    int have = SPStaticUtils.getInt(spStr + nowDate, 0);
                    if (have == 0) {
                        initVipOrAd("解锁朋友圈文案","观看一次视频可复制10条文案", R.mipmap.ad_book_bg, data.getId() + "", new OnVipOrAdListener() {
                            @Override
                            public void onAdFinish() {
                                CommonUtils.copy(context, data.getTitile());
                                // Stores 9, since this copy already uses one of the 10 the ad
                                // grants.
                                SPStaticUtils.put(spStr + nowDate, maxCount - 1);
                            }

                            @Override
                            public void onUseDouFinish() {
                                // This path copies without touching the stored count.
                                CommonUtils.copy(context, data.getTitile());
                            }
                        });
                    } else {
                        // Example: with 9 left the copy is made and 8 is stored; after the ninth
                        // such copy the count reaches 0 and the next long-press shows the ad
                        // dialog again.
                        have--;
                        CommonUtils.copy(context, data.getTitile());
                        SPStaticUtils.put(spStr + nowDate, have);
                    }
                }
            }
        });
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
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
     * Clears the list, resets the no-more-data flag so an earlier empty page no longer blocks
     * load-more, and requests page 1 of currentBean.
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
     * Requests the "PhraseDataType" categories; on failure or an empty list nothing more happens,
     * leaving currentBean null.
     */
    private void getType() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("PValue", "PhraseDataType");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDateType, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataStr) {
                List<GiftBean> list = (List<GiftBean>) JsonUtil.parseJson(dataStr, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    // Two extra entries lead the list, both with id -1, so each is requested by
                    // OrderBy with its disValue, "hot" or "new"; index 0 is then selected and
                    // loaded.
                    GiftBean bean = new GiftBean();
                    bean.setDisName("热门");
                    bean.setDisValue("hot");
                    bean.setId(-1);

                    GiftBean bean1 = new GiftBean();
                    bean1.setDisName("最新");
                    bean1.setDisValue("new");
                    bean1.setId(-1);

                    list.add(0, bean);
                    list.add(1, bean1);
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

    private void getData(GiftBean dataBean) {
        // Assigned before the null check, so a null argument also leaves currentBean null.
        currentBean = dataBean;
        if (dataBean == null) {
            mSmartLayout.finishRefresh();
            // Only a load-more raised page, so only that case lowers it; a refresh already has
            // page 1.
            if (mSmartLayout.getState() == RefreshState.Loading) {
                page--;
                mSmartLayout.finishLoadMore();
            }
            return;
        }
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
        }
        Map<String, Object> map = CommonData.getCommMap(context);
        // Each request names "PhraseDataType", the same value getType sends as PValue.
        map.put("DataType", "PhraseDataType");
        map.put("Page", page);
        map.put("Limit", 20);
        if (dataBean.getId() != -1) {
            map.put("TypeId", dataBean.getId());
        } else {
            map.put("OrderBy", dataBean.getDisValue());
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataStr) {
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> bean = (List<SucaiBean>) JsonUtil.parseJson(dataStr, new TypeToken<List<SucaiBean>>() {
                }.getType());
                // Page 1 replaces the items and later pages append; an empty first page clears the
                // list, while an empty later page sets no-more-data.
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
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                // A failed load-more lowers page, so a failed page 3 leaves 2 and the retry
                // requests 3 again; a failed refresh leaves page at 1.
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    page--;
                    mSmartLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void initData() {
        getType();
    }

    /**
     * Reached from the back button through the view binding class.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
