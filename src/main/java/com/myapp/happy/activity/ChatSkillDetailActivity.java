/*
 * Shows a paged list for one type. The type id and title come from a GiftBean that startActivity
 * puts into the intent. initData reads that extra, sets the title and loads page 1, and
 * pull-to-refresh and load-more call getData again with the page reset or raised. The success
 * callback replaces rows for page 1 and appends them otherwise. Tapping a row passes its SucaiBean
 * to zan together with the value 3.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

public class ChatSkillDetailActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;
    RecyclerView mRv;
    TextView tv_title;
    private ChatSkillDetailAdapter adapter;
    private int page = 1;
    /**
     * Empty until initData copies the GiftBean id into it, and sent as "TypeId" on every request.
     */
    private String typeId = "";

    /**
     * The bean travels as a Serializable extra under "ser", which initData reads back with a cast
     * to GiftBean.
     */
    public static void startActivity(Context context, GiftBean ser) {
        Intent intent = new Intent(context, ChatSkillDetailActivity.class);
        intent.putExtra("ser", ser);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        // Reads the stored flag with a default of 0. Only a stored 1 makes the adapter's show flag
        // true.
        int userVipSp = (Integer) SPUtils.get(context, "user_vip_message_sp", 0);
        boolean show = userVipSp == 1;
        adapter = new ChatSkillDetailAdapter(context, show);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                // The cast assumes that every row in the adapter's data is a SucaiBean, which
                // holds because only parsed SucaiBean lists are given to it.
                SucaiBean sucaiBean = (SucaiBean) adapter.getmData().get(position);
                zan(3, sucaiBean);
            }
        });
        //使用SmartRefreshLayout
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        //启用下拉刷新
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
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
     * Unlike the cash list, this does not re-enable load-more, which is never turned off in this
     * class.
     */
    private void refresh() {
        if (adapter != null) {
            adapter.refreshData(null);
        }
        mSmartLayout.resetNoMoreData();
        page = 1;
        getData();
    }

    private void getData() {
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
        }
        Map commMap = CommonData.getCommMap(context);
        commMap.put("DataType", "ChatDataType");
        commMap.put("Page", page);
        // Pages hold 20 rows. There is no short-page test, so the end of the list is found only
        // when a later page comes back empty.
        commMap.put("Limit", 20);
        commMap.put("TypeId", typeId);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String dataBean) {
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                List<SucaiBean> hongbaoBean = JsonUtil.parseJson(dataBean, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (hongbaoBean != null && hongbaoBean.size() > 0) {
                    if (page == 1) {
                        adapter.refreshData(hongbaoBean);
                    } else {
                        adapter.addDataRefresh(hongbaoBean);
                    }
                } else {
                    // An empty or unparsable first page clears the list. An empty later page only
                    // sets no-more-data and keeps the raised page number.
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
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    // The page is rolled back only when the failure happens during load-more. For
                    // example, 3 goes back to 2. A failed refresh leaves page at 1.
                    page--;
                }
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_chat_skill_detail;
    }


    @Override
    protected void initData() {
        GiftBean ser = (GiftBean) getIntent().getSerializableExtra("ser");
        // Without the extra, no request is made, and the list and title stay as the layout defines
        // them.
        if (ser != null) {
            tv_title.setText(ser.getDisName());
            typeId = ser.getId() + "";
            getData();
        }
    }

    /**
     * Capitalised to match the name the view binding calls for the back image.
     */
    public void OnClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

}
