/*
 * Shows three two-column recommendation grids on one page, filled from a single server request.
 * initData only sets up the grids and their adapters. onResume calls getTuijian each time the
 * fragment resumes, and its answer refreshes each adapter with its own list: image data to
 * tuwenGv, text data to wenanGv and head-image data to touxiangGv. setGridViewHeight is a static
 * helper that sizes a GridView to the summed height of its rows.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.blankj.utilcode.util.SizeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.SearchActivity;
import com.myapp.happy.adapter.TuijianTop3Adapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.TuijianRspBean;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.GridRvSpaceItemDecoration;

import java.util.Map;

import org.json.JSONObject;

public class TuijianFragment extends BaseFragment {

    RecyclerView wenanGv;

    RecyclerView tuwenGv;

    RecyclerView touxiangGv;

    private TuijianTop3Adapter wenanAdapter;
    private TuijianTop3Adapter tuwenAdapter;
    private TuijianTop3Adapter touxiangAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tuijian;
    }

    @Override
    public void initView(View v) {
        super.initView(v);
    }

    @Override
    public void initData() {
        super.initData();
        // Each grid has nested scrolling off so it does not scroll on its own inside its parent,
        // and is kept from taking focus.
        tuwenGv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        tuwenGv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
        tuwenGv.setNestedScrollingEnabled(false);
        tuwenGv.setHasFixedSize(true);
        tuwenGv.setFocusable(false);
        wenanGv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        wenanGv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
        wenanGv.setNestedScrollingEnabled(false);
        wenanGv.setHasFixedSize(true);
        wenanGv.setFocusable(false);
        touxiangGv.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        touxiangGv.addItemDecoration(new GridRvSpaceItemDecoration(2, SizeUtils.dp2px(10)));
        touxiangGv.setNestedScrollingEnabled(false);
        touxiangGv.setHasFixedSize(true);
        touxiangGv.setFocusable(false);
        // The number passed to each adapter pairs it with its grid and list: 1 with tuwenGv and
        // image data, 2 with wenanGv and text data, 3 with touxiangGv and head-image data.
        tuwenAdapter = new TuijianTop3Adapter(getActivity(), 1);
        wenanAdapter = new TuijianTop3Adapter(getActivity(), 2);
        touxiangAdapter = new TuijianTop3Adapter(getActivity(), 3);
        tuwenGv.setAdapter(tuwenAdapter);
        wenanGv.setAdapter(wenanAdapter);
        touxiangGv.setAdapter(touxiangAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from another screen reloads all three grids.
        getTuijian();
    }

    private void getTuijian() {
        Map<String, Object> map = CommonData.getCommMap(getActivity());
        JSONObject jsonObject = new JSONObject(map);
        // Only the common parameters are sent; the request is tagged with this fragment.
        PostRequest postRequest = OkGo.post(UrlRes2.HOME_URL + UrlRes2.recommendData).tag(this);
        postRequest.upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cancelDialog();
                Log.e("推荐列表", response.body());
                TuijianRspBean tuijianRspBean = JsonUtil.parseJson(response.body(), TuijianRspBean.class);
                // When data is null the three grids keep what they showed before.
                if (tuijianRspBean.getData() != null) {
                    tuwenAdapter.refreshData(tuijianRspBean.getData().getImageData());
                    wenanAdapter.refreshData(tuijianRspBean.getData().getTextData());
                    touxiangAdapter.refreshData(tuijianRspBean.getData().getHeadImageData());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cancelDialog();
                ToastUtils.showToast(getActivity(), response.message());
            }
        });
    }

    /**
     * Opens search with no searchType extra when search_ll is clicked; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Sets a GridView's height to the sum of one item height per two-item row, using the first
     * item of each row as its height. Example: 5 items measure positions 0, 2 and 4, giving three
     * row heights. A GridView with no adapter keeps its height.
     */
    public static void setGridViewHeight(GridView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {

            return;

        }



        int totalHeight = 0;

        for (int i = 0,len = listAdapter.getCount(); i < len; i+=2) {//listAdapter.getCount()返回数据项的数目

            View listItem = listAdapter.getView(i, null, listView);

            // Passing 0 for both specs means unspecified, so each item reports its natural size
            // rather than one limited by the column width.
            listItem.measure(0, 0);  //计算子项View 的宽高

            totalHeight += listItem.getMeasuredHeight();  //累加每行首项的高度

        }



        ViewGroup.LayoutParams params = listView.getLayoutParams();

        params.height = totalHeight;

        listView.setLayoutParams(params);

    }
}
