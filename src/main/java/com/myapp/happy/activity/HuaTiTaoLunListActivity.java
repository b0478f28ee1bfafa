/*
 * Shows a paged list of discussion topics from the data-list endpoint, twenty per page, with
 * pull-to-refresh and load-more on a SmartRefreshLayout. Two tabs pick the sort order:
 * currentTypePosition indexes typeList, so tab 0 sends OrderBy "new" and tab 1 sends "hot".
 * Changing tabs clears the list and reloads page 1. Every request reads page and
 * currentTypePosition, and the refresh, load-more and tab handlers change them. Tapping an item
 * posts it as a sticky event, opens the detail screen, then calls zan with it; other taps open the
 * rules page or the publish screen.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.HuaTiTaoLunListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HuaTiTaoLunListActivity extends BaseActivity {

    SmartRefreshLayout mSmartLayout;//刷新
    RecyclerView mRv;//列表
    private int page = 1;//请求数据页数
    private HuaTiTaoLunListAdapter adapter;
    /**
     * Sort values in tab order. initView fills this list, and it must run before getData reads it.
     */
    private ArrayList<String> typeList;

    TextView tv_recent;
    TextView tv_hot;
    /**
     * Index into typeList, kept at 0 or 1 by the tab handlers. It starts at 0, so the first load
     * sorts by "new".
     */
    private int currentTypePosition;

    @Override
    protected int getResourceId() {
        return R.layout.activity_hua_ti_tao_lun_list;
    }

    @Override
    protected void initView() {
        typeList = new ArrayList<>();
        typeList.add("new");
        typeList.add("hot");
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HuaTiTaoLunListAdapter(context);
        mRv.setAdapter(adapter);
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int position) {
                Intent intent = new Intent(context, HuaTiDetailActivity.class);
                // The sticky post stays held in EventBus for a subscriber that registers after
                // this call, and it is sent before the detail screen starts. The item is read from
                // the adapter by position.
                EventBus.getDefault().postSticky(new MessageEvent(EventType.HUA_TI_DETAIL, adapter.getmData().get(position)));
                startActivity(intent);
                // Called with 5 and the tapped item, after the detail screen has been requested.
                zan(5, data);
            }
        });
        // Keeps the footer right after the last item once setNoMoreData(true) has been called.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(context));
        // onLoadMore raises page before getData, so the request carries the next page number.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // page is advanced before the request and is restored if the request fails.
                page++;
                getData();
            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                HuaTiTaoLunListActivity.this.refresh();
            }

        });
    }


    /**
     * Restarts the list for the current sort. It clears shown items so the old order does not stay
     * up during the load, re-enables load-more after an earlier no-more-data mark, and fetches
     * page 1.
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
        if (mSmartLayout.getState() != RefreshState.Refreshing) {
            if (mSmartLayout.getState() == RefreshState.Loading) {
            }
        }
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("DataType", "ConversationDataType");
        map.put("Page", page);
        map.put("Limit", 20);
        // No user filter is sent here; the only per-tab difference is the sort value, for example
        // OrderBy "hot" for tab 1.
        map.put("OrderBy", typeList.get(currentTypePosition));

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int requestTag, String result) {
                stopDialog();
                // At most one indicator is active. The load from initData runs in neither state,
                // so nothing is finished for it.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                Type type = new TypeToken<List<SucaiBean>>() {
                }.getType();
                List<SucaiBean> list = (List<SucaiBean>) JsonUtil.parseJson(result, type);
                // A null or empty list on page 1 clears the screen. On a later page it marks the
                // end, which stops load-more until refresh calls resetNoMoreData.
                if (list != null && list.size() > 0) {
                    if (page == 1) {
                        adapter.refreshData(list);
                    } else {
                        adapter.addDataRefresh(list);
                    }
                } else {
                    if (page == 1) {
                        adapter.refreshData(null);
                    } else {
                        mSmartLayout.setNoMoreData(true);
                    }
                }
            }

            @Override
            public void onFailed(int requestTag, String reason) {
                stopDialog();
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore so the failed page is asked for again.
                    // For example, page 3 fails, page returns to 2, and the next pull requests 3.
                    // Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        // First load uses page 1 and the "new" order, outside any refresh state.
        getData();
    }

    //点击事件
    public void OnClick(View view) {
        // Cases placed after default still match by ID; default only catches IDs not listed.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
            case R.id.tv_tips:
                // Opens the rules page in WebViewActivity, passing the page title and address as
                // intent extras.
                Intent intent1 = new Intent(context, WebViewActivity.class);
                intent1.putExtra("title", "话题规则公告");
                intent1.putExtra("url", "https://www.app-host.example/apph5/huatiguize.html");
                startActivity(intent1);
                break;
            case R.id.ll_publish:
                startActivity(new Intent(context, PublishHuaTiActivity.class));
                break;
            case R.id.tv_recent:
                // Tapping the tab that is already selected returns early and skips a redundant
                // reload.
                if (currentTypePosition == 0) {
                    return;
                }
                currentTypePosition = 0;
                // Reloads with the new sort, then swaps the highlighted and plain styles between
                // the two tabs.
                refresh();
                tv_recent.setBackgroundResource(R.drawable.shape_blue_2);
                tv_recent.setTextColor(ColorUtils.getColor(R.color.white));
                tv_hot.setBackgroundResource(R.drawable.shape_white_ededed_2);
                tv_hot.setTextColor(ColorUtils.getColor(R.color.color_666666));
                break;
            case R.id.tv_hot:
                if (currentTypePosition == 1) {
                    return;
                }
                currentTypePosition = 1;
                refresh();
                tv_hot.setBackgroundResource(R.drawable.shape_blue_2);
                tv_hot.setTextColor(ColorUtils.getColor(R.color.white));

                tv_recent.setBackgroundResource(R.drawable.shape_white_ededed_2);
                tv_recent.setTextColor(ColorUtils.getColor(R.color.color_666666));

                break;
        }
    }
}
