/*
 * Shows a one-time list of categories and links to search and to another screen. initView sets up
 * the RecyclerView and adapter, turns off both refresh gestures, and fetches the categories with
 * getType. The buttons wired by the view binding go through OnClick, which starts the matching
 * activity or closes this one.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.ChatSkillListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.ChatSkillBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

public class ChatSkillListActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    private ChatSkillListAdapter adapter;
    private int page = 1;

    @Override
    protected int getResourceId() {
        return R.layout.activity_chat_skill_list;
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChatSkillListAdapter(context);
        mRv.setAdapter(adapter);
        //使用SmartRefreshLayout
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        // Both gestures are off, so the list loads only once, from initView.
        mSmartLayout.setEnableRefresh(false);
        mSmartLayout.setEnableLoadMore(false);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                page++;
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });
        // Loading starts here because initData is empty.
        getType();
    }

    private void getType() {
        Map commMap = CommonData.getCommMap(context);
        // "ChatDataType" is the same value that the detail screen sends as "DataType" when it
        // requests one type's rows.
        commMap.put("PValue", "ChatDataType");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDateType, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataBean) {
                List<ChatSkillBean> hongbaoBean = JsonUtil.parseJson(dataBean, new TypeToken<List<ChatSkillBean>>() {
                }.getType());
                // A null or empty result leaves the adapter as it was. onFailed does nothing, so a
                // failed request shows an empty list with no retry.
                if (hongbaoBean != null && hongbaoBean.size() > 0) {
                    adapter.refreshData(hongbaoBean);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The search and publish areas both open ChatSkillSearchActivity.
            case R.id.ll_search:
            case R.id.ll_publish:
                startActivity(new Intent(context, ChatSkillSearchActivity.class));
                break;
            case R.id.iv:
                startActivity(new Intent(context, LiaoTianShiZhanActivity.class));
                break;
        }
    }

    @Override
    protected void initData() {

    }
}
