/*
 * Shows a paged list of text items for one chosen day, fetched from the server ten at a time
 * through pull-to-refresh and load-more. The selected day lives in yearS, monthS and dayS and is
 * rendered into dateStr, which both labels tvDate and bounds each request's BeginTime and EndTime.
 * Picking a new date rebuilds dateStr and restarts from page 1. Tapping an item needs a stored
 * phone number, then opens the detail screen for VIP users or for a day already unlocked today.
 * Otherwise a dialog offers VIP, a rewarded ad or a dou payment, and the last two record the
 * unlock under a key of today's date plus the selected date.
 */
package com.myapp.happy.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.WenAnNewAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.EmptyRecyclerView;
import com.myapp.happy.view.VipOrAdDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class WenAnActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    EmptyRecyclerView mRv;
    RelativeLayout rlEmpty;
    TextView tvDate;
    /**
     * Every successfully loaded page is appended here, and refresh clears it.
     */
    private ArrayList<FeedAdListBean> sucaiList;
    /**
     * One-based page number sent as Page.
     */
    private int page = 1;
    private WenAnNewAdapter wenAnAdapter;
    private VipOrAdDialog vipOrAdDialog;
    private SucaiBean sucaiBean;
    /**
     * Selected day as yyyy-MM-dd, rebuilt by formatDate whenever the date fields change.
     */
    private StringBuilder dateStr;
    private int yearS;
    /**
     * Zero-based month as in Calendar.MONTH and DatePicker, so formatDate adds 1 before printing
     * it.
     */
    private int monthS;
    private int dayS;
    /**
     * Today's date, used as the prefix of every unlock key, so an unlock only holds for the day it
     * was made on.
     */
    private String nowDate;
    /**
     * Adapter position of the last tapped item; Event writes the returned bean back to this
     * position.
     */
    private int selectPosition = 0;

    @Override
    protected int getResourceId() {
        return R.layout.activity_wenan;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        initDate();
    }

    /**
     * Takes today both as the nowDate string and as the selected year, month and day, so the first
     * load shows today's items.
     */
    private void initDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        nowDate = df.format(new Date());
        Calendar cal = Calendar.getInstance();
        yearS = cal.get(Calendar.YEAR);
        monthS = cal.get(Calendar.MONTH);
        dayS = cal.get(Calendar.DAY_OF_MONTH);
        formatDate();
    }

    /**
     * Zero-pads month and day; for example, yearS 2022, monthS 2 and dayS 5 give "2022-03-05". It
     * writes to tvDate, so the view must already be bound when this runs.
     */
    private void formatDate() {
        dateStr = new StringBuilder();
        dateStr.append(yearS);
        dateStr.append("-");
        if (monthS + 1 < 10) {
            dateStr.append("0" + (monthS + 1));
        } else {
            dateStr.append((monthS + 1));
        }
        dateStr.append("-");
        if (dayS < 10) {
            dateStr.append("0" + dayS);
        } else {
            dateStr.append(dayS);
        }
        tvDate.setText(dateStr.toString());
    }


    public void goLogin() {
        NewLoginActivity.start(context);
    }


    @Override
    public void initData() {
        super.initData();
        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(context));
        wenAnAdapter = new WenAnNewAdapter(this);
        mRv.setAdapter(wenAnAdapter);
        // The empty layout is shown by the recycler view whenever the adapter holds no items.
        mRv.setEmptyView(rlEmpty);
        // Removing the animator means a refresh of the whole list redraws without item animations.
        mRv.setItemAnimator(null);
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setEnableLoadMore(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before fetching and stepped back if the fetch fails;
                // refresh() resets it to 1.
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
        wenAnAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, final int position) {
                // Without a saved phone number the user is sent to login, and nothing else
                // happens.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    goLogin();
                    return;
                }
                // The bean is read from the adapter's data at the tapped position, which is also
                // the position Event later updates.
                FeedAdListBean bean = wenAnAdapter.getmData().get(position);
                selectPosition = position;
                sucaiBean = bean.getSucaiBean();
                if (sucaiBean == null) {
                    return;
                }
                Map<String, Object> eventInfo = new HashMap<>();
                eventInfo.put("uid", sucaiBean.getId());
                UmUtils.eventStatistics(context, "Click_Text_Cell", eventInfo);
                // A stored VIP flag of 1 skips every unlock check.
                int user_vip_message = (int) SPUtils.get(context, "user_vip_message_sp", 0);
                if (user_vip_message == 1) {
                    goDetail();
                } else if (SPStaticUtils.getBoolean(nowDate + "-" + dateStr.toString(), false)) {
                    // the selected day's texts were already unlocked today
                    goDetail();
                } else {
                    // The dialog is built once and reused, and its buttons act on the sucaiBean
                    // field, so a reused dialog still targets the item tapped most recently.
                    if (vipOrAdDialog == null) {
                        vipOrAdDialog = new VipOrAdDialog(context, R.style.Dialog, "解锁文案",
                                "观看一次视频解锁当天全部文案", R.mipmap.ad_bg_wenan) {
                            @Override
                            public void onClick(View view) {
                                super.onClick(view);
                                switch (view.getId()) {
                                    case R.id.tv_vip:
                                        startActivity(new Intent(context, HuiyuanActivity.class));
                                        dismiss();
                                        break;
                                    case R.id.tv_ad:
                                        startAds();
                                        dismiss();
                                        break;
                                    case R.id.ll_yue_dou:
                                        useDou();
                                        dismiss();
                                        break;
                                }
                            }
                        };
                    }
                    if (!vipOrAdDialog.isShowing()) {
                        vipOrAdDialog.show(context);
                    }
                }
            }
        });
        getData();
    }

    /**
     * Posts a collection request with the item id, type 3 and useDouDown 1. On success the day is
     * unlocked and the detail opens. On failure only the loading dialog closes, so the day stays
     * locked.
     */
    private void useDou() {
        showDialog("加载中");
        Map map = CommonData.getCommMap(context);
        map.put("dataId", sucaiBean.getId() + "");
        map.put("colleTye", "3");
        map.put("useDouDown", "1");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                stopDialog();
                startUse();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    /**
     * Hands the selected bean to the detail screen as the "ser" extra.
     */
    private void goDetail() {
        Intent intent = new Intent(context, WenAnDetailActivity.class);
        intent.putExtra("ser", sucaiBean);
        context.startActivity(intent);
    }

    /**
     * Once the ad reports it has finished, zan is called with 3 and the current bean, and then the
     * selected day is unlocked.
     */
    private void startAds() {
        AdManager.loadExc(context, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                zan(3, sucaiBean);
                startUse();
            }
        });
    }

    // marks the selected day as unlocked for today, then opens the detail
    private void startUse() {
        // For example, the key is "2022-03-07-2022-03-05" when the 5th is unlocked on the 7th, and
        // it no longer matches once nowDate changes.
        SPStaticUtils.put(nowDate + "-" + dateStr.toString(), true);
        goDetail();
    }

    /**
     * Clears the accumulated items and the no-more-data state so load-more works again, then
     * fetches page 1.
     */
    private void refresh() {
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    private void getData() {
        // The blocking dialog appears only for loads not started by a pull gesture, such as the
        // first load or a date change, because the refresh layout shows its own indicator
        // otherwise.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog("加载中");
        }
        Map options = CommonData.getCommMap(context);
        options.put("DataType", "GroupTextDataType");
        // The time range covers the whole selected day.
        options.put("BeginTime", dateStr.toString() + " 00:00:00");
        options.put("EndTime", dateStr.toString() + " 23:59:59");
        options.put("Page", page);
        // Captures the page this request is for, so the callbacks can tell whether a newer request
        // has since changed page.
        final int requestPage = page;
        // The limit of 10 matches the size check below that detects the last page.
        options.put("Limit", 10);

        JSONObject jsonObject1 = new JSONObject(options);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this)
                .upJson(jsonObject1).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                UmUtils.eventStatistics(context, "Network_Request_Text", null);
                stopDialog();
                // The refresh or load indicators are stopped before the stale check, so the
                // spinner ends even when the response is dropped.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                // Stale responses are dropped; for example, if a load-more for page 3 is in flight
                // and the user refreshes, page becomes 1 and the page-3 result is ignored.
                if (requestPage != page) {
                    return;
                }
                LogUtils.eTag("dev_log", response.body());
                ResourceBean bean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                // A response that cannot be parsed, or one with a non-zero code, empties the list
                // and turns off load-more.
                if (bean == null) {
                    mSmartLayout.setEnableLoadMore(false);
                    wenAnAdapter.refreshData(null);
                    return;
                }
                if (bean.getCode() != 0) {
                    mSmartLayout.setEnableLoadMore(false);
                    wenAnAdapter.refreshData(null);
                    return;
                }
                List<SucaiBean> mData = bean.getData();
                if (CommUtils.listNotEmpty(mData)) {
                    mSmartLayout.setEnableLoadMore(true);
                    // A short page marks the end; for example, 7 items on page 2 show the
                    // no-more-data footer.
                    if (mData.size() < 10) {
                        mSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Each item is wrapped in a FeedAdListBean because the adapter holds that
                    // type.
                    List<FeedAdListBean> list = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        FeedAdListBean feedAdListBean = new FeedAdListBean();
                        feedAdListBean.setSucaiBean(mData.get(i));
                        list.add(feedAdListBean);
                    }
                    sucaiList.addAll(list);
                    // Page 1 replaces the adapter content, and later pages are appended.
                    if (page == 1) {
                        wenAnAdapter.refreshData(list);
                    } else {
                        wenAnAdapter.addDataRefresh(list);
                    }
                } else {
                    // An empty result clears the list only on page 1, and in every case it marks
                    // that no more data exists.
                    if (page == 1) {
                        wenAnAdapter.refreshData(null);
                    }
                    mSmartLayout.finishLoadMoreWithNoMoreData();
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
                    // Undoes the earlier increment only if this request is still the latest and
                    // was not page 1; for example, a failed page 3 sets page back to 2, so the
                    // next load-more asks for page 3 again.
                    if (requestPage > 1 && page == requestPage) {
                        page--;
                    }
                    mSmartLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Opens a date picker that starts on the current selection. Choosing a day rebuilds dateStr
     * and reloads from page 1.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_date) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                    yearS = year;
                    monthS = month;
                    dayS = dayOfMonth;
                    formatDate();
                    refresh();
                }

            }, yearS, monthS, dayS);
            // Selectable days run from 2021-12-01 up to today.
            datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
            datePickerDialog.getDatePicker().setMinDate(TimeUtils.string2Millis("2021-12-01", "yyyy-MM-dd"));
            datePickerDialog.show();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus no longer delivers to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the bean at the last tapped position with the one carried by a WENAN event. Any
     * exception is swallowed, such as an index that no longer exists after the list was reloaded.
     */
    @Subscribe
    public void Event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == EventType.WENAN) {
            try {
                wenAnAdapter.getmData().get(selectPosition).setSucaiBean((SucaiBean) messageEvent.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
