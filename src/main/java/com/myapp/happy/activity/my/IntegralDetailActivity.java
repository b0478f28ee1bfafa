/*
 * Keeps two paged lists side by side in a ViewPager: index 0 holds income and index 1 holds
 * expense. Each index owns its own slot in layouts, adapters and pages, and the refresh and
 * load-more listeners of a page and the replies of getList work only through that index. Both
 * lists load when the screen opens, and the in and out buttons switch between them through select.
 */
package com.myapp.happy.activity.my;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.IntegralDetailExpendAdapter;
import com.myapp.happy.adapter.IntegralDetailIncomeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.my.IntegralExpendBean;
import com.myapp.happy.bean.my.IntegralIncomeBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.NoScrollViewPager;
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
 * 积分明细: two paged lists, income and expense, switched by the in/out buttons. Page 0 asks the
 * integral detail with type 1 (income), page 1 with type 2 (expense).
 */
public class IntegralDetailActivity extends BaseActivity {

    Button idBtnIn;
    Button idBtnOut;
    NoScrollViewPager viewPager;

    /**
     * Each slot is indexed by page, 0 for income and 1 for expense.
     */
    private SmartRefreshLayout[] layouts = new SmartRefreshLayout[2];
    private BaseAdapter[] adapters = new BaseAdapter[2];
    /**
     * The next page number to request for each list; both start at 1.
     */
    private int[] pages = {1, 1};
    /**
     * The number of items asked per page; a reply with fewer items ends paging.
     */
    private int limit = 10;

    @Override
    protected int getResourceId() {
        return R.layout.activity_integral_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Adapters must exist before createPage, which attaches adapters[index] to its
        // RecyclerView.
        adapters[0] = new IntegralDetailIncomeAdapter(context);
        adapters[1] = new IntegralDetailExpendAdapter(context);
        layouts[0] = createPage(0);
        layouts[1] = createPage(1);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Always 2 pages, one for each list.
                return layouts.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the layout that was built in advance and returns it as the key, so the
                // identity check in isViewFromObject matches it.
                container.addView(layouts[position]);
                return layouts[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only detaches the view; the layout stays in the array, so it keeps its list when
                // it is added back.
                container.removeView((View) object);
            }
        });
        // Starts on income and marks the in button as selected.
        select(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both lists are fetched at once, so switching pages shows data that is already loaded.
        getList(0);
        getList(1);
    }

    /**
     * One page: a list inside its own refresh layout. Refresh restarts at page 1, load-more asks
     * the next page.
     */
    private SmartRefreshLayout createPage(final int index) {
        final SmartRefreshLayout layout = new SmartRefreshLayout(context);
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapters[index]);
        layout.addView(rv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setEnableFooterFollowWhenNoMoreData(true);
        layout.setRefreshHeader(new ClassicsHeader(context));
        layout.setRefreshFooter(new ClassicsFooter(context));
        layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh goes back to page 1 and clears the no-more-data state before fetching,
                // so load-more works again afterwards.
                pages[index] = 1;
                layout.resetNoMoreData();
                getList(index);
            }
        });
        layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the request; onFailed lowers it again if the
                // request fails.
                pages[index]++;
                getList(index);
            }
        });
        return layout;
    }

    private void select(int index) {
        viewPager.setCurrentItem(index);
        idBtnIn.setSelected(index == 0);
        idBtnOut.setSelected(index == 1);
    }

    private void finishLoading(SmartRefreshLayout layout) {
        // Checks the state so that only the running refresh or load-more is finished; the first
        // load has neither running.
        if (layout.getState() == RefreshState.Refreshing) {
            layout.finishRefresh();
        }
        if (layout.getState() == RefreshState.Loading) {
            layout.finishLoadMore();
        }
    }

    private void getList(final int index) {
        Map<String, Object> map = CommonData.getCommMap(context);
        // Maps the index to the type sent to the server: index 0 sends 1 and index 1 sends 2.
        map.put("type", index + 1);
        map.put("page", pages[index]);
        map.put("limit", limit);
        map.put("userId", MyApplication.getInstance().getUserId_2());
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getUserIntegralDetail, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                // index is captured per call, so a reply always reaches the list that asked for
                // it, whichever page is showing.
                SmartRefreshLayout layout = layouts[index];
                finishLoading(layout);
                // A raw List, because the two pages parse into different bean types but share the
                // paging code.
                List list;
                if (index == 0) {
                    list = JsonUtil.parseJson(json, new TypeToken<List<IntegralIncomeBean.DataBean>>() {
                    }.getType());
                } else {
                    list = JsonUtil.parseJson(json, new TypeToken<List<IntegralExpendBean.DataBean>>() {
                    }.getType());
                }
                if (CommUtils.listNotEmpty(list)) {
                    // A page shorter than limit is the last one.
                    if (list.size() < limit) {
                        layout.finishLoadMoreWithNoMoreData();
                    }
                    // Page 1 replaces the list, from the first load or a refresh; later pages are
                    // appended.
                    if (pages[index] == 1) {
                        adapters[index].refreshData(list);
                    } else {
                        adapters[index].addDataRefresh(list);
                    }
                } else {
                    // An empty page 1 clears stale rows. An empty later page keeps the rows
                    // already shown, and both cases stop load-more.
                    if (pages[index] == 1) {
                        adapters[index].refreshData(null);
                    }
                    layout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Undoes the increment from load-more. For example, a failed request for page 3
                // sets pages back to 2, so the next load-more asks for 3 again. Page 1 never drops
                // below 1.
                if (pages[index] > 1) {
                    pages[index]--;
                }
                finishLoading(layouts[index]);
            }
        });
    }

    /**
     * Bound to id_btn_in, id_btn_out, id_img_back and id_img_search by
     * IntegralDetailActivity_ViewBinding. Search has no screen in this app, so its tap does
     * nothing.
     */
    public void onClick(View view) {
        // Any id without a case, the search button included, falls through with no effect.
        switch (view.getId()) {
            case R.id.id_btn_in:
                select(0);
                break;
            case R.id.id_btn_out:
                select(1);
                break;
            case R.id.id_img_back:
                onBackPressed();
                break;
        }
    }
}
