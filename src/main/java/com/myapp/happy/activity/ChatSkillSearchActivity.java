/*
 * Shows a paged list of chat material items that match a typed search key, fetched 20 at a time
 * from the data-list endpoint. initView wires the adapter and the pull-to-refresh layout. A search
 * click, a pull-down refresh and a pull-up load-more each set `page` and call getData. getData's
 * callback replaces the list on page 1 and appends on later pages. `page` and `content` are shared
 * by these entry points, so a refresh reuses the last searched `content`, not whatever is
 * currently typed in the box.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.ChatSkillDetailAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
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

import java.util.List;
import java.util.Map;

public class ChatSkillSearchActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    EditText et_connect;
    private ChatSkillDetailAdapter adapter;
    private int page = 1;
    private String content;
    /**
     * Opens this screen and passes the bean as the "ser" extra.
     */
    public static void startActivity(Context context, GiftBean bean) {
        Intent intent = new Intent(context, ChatSkillSearchActivity.class);
        intent.putExtra("ser", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_chat_skill_search;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // The VIP flag comes from shared preferences: a stored value of 1 gives true, and any
        // other value (including the default 0) gives false.
        boolean orSingle = (int) SPUtils.get(context, "user_vip_message_sp", 0) == 1;
        adapter = new ChatSkillDetailAdapter(context, orSingle);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The position indexes the adapter's current data list, so it matches the tapped
                // item only while that list is unchanged.
                SucaiBean bean = adapter.getmData().get(position);
                zan(3, bean);
            }
        });

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);//没有更多数据时底部跟随内容
        //设置启用刷新
        mSmartLayout.setEnableRefresh(true);
        //设置加载更多样式
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        //设置刷新样式
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page number is advanced before fetching; if the request fails, onFailed
                // steps it back so the next pull retries the same page.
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
     * Clears the shown items and the no-more-data flag, then reloads from page 1 with the last
     * searched key.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }
    /**
     * Posts the common params plus the data type, page, a page size of 20 and the search key. In
     * the callback, page 1 replaces the list, later pages append, and an empty later page marks
     * the end of the data.
     */
    private void getData() {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("DataType", "ChatDataType");
        map.put("Page", page);
        map.put("Limit", 20);
        map.put("SearchKey", content);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String body) {
                stopDialog();
                // The state is checked before finishing so that only the gesture which started
                // this request is closed.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> list = JsonUtil.parseJson(body, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                } else {
                    // An empty first page clears the list. An empty later page (for example page 3
                    // after pages 1 and 2 filled) sets no-more-data, so the footer stops offering
                    // load-more.
                    if (page == 1) {
                        adapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
                // Only a failed load-more rolls back, for example from page 3 to page 2; page 1 is
                // never reduced.
                if (mSmartLayout.getState() == RefreshState.Loading && page > 1) {
                    page--;
                }
                // Both are called unconditionally so that whichever indicator was active, header
                // or footer, is stopped.
                mSmartLayout.finishRefresh();
                mSmartLayout.finishLoadMore();
            }
        });
    }
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.ll_search:
                 // Stored in the field so later refreshes and load-mores reuse this key; an empty
                 // or whitespace-only entry is ignored and the previous results stay.
                 content = et_connect.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Unlike refresh(), this does not clear the old list first; the page 1 result
                // replaces it when it arrives.
                mSmartLayout.resetNoMoreData();
                page = 1;
                getData();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
