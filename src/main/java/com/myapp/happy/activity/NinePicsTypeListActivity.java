/*
 * Lists nine-grid categories in a three-column staggered grid and opens NinePicsListActivity for
 * the tapped one. initView builds the grid and adapter with pull-to-refresh and load-more both
 * off, so the screen holds a single result. initData then requests the types stored under the
 * Split9DataType key and fills the adapter.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.NinePicsListTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 九宫格分类列表
 */

public class NinePicsTypeListActivity extends BaseActivity {

    RecyclerView idRv;
    SmartRefreshLayout idSmartLayout;

    private NinePicsListTypeAdapter adapter;

    private int page = 1, limit = 10;

    private List<SucaiBean> oneUseBeanList;


    @Override
    protected int getResourceId() {
        return R.layout.activity_nine_pics_type;
    }

    @Override
    protected void initView() {
        super.initView();

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        idRv.setLayoutManager(staggeredGridLayoutManager);

        oneUseBeanList = new ArrayList<>();
        adapter = new NinePicsListTypeAdapter(context);
        adapter.setType(1);
        idRv.setAdapter(adapter);


        // With refresh and load-more both off, the list is filled only by get9 from initData.
        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(false);
        idSmartLayout.setEnableLoadMore(false);

        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                // The category's id and display name are handed to the list screen for that
                // category.
                NinePicsListActivity.startActivity(context, data.getId(), data.getDisName());
            }
        });
    }


    private void get9() {
        Map<String, Object> hashMap = CommonData.getCommMap(context);
        hashMap.put("PValue", "Split9DataType");

        String address = UrlRes2.HOME_URL + UrlRes2.getDateType;
        OkGoUtils.post(context, address, hashMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int what, String response) {
                // The body is parsed as a list of GiftBean. An empty or unparsed list leaves
                // whatever the adapter already shows, and a failed request does nothing.
                List<GiftBean> dataList = (List<GiftBean>) JsonUtil.parseJson(response, new TypeToken<List<GiftBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(dataList)) {
                    adapter.refreshData(dataList);
                }


            }

            @Override
            public void onFailed(int what, String error) {

            }
        });
    }

    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        oneUseBeanList = new ArrayList<>();
        get9();
    }


}
