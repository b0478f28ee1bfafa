/*
 * Shows a paged two-column grid of shop items that can be bought with a locally stored "dou_num"
 * balance. initView builds the grid and hooks pull-to-refresh and load-more to refresh and
 * getList, and initData then fetches the first page. getList posts page and limit as JSON and
 * appends each parsed page to shopList, which it hands to the adapter; refresh empties that list
 * and resets page to 1 before fetching. A buy tap checks stock and balance and then opens a
 * confirm dialog, whose accept path calls buyIntegral; on code 0 that opens JfjlActivity and
 * closes this screen.
 */
package com.myapp.happy.activity.my;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.adapter.JfscListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.IntegralShopListBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnShopListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShangCheng;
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

import org.json.JSONObject;

public class JfscActivity extends BaseActivity {

    /**
     * Both views are assigned from the layout ids by the view binding, so they are null before
     * binding and after unbind.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    private long startTime = 0;
    /**
     * Holds the items of every page loaded so far; the adapter is handed this same list after each
     * non-empty page.
     */
    private List<IntegralShopListBean.DataBean> shopList;
    private JfscListAdapter adapter;
    private boolean mHasShowDownloadActive = false;
    /**
     * 1-based page number sent to the server; load-more increments it before fetching, and refresh
     * resets it to 1.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    protected int getResourceId() {
        return R.layout.activity_jfsc;
    }


    @Override
    protected void initView() {
        super.initView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        idRv.setLayoutManager(gridLayoutManager);
        shopList = new ArrayList<>();
        adapter = new JfscListAdapter(this, context);
        idRv.setAdapter(adapter);

        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Incremented before the request, so after page 1 is shown, a load-more asks for
                // page 2.
                page+=1;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });

        adapter.setOnBuyClickListener(new JfscListAdapter.OnBuyClickListener() {
            @Override
            public void onBuyClickListener(int position) {
                // The item is looked up by the tapped position in the adapter's own data, which is
                // shopList after the last refreshData.
                final IntegralShopListBean.DataBean dataBean = (IntegralShopListBean.DataBean) adapter.getmData().get(position);
                if(dataBean.getStock() == 0){
                    ToastUtils.showShort("很遗憾没有库存了");
                }else{
                    int goodsPrice = dataBean.getGoodsPrice();
                    // The balance is read from shared preferences as a float and compared with the
                    // integer price; for example, 95.0 against a price of 100 shows the
                    // insufficient-balance toast and opens no dialog.
                    float dou_num = SPStaticUtils.getFloat("dou_num");
                    if(dou_num<goodsPrice){
                        ToastUtils.showShort("悦豆不足，无法兑换");
                    }else{
                        final DialogShangCheng dialogSureCancel = new DialogShangCheng(context);
                        dialogSureCancel.settile("悦豆兑换");
                        dialogSureCancel.setMsg("是否使用您的悦豆兑换当前商品？");
                        // A needShip value of 1 makes the dialog ask for a name, phone and
                        // address; any other value buys with empty strings instead.
                        final int isAutoSend = dataBean.getNeedShip();
                        if (isAutoSend == 1){
                            dialogSureCancel.setNeedAddress(true);
                        }
                        dialogSureCancel.show(new OnShopListener() {
                            @Override
                            public void onShop(String name, String phone, String address) {
                                dialogSureCancel.dismiss();
                                if(isAutoSend == 1) {
                                    buyIntegral(dataBean.getId(), name, phone, address);
                                }else{
                                    buyIntegral(dataBean.getId(),"","","");
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSureCancel.dismiss();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Posts one purchase of goodsId with the common parameters and shows a loading dialog until
     * either callback closes it.
     */
    private void buyIntegral(int goodsId, String name, String phone, String address) {
        showDialog("加载中");
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("goodsId", goodsId);
        // The address fields are sent only when a name is given, so the non-shipping call with
        // empty strings omits all three.
        if(!TextUtils.isEmpty(name)) {
            commMap.put("address",address);
            commMap.put("phone",phone);
            commMap.put("username",name);
        }

        // The quantity is fixed at one for each purchase.
        commMap.put("num","1");

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.integralBuy, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                stopDialog();
                // Only code 0 counts as success; other codes and failures just close the loading
                // dialog and keep this screen open.
                if (code == 0) {
                    JfscActivity.this.startActivity(new Intent(JfscActivity.this,JfjlActivity.class));
                    JfscActivity.this.finish();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getList();
    }

    /**
     * Clearing the adapter and shopList before fetching page 1 stops refreshed results from being
     * appended to old ones. resetNoMoreData and setEnableLoadMore undo the footer state left by a
     * short last page or by an earlier error.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        shopList.clear();
        idSmartLayout.resetNoMoreData();
        idSmartLayout.setEnableLoadMore(true);
        page=1;
        getList();
    }

    private void getList() {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        // "Page" and "limit" are merged into the common parameters and sent as a JSON body rather
        // than as form fields.
        commMap.put("Page", page);
        commMap.put("limit", limit);
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getIntegralShopList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("金币商城",response.body());
                        IntegralShopListBean integralShopListBean = JsonUtil.parseJson(response.body(), IntegralShopListBean.class);
                        // Whichever gesture started the request is finished before the null check
                        // can return, so the header or footer does not keep spinning when parsing
                        // yields null.
                        if (idSmartLayout.getState() == RefreshState.Refreshing) {
                            idSmartLayout.finishRefresh();
                        }
                        if (idSmartLayout.getState() == RefreshState.Loading) {
                            idSmartLayout.finishLoadMore();
                        }
                        if (integralShopListBean == null)
                            return;
                        List<IntegralShopListBean.DataBean> data = integralShopListBean.getData();
                        if (CommUtils.listNotEmpty(data)) {
                            // Fewer than 10 items marks the last page; for example, a page of 7
                            // items is appended and the footer switches to its no-more-data state.
                            if(data.size()<10){
                                idSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            shopList.addAll(data);
                            adapter.refreshData(shopList);
                        }else{
                            ToastUtils.showShort("没有更多数据");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (idSmartLayout.getState() == RefreshState.Refreshing) {
                            idSmartLayout.finishRefresh();
                        }
                        if (idSmartLayout.getState() == RefreshState.Loading) {
                            idSmartLayout.finishLoadMore();
                        }
                        // On a request error, load-more is turned off and the grid is emptied; a
                        // later pull-to-refresh turns load-more back on through refresh.
                        idSmartLayout.setEnableLoadMore(false);
                        adapter.refreshData(null);
                        ToastUtils.showShort("暂无商品");
                    }
                });

    }

    /**
     * Receives taps on the back image and the record text, as wired by the view binding. Back goes
     * through onBackPressed, while record opens JfjlActivity without finishing this screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
            case R.id.id_tv_record:
                JfscActivity.this.startActivity(new Intent(this, JfjlActivity.class));
                break;
            default:
                break;
        }
    }
}
