/*
 * Pages through the points-shop purchase list into a JfdhAdapter. The field page is the shared
 * state: refresh resets it to 1, load-more raises it, getList sends it, a reply uses it to choose
 * between replacing and appending, and a failure lowers it again. initData opens a loading dialog
 * that both callbacks of the first request close.
 */
package com.myapp.happy.activity.my;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.JfdhAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.IntegralBuyListBean;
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

import java.util.List;
import java.util.Map;

/**
 * 兑换记录: the goods this user bought in the points shop, paged with pull-to-refresh and
 * load-more.
 */
public class JfjlActivity extends BaseActivity {

    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;

    private JfdhAdapter adapter;
    /**
     * The next page to request, starting at 1.
     */
    private int page = 1;
    /**
     * Items per page; a shorter reply marks the end of the list.
     */
    private int limit = 10;

    @Override
    protected int getResourceId() {
        return R.layout.activity_jfjl;
    }

    @Override
    protected void initView() {
        super.initView();
        idRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new JfdhAdapter(context);
        idRv.setAdapter(adapter);

        // The footer follows the content once there is no more data, instead of sitting at the
        // bottom of the screen.
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, and rolled back in onFailed if the request fails.
                page++;
                getList();
            }
        });
        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state first, so load-more works again after a refresh
                // that follows the last page.
                idSmartLayout.resetNoMoreData();
                page = 1;
                getList();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Shown only for the first load; refresh and load-more rely on the layout's own header and
        // footer.
        showDialog("加载中");
        getList();
    }

    private void finishLoading() {
        // Finishes only a refresh or load-more that is running; on the first load neither is, and
        // the calls are skipped.
        if (idSmartLayout.getState() == RefreshState.Refreshing) {
            idSmartLayout.finishRefresh();
        }
        if (idSmartLayout.getState() == RefreshState.Loading) {
            idSmartLayout.finishLoadMore();
        }
    }

    private void getList() {
        Map<String, Object> map = CommonData.getCommMap(context);
        // The page number is sent under the key "Page", with a capital P.
        map.put("Page", page);
        map.put("limit", limit);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.integralBuyList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                // stopDialog runs on every reply, including those to refresh and load-more, when
                // no dialog is showing.
                stopDialog();
                finishLoading();
                List<IntegralBuyListBean.DataBean> list = JsonUtil.parseJson(json, new TypeToken<List<IntegralBuyListBean.DataBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(list)) {
                    // A page shorter than limit is the last one.
                    if (list.size() < limit) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Page 1 replaces the rows, from the first load or a refresh; later pages
                    // append to them.
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                } else {
                    // Ends paging. On page 1 the list is also cleared and the 暂无兑换记录 toast is
                    // shown; on a later page the rows already shown stay.
                    idSmartLayout.finishLoadMoreWithNoMoreData();
                    if (page == 1) {
                        adapter.refreshData(null);
                        ToastUtils.showShort("暂无兑换记录");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                finishLoading();
                // Goes back to the last page that loaded. For example, a failed request for page 2
                // resets page to 1, and page 1 itself is never lowered.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Bound to id_img_back by JfjlActivity_ViewBinding.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
