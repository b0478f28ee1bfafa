/*
 * Shows the user's bean balance and a paged history of bean transactions, with pull-to-refresh and
 * load-more. The balance first comes from a cached preference, and is fetched again from the
 * server whenever an event-bus payment-success message arrives. The history works like the other
 * paged lists: page is shared by load-more, refresh and the failure path. Here, though, page 1
 * replaces the adapter's data, while later pages are appended with addDataRefresh. A loading
 * dialog covers the first request and the recharge-config request, and every result callback
 * dismisses it.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.adapter.YueDouBillAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.YueDouBilBean;
import com.myapp.happy.bean.my.MyZanListBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyYueDouActivity extends BaseActivity {

    @BindView(R.id.id_smart_layout)
    SmartRefreshLayout idSmartLayout;
    @BindView(R.id.id_rv)
    RecyclerView idRv;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.splash_container)
    FrameLayout idFrameLayout;
    private YueDouBillAdapter adapter;

    private int page = 1;
    private int limit = 10;
    private List<MyZanListBean.DataBean> oneUseBeanList;
    /**
     * Holds the cached balance read when the view is set up. Later updates go only to the text
     * view.
     */
    private float yueDouCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so the bus no longer holds this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only payment-success events trigger a reload of the balance. Other event types and null
        // events are ignored.
        if (messageEvent != null) {
            if (messageEvent.getEventType() == EventType.PAY_SUCCESS) {
                getUserData();
            }
        }
    }


    /**
     * 获取用户信息
     */
    private void getUserData() {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int requestNum, String json) {
                UserMsgBean userMsgBean = JsonUtil.parseJson(json, UserMsgBean.class);
                // If parsing yields null, or the request fails, the balance shown earlier is left
                // as it is.
                if (userMsgBean != null) {
                    float douNum = userMsgBean.getDouNum();
                    tvCount.setText(douNum + "");
                }
            }

            @Override
            public void onFailed(int requestNum, String json) {

            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        // Registering here is what lets onEventMainThread receive events. It must stay paired with
        // the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        yueDouCount = SPStaticUtils.getFloat("dou_num");
        tvCount.setText(yueDouCount + "");
        idRv.setLayoutManager(new LinearLayoutManager(context));
        oneUseBeanList = new ArrayList<>();
        adapter = new YueDouBillAdapter(context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }


    @OnClick({R.id.id_img_back, R.id.tv_recharge, R.id.tv_right})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.id_img_back) {
            onBackPressed();
        } else if (id == R.id.tv_recharge) {
            // The dialog stays up until the recharge request reports success or failure. Both
            // callbacks dismiss it.
            showDialog("加载中");
            CommonNetUtils.getRechargeConfig(context, new DaShangNetListener() {
                @Override
                public void daShang(GiftBean giftBean) {
                    System.out.println(giftBean.getDisName());
                }

                @Override
                public void onSuccess() {
                    stopDialog();
                }

                @Override
                public void onFailed() {
                    stopDialog();

                }
            });

        } else if (id == R.id.tv_right) {
            // Opens a web page with the agreement and notes, passing its title and address as
            // extras.
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "协议和须知");
            intent.putExtra("url", "https://www.app-host.example/apph5/ydhqsm.html");
            context.startActivity(intent);
        }

    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_yue_dou;
    }

    @Override
    protected void initData() {
        super.initData();
        oneUseBeanList = new ArrayList<>();
        // Covers the first load with a dialog. Both getList callbacks dismiss it, and that call
        // does nothing harmful after refresh or load-more, which show no dialog.
        showDialog("加载中");
        getList();
    }

    /**
     * Clears the shown entries, undoes any no-more-data flag or disabled load-more, and reloads
     * from page 1.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        oneUseBeanList.clear();
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }


    /**
     * datatype,page,limit
     */
    private void getList() {
        // Sends a fixed type of 0, the page, the page size and the current user id along with the
        // common parameters.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("type", 0);
        map.put("page", page);
        map.put("limit", limit);
        map.put("userId", MyApplication.getInstance().getUserId_2());
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserIntegralDetail, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int requestNum, String json) {
                stopDialog();
                Log.e("获取悦豆账单", json);
                // Ends whichever gesture is running before the data is handled, so the header or
                // footer is not left spinning.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                List<YueDouBilBean> commList = JsonUtil.parseJson(json, new TypeToken<List<YueDouBilBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(commList)) {
                    // Fewer than 10 entries is taken as the last page. For example, 7 entries on
                    // page 2 are appended, and the footer then shows no-more-data.
                    if (commList.size() < 10) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // The first page replaces the adapter's data, and later pages are appended, so
                    // the adapter itself holds the full history.
                    if (page == 1) {
                        adapter.refreshData(commList);
                    } else {
                        adapter.addDataRefresh(commList);
                    }
                } else if (page > 1) {
                    // A later page with no entries only ends loading and keeps the shown entries.
                    idSmartLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // On the first page, an empty or null list turns load-more off, clears the
                    // shown entries and shows a toast.
                    idSmartLayout.setEnableLoadMore(false);
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无商品");

                }
            }

            @Override
            public void onFailed(int requestNum, String json) {
                stopDialog();
                // The page is lowered on any failed later page, whatever the layout's state, so
                // the next load-more asks for the same page again. It never drops below 1.
                if (page > 1) {
                    page--;
                }
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }
}
