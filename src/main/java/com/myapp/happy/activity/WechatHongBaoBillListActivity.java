/*
 * Shows the user's purchased hong bao records as a paged list with pull-to-refresh and load-more,
 * next to a stored WeChat ID that can be copied. initView wires the adapter and the
 * SmartRefreshLayout listeners, and initData fetches the first page. Refresh and load-more both go
 * through getData, which posts the shared page counter with a fixed limit of 20. The result
 * replaces the adapter data on page 1 and is appended on later pages. On a failed load-more the
 * counter is stepped back, so the next attempt asks for the same page again.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.WechatHongBaoBillListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.HongBaoBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

/**
 * 账单列表
 */
public class WechatHongBaoBillListActivity extends BaseActivity {

    /**
     * The three view fields are package-private so the companion _ViewBinding class can assign
     * them; they are null before binding and after unbind.
     */
    TextView tv_wechat;
    RecyclerView mRv;
    SmartRefreshLayout mSmartLayout;
    /**
     * 1-based page number sent as "Page"; load-more increments it before fetching, refresh resets
     * it to 1, and the network callbacks read it to decide between replace and append.
     */
    private int page = 1;
    private WechatHongBaoBillListAdapter adapter;

    @Override
   protected void initView(){

      // Empty string when nothing is stored under this key; OnClick copies the text only when it
      // is non-empty.
      String wx=  SPStaticUtils.getString("CSWX","");
      tv_wechat.setText(wx);

        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new WechatHongBaoBillListAdapter(context);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {

            }
        });

        // Lets the footer scroll with the content once setNoMoreData(true) has been called.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Incremented before the request; onFailed undoes it, so a failed load-more does
                // not skip a page.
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

    }


    /**
     * Clears the list first, then resetNoMoreData re-enables load-more after an earlier empty
     * page, and only then restarts from page 1.
     */
    private void refresh() {
        if(adapter!=null) {
            adapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    private void getData() {
        Map<String, Object> param = CommonData.getCommMap(context);
        param.put("Page",page);
        param.put("Limit",20);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.GET_HONG_BAO_BUYED_LIST, param, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                // Only the gesture that is actually running is finished; both checks run because
                // the callback cannot tell whether a refresh or a load-more started it.
                if(mSmartLayout.getState() == RefreshState.Refreshing ){
                    mSmartLayout.finishRefresh();
                }
                if(mSmartLayout.getState() == RefreshState.Loading){
                    mSmartLayout.finishLoadMore();
                }

                List<HongBaoBean> list = JsonUtil.parseJson(json, new TypeToken<List<HongBaoBean>>(){}.getType());

                // With page 1 and an empty or null list, the adapter is cleared; with page 3 and
                // an empty list, the data stays and the footer is switched to no more data.
                if(list != null && list.size()>0){
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                }else{
                    if(page == 1){
                        adapter.refreshData(null);
                    }else{
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }


            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                if(mSmartLayout.getState() == RefreshState.Refreshing ){
                    mSmartLayout.finishRefresh();
                }
                if(mSmartLayout.getState() == RefreshState.Loading){
                    mSmartLayout.finishLoadMore();
                }
                // Example: a failed request for page 3 sets page back to 2, so the next load-more
                // increments it to 3 and asks again; page 1 is never decremented.
                if(page > 1){
                    page--;
                }
            }
        });
    }

    @Override
    protected void initData() {
       getData();
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wechat_hong_bao_bill_list;
    }

    /**
     * Receives clicks routed by the binding class for the back and copy views.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_copy:
                String wx = tv_wechat.getText().toString().trim();
                if(!TextUtils.isEmpty(wx)){
                    CommonUtils.copy(context,wx);
                }

                break;
        }
    }
}
