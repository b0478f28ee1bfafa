/*
 * Shows server data ten items per page in a vertical pager inside a pull-to-refresh layout,
 * opening on the item the caller selected. initView reads the data type, the category bean and the
 * selected position from the intent, works out the starting page and loads it. Pulling down at the
 * first item loads the previous page, and pulling up at the last item loads the next page. Each
 * response replaces the whole list, so the pager only ever holds one page. selectIndex and
 * pageIndex are shared between the refresh listeners and the callbacks in getData.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.adapter.VerticalViewPagerAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.ResourceBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.VerticalViewPager2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BizhiDetailActivity extends BaseActivity {

    /**
     * Holds the data type string from the intent. It is sent as DataType and also passed to the
     * pager adapter.
     */
    private String isMove;
    /**
     * The absolute position of the item to open. Each page change resets it to 0, so later pages
     * open at their first item.
     */
    private int selectIndex = 0;
    /**
     * The page number sent to the server, starting at 1.
     */
    private int pageIndex;
    private DateTypeRspBean.DataBean currentBean;
    private VerticalViewPagerAdapter pagerAdapter;
    private List<SucaiBean> sucaiBeanList;
    VerticalViewPager2 vvpBackPlay;
    SmartRefreshLayout srlPage;

    @Override
    protected int getResourceId() {
        return R.layout.activity_bizhi_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        isMove = intent.getStringExtra("bizhi_which_one");
        currentBean = (DateTypeRspBean.DataBean) intent.getSerializableExtra("bizhi_which_type");
        // When the extra is absent, the position defaults to 1.
        selectIndex = intent.getIntExtra("bizhi_select_position",1);
        // Example: selectIndex 23 gives 23/10+1 = page 3, and 23%10 = 3 later selects the fourth
        // item on that page.
        pageIndex=selectIndex/10+1;
        LogUtils.e(selectIndex);


        sucaiBeanList = new ArrayList<>();
        pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager(), isMove);
        // Keeping ten pages off screen covers a full page of ten items.
        vvpBackPlay.setOffscreenPageLimit(10);
        pagerAdapter.setUrlList(sucaiBeanList);
        vvpBackPlay.setAdapter(pagerAdapter);
        vvpBackPlay.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                LogUtils.e(position);

                LogUtils.e(sucaiBeanList.size());
                // Load-more is enabled only on the last item and refresh only on the first. This
                // makes the two pull gestures act as previous-page and next-page at the ends.
                if (position == sucaiBeanList.size()-1) {
                    srlPage.setEnableAutoLoadMore(true);
                    srlPage.setEnableLoadMore(true);
                } else {
                    srlPage.setEnableAutoLoadMore(false);
                    srlPage.setEnableLoadMore(false);
                }
                if (position == 0) {
                    srlPage.setEnableRefresh(true);
                } else {
                    srlPage.setEnableRefresh(false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        addListener();
        getData();
    }

    private void addListener() {
        // Load-more stays off until onPageSelected reaches the last item.
        srlPage.setEnableAutoLoadMore(false);
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Resetting selectIndex makes the new page open at its first item.
                selectIndex = 0;
                pageIndex+=1;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LogUtils.e("222");
                selectIndex = 0;
                // Example: pageIndex 3 becomes 2. On page 1 it stays at 1 and the no-more-data
                // flag is reset, so pulling up can load again.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }else {
                    pageIndex = 1;
                    srlPage.resetNoMoreData();
                }
                getData();



            }

        });
    }

    private void getData() {
        showDialog("资源加载中...");
        Map<String, Object> manMap = CommonData.getCommMap(context);
        manMap.put("DataType", isMove);
        // An id of -1 marks a bean that is sorted by its idpath rather than filtered by a type id.
        if (currentBean.getId() != -1) {
            manMap.put("TypeId", currentBean.getId());
        } else {
            manMap.put("OrderBy", currentBean.getIdpath());
        }
        manMap.put("Page", pageIndex);
        // This limit must match the 10 used in the pageIndex and selectIndex arithmetic.
        manMap.put("Limit", 10);
        JSONObject datajson = new JSONObject(manMap);
        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getDataList).tag(this);
        request.upJson(datajson).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // The state is read before finishLoadMore changes it, so the empty-page check
                // below can tell whether this response was a load-more.
                boolean wasLoadingMore = srlPage.getState() == RefreshState.Loading;
                if(srlPage.getState() == RefreshState.Refreshing){
                    srlPage.finishRefresh();
                }
                if(srlPage.getState() == RefreshState.Loading){
                    srlPage.finishLoadMore();
                }

                ResourceBean resourceBean = JsonUtil.parseJson(response.body(), ResourceBean.class);
                List<SucaiBean> urlList = resourceBean.getData();
                if (CommUtils.listNotEmpty(urlList)) {
                    sucaiBeanList.clear();
                    sucaiBeanList.addAll(urlList);
                    pagerAdapter.setUrlList(urlList);
                    pagerAdapter.notifyDataSetChanged();
                    // The list holds one page, so the item's place is its index within that page.
                    vvpBackPlay.setCurrentItem(selectIndex % 10);
                }else {
                    // Example: on page 4 the user pulls up, pageIndex becomes 5, and page 5 comes
                    // back empty. pageIndex returns to 4, so the next pull asks for page 5 again.
                    if (wasLoadingMore && pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    ToastUtils.showShort("没有更多数据了");
                }
                stopDialog();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if(srlPage.getState() == RefreshState.Refreshing){
                    srlPage.finishRefresh();
                }
                if(srlPage.getState() == RefreshState.Loading){
                    // A failed load-more steps pageIndex back, the same way an empty page does.
                    pageIndex -= 1;
                    srlPage.finishLoadMore();
                }
                stopDialog();
                ToastUtils.showShort(response.message());
            }
        });


    }


}
