/*
 * Shows the author wallet, made up of the current balance and a paged list of bill entries.
 * initView first shows a balance cached in preferences and sets up the list and the refresh and
 * load-more gestures. initData then shows the loading dialog and fetches page 1 through getList.
 * Each request sends Page and Limit; page 1 replaces the adapter contents and later pages append
 * to them. A PAY_SUCCESS message on the bus calls getUserData, which replaces the shown balance
 * with the server's value.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.WalletBillAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.WalletBilBean;
import com.myapp.happy.bean.my.MyZanListBean;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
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

public class WalletDetailActivity extends BaseActivity {
    private int page = 1;//第几页
    private int limit = 10;//每页多少

    /**
     * Package-visible so the view binding can fill this field, idRv and tvCount.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    TextView tvCount;
    private WalletBillAdapter adapter;

    private List<MyZanListBean.DataBean> oneUseBeanList;
    /**
     * Balance read from the "money_num" preference; it is shown until getUserData replaces it.
     */
    private float yueDouCount;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);//解绑
    }

    /**
     * Runs on the main thread; only PAY_SUCCESS reloads the balance, and other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        if (event == null)
            return;
        if (event.getEventType() == EventType.PAY_SUCCESS) {
            getUserData();
        }
    }

    private void getUserData() {
        Map<String, Object> paramsMap = CommonData.getCommMap(context);
        // Sends only the common parameters; on success the authorMoney value is shown with a
        // currency suffix, and a failure leaves the current text unchanged.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserMessageUrl, paramsMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {
                UserMsgBean beanList = JsonUtil.parseJson(result, UserMsgBean.class);
                if (null != beanList) {
                    //当前余额
                    final float authorMoney = beanList.getAuthorMoney();
                    tvCount.setText(authorMoney + "元");
                }
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wallet_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);//注册

        yueDouCount = SPStaticUtils.getFloat("money_num");
        // Concatenating an empty string turns the float into text, e.g. 12.5 is shown as 12.5 with
        // no suffix.
        tvCount.setText(yueDouCount + "");

        idRv.setLayoutManager(new LinearLayoutManager(context));
        oneUseBeanList = new ArrayList<>();
        adapter = new WalletBillAdapter(context);
        idRv.setAdapter(adapter);
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Load-more only raises the page; if the request fails, onFailed steps it back.
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        oneUseBeanList = new ArrayList<>();
        // Both getList callbacks close this dialog.
        showDialog("加载中");
        getList();
    }

    /**
     * Clears any no-more-data footer and turns load-more back on before fetching page 1, because
     * an earlier short or empty page may have switched them off.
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

    private void getList() {
        Map<String, Object> paramsMap = CommonData.getCommMap(context);
        paramsMap.put("Page", page);
        // limit is 10, which matches the literal used in the size check in onSuccess.
        paramsMap.put("Limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.GetAuthorWalletList, paramsMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {
                stopDialog();
                Log.e("获取钱包账单", result);
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                // The body is parsed as a bare JSON array of bills.
                List<WalletBilBean> list = JsonUtil.parseJson(result, new TypeToken<List<WalletBilBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(list)) {
                    // Fewer than 10 items marks the last page; for example, 4 bills on page 2 are
                    // appended and the footer shows no more data.
                    if (list.size() < 10) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                } else if (page > 1) {
                    idSmartLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // An empty or unparsable first page turns off load-more and empties the list.
                    idSmartLayout.setEnableLoadMore(false);
                    adapter.refreshData(null);
                    ToastUtils.showShort("暂无商品");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                stopDialog();
                // A failed load-more steps back so the next attempt asks for the same page, while
                // page 1 stays at 1. For example, a failure while loading page 3 leaves page at 2.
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

    /**
     * The view binding wires this to the back, recharge and withdrawal-record buttons, and it
     * tells them apart by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.tv_recharge:
                //充值
                startActivity(new Intent(context, CashActivity.class));

                break;
            case R.id.tv_right:
                //提现记录
                Intent intent2 = new Intent(context, CashListActivity.class);
                context.startActivity(intent2);
                break;

        }
    }


}
