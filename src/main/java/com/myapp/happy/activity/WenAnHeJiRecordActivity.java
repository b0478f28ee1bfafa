/*
 * Shows a paged list of text items for one chosen day, fetched from a server, and gates opening an
 * item behind login plus either VIP status or a per-day unlock. The chosen day lives in
 * yearS/monthS/dayS and is rendered into dateStr, which sets both the request's time window and
 * part of the unlock key. Pull-to-refresh, load-more and the date picker all go through refresh or
 * getData, which share the page counter. Tapping an item records its position so that a later
 * WENAN event can replace that row's data. The unlock is earned by watching an ad or by the useDou
 * request, and both end in startUse, which stores the flag and opens the detail screen.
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

/**
 * Views are assigned by the companion view binding before initView runs, because formatDate writes
 * to tvDate.
 */
public class WenAnHeJiRecordActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    EmptyRecyclerView mRv;
    RelativeLayout rlEmpty;
    TextView tvDate;
    private WenAnNewAdapter wenAnAdapter;
    private VipOrAdDialog vipOrAdDialog;
    /**
     * One-based page number sent as "Page"; it goes up on load-more, back to 1 on refresh, and
     * down again when a load-more request fails.
     */
    private int page = 1;
    private ArrayList<FeedAdListBean> sucaiList;
    private SucaiBean sucaiBean;
    /**
     * Adapter position of the last tapped item, used by the event handler to find which row to
     * update.
     */
    private int selectPosition = 0;
    /**
     * Device date as yyyy-MM-dd, fixed when the screen opens; it prefixes every unlock key, so
     * unlocks stop matching once the screen is opened on a later day.
     */
    private String nowDate;
    /**
     * Chosen day as yyyy-MM-dd, rebuilt by formatDate; read by getData, the unlock key and the
     * date label.
     */
    private StringBuilder dateStr;
    /**
     * Chosen year, month and day; monthS is zero-based like Calendar and DatePicker, and dayS is
     * one-based.
     */
    private int yearS;
    private int monthS;
    private int dayS;

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        initDate();
    }

    /**
     * Starts with today selected and shows it in tvDate.
     */
    private void initDate() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        nowDate = simpleDateFormat.format(new Date());

        Calendar instance = Calendar.getInstance();
        yearS = instance.get(Calendar.YEAR);
        //注意表示月份需要+1
        monthS = instance.get(Calendar.MONTH);
        dayS = instance.get(Calendar.DAY_OF_MONTH);
        formatDate();
    }

    /**
     * Pads month and day to two digits, so yearS=Y, monthS=2, dayS=5 gives "Y-03-05". Month 11
     * becomes "12".
     */
    private void formatDate() {
        dateStr = new StringBuilder();
        dateStr.append(yearS);
        dateStr.append("-");
        if (monthS + 1 < 10) {
            dateStr.append("0" + (monthS + 1));
        } else {
            dateStr.append(monthS + 1);
        }
        dateStr.append("-");
        if (dayS < 10) {
            dateStr.append("0" + dayS);
        } else {
            dateStr.append(dayS);
        }
        // The rebuilt string does not load anything by itself; callers that change the date must
        // call refresh afterwards.
        tvDate.setText(dateStr.toString());
    }

    public void goLogin() {
        NewLoginActivity.start(context);
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_wenan_new;
    }

    @Override
    public void initData() {
        super.initData();
        sucaiList = new ArrayList<>();
        mRv.setLayoutManager(new LinearLayoutManager(context));
        wenAnAdapter = new WenAnNewAdapter(this);
        mRv.setAdapter(wenAnAdapter);
        mRv.setEmptyView(rlEmpty);
        mRv.setItemAnimator(null);
        // Load-more and refresh are both turned on here, but getData turns load-more off when a
        // response cannot be parsed or has a non-zero code.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setEnableLoadMore(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {

                // The page is raised before the request, and onError lowers it again if this load
                // fails.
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
        // Item tap order: require a logged-in phone number, remember the row, report the click,
        // then open the item directly for VIP users or when today's unlock for the chosen day is
        // already stored, and otherwise offer the unlock dialog.
        wenAnAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, int position) {

                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    goLogin();
                    return;
                }

                FeedAdListBean feedAdListBean = wenAnAdapter.getmData().get(position);
                selectPosition = position;
                sucaiBean = feedAdListBean.getSucaiBean();
                Map<String, Object> map = new HashMap<>();
                map.put("uid", sucaiBean.getId());
                UmUtils.eventStatistics(context, "Click_Text_Cell", map);

                if (sucaiBean == null) {
                    return;
                }
                // A stored value of 1 marks a VIP user, who skips the unlock check altogether.
                if ((int) SPUtils.get(context, "user_vip_message_sp", 0) == 1) {
                    goDetail();
                } else {
                    // The key joins the device date and the chosen date, so one unlock covers
                    // every item of that chosen day until the device date changes.
                    if (!SPStaticUtils.getBoolean(nowDate + "-" + dateStr.toString(), false)) {
                        // The dialog is built once and reused; its buttons start the ad, open the
                        // membership screen, or call useDou, and each one closes the dialog.
                        if (vipOrAdDialog == null) {
                            vipOrAdDialog = new VipOrAdDialog(context, R.style.Dialog, "解锁文案",
                                    "观看一次视频可解锁当天全部文案", R.mipmap.ad_bg_wenan) {
                                @Override
                                public void onClick(View clickView) {
                                    super.onClick(clickView);
                                    switch (clickView.getId()) {
                                        case R.id.tv_ad:
                                            startAds();
                                            dismiss();
                                            break;
                                        case R.id.tv_vip:
                                            startActivity(new Intent(context, HuiyuanActivity.class));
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
                        // Avoids showing the dialog twice if the user taps again while it is open.
                        if (!vipOrAdDialog.isShowing()) {
                            vipOrAdDialog.show(context);
                        }
                    } else {
                        goDetail();
                    }
                }
            }
        });
        // First page load, made with the date that initView set up.
        getData();
    }

    /**
     * Sends the chosen item's id to the collection endpoint with the flags shown; a successful
     * reply unlocks the day through startUse, and a failure only hides the loading dialog.
     */
    private void useDou() {
        showDialog("加载中");
        Map commMap = CommonData.getCommMap(context);
        commMap.put("dataId", sucaiBean.getId() + "");
        commMap.put("colleTye", "3");
        commMap.put("useDouDown", "1");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int tag, String result) {
                stopDialog();
                startUse();
            }

            @Override
            public void onFailed(int tag, String error) {
                stopDialog();
            }
        });
    }

    private void goDetail() {
        Intent intent = new Intent(context, WenAnDetailActivity.class);
        intent.putExtra("ser", sucaiBean);
        context.startActivity(intent);
    }

    /**
     * The ad manager calls startUse when the ad finishes, so nothing is unlocked if the callback
     * never runs.
     */
    private void startAds() {
        AdManager.loadExc(context, () -> startUse());
    }

    private void startUse() {
        // Writes the same key that the tap handler checks, marking the whole chosen day as
        // unlocked for today.
        SPStaticUtils.put(nowDate + "-" + dateStr.toString(), true);
        goDetail();
    }

    /**
     * Clears the kept list and the no-more-data footer before going back to page 1, so a new date
     * or pull starts from a clean list.
     */
    private void refresh() {
        sucaiList.clear();
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    private void getData() {
        // Pull gestures show their own header or footer, so the loading dialog is shown only for
        // other loads, such as the first load or a date change.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog("加载中");
        }
        Map commMap = CommonData.getCommMap(context);
        commMap.put("DataType", "GroupTextDataType");
        // Asks for the whole chosen day, from midnight to 23:59:59, ten items per page.
        commMap.put("BeginTime", dateStr.toString() + " 00" + ":00:00");
        commMap.put("EndTime", dateStr.toString() + " 23:59:59");
        commMap.put("Page", page);
        // Keeps the page this request was for, so that its reply can be compared with the page
        // counter when it arrives.
        final int requestPage = page;
        commMap.put("Limit", 10);
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UmUtils.eventStatistics(context, "Network_Request_Text", null);
                        stopDialog();
                        // The header and footer are finished before the stale-reply check, so the
                        // gesture always ends even when the reply is discarded.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        // Drops replies the user has moved past; for example, if page 2 is loading
                        // and a refresh sets page to 1, the late page 2 reply is ignored.
                        if (requestPage != page) {
                            return;
                        }
                        LogUtils.eTag("wellon", response.body());
                        ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                        // An unparseable reply or a non-zero code empties the list and turns off
                        // load-more until a later reply has items.
                        if (resourceBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                            return;
                        }
                        if (resourceBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);
                            wenAnAdapter.refreshData(null);
                            return;
                        }
                        List<SucaiBean> list = resourceBean.getData();
                        if (CommUtils.listNotEmpty(list)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // A short page (fewer than the limit of 10) means the server has
                            // nothing more, so the footer is set to its no-more-data state at
                            // once.
                            if (list.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<FeedAdListBean> bannerlist = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                FeedAdListBean feedAdListBean = new FeedAdListBean();
                                feedAdListBean.setSucaiBean(list.get(i));
                                bannerlist.add(feedAdListBean);
                            }
                            sucaiList.addAll(bannerlist);

                            // Page 1 replaces the adapter's rows, for a fresh date or pull, and
                            // later pages are appended.
                            if (page == 1) {
                                wenAnAdapter.refreshData(bannerlist);
                            } else {
                                wenAnAdapter.addDataRefresh(bannerlist);
                            }
                        } else {
                            // An empty first page clears the list so the empty view shows; an
                            // empty later page leaves the rows already shown.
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
                            mSmartLayout.finishLoadMore();
                            // Rolls back the increment from onLoadMore so the next pull asks for
                            // the same page again, unless a refresh or newer load has already
                            // changed page.
                            if (requestPage > 1 && page == requestPage) {
                                page--;
                            }
                        }
                    }
                });
    }

    //点击事件
    public void onViewClicked(View view) {
        // The picker opens on the current selection and is limited to the range from a fixed
        // earliest date up to now; choosing a day reformats dateStr and reloads from page 1.
        switch (view.getId()) {
            case R.id.ll_date:
                //点击日期选择
                DatePickerDialog datePickerDialog = new DatePickerDialog(context,
                        R.style.MyDatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        yearS = year;
                        monthS = month;
                        dayS = dayOfMonth;
                        formatDate();
                        refresh();
                    }
                }, yearS, monthS, dayS);
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.getDatePicker().setMinDate(TimeUtils.string2Millis("2021-12-01", "yyyy-MM-dd"));
                datePickerDialog.show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in initView, so a closed screen no longer receives events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Puts the bean carried by a WENAN event into the row at selectPosition; if that row no longer
     * exists, the exception is caught and only its stack trace is printed.
     */
    @Subscribe
    public void Event(MessageEvent event) {

        if (event.getEventType() == EventType.WENAN) {
            try {
                FeedAdListBean feedAdListBean = wenAnAdapter.getmData().get(selectPosition);
                feedAdListBean.setSucaiBean(event.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //点击事件
    public void onClick(View view) {
        // Only the back button is handled here; other view ids do nothing.
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
