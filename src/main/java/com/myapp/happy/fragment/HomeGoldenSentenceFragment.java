/*
 * Shows a paged, pull-to-refresh list of text items fetched from the server, optionally limited to
 * one uploader through the "user_id" argument. initView sets up the list, the refresh header and
 * footer, and the tap and long-press handlers, and initData makes the first fetch. The page field
 * is state shared by the listeners and getData: refresh sets it to 1, load-more raises it before
 * the request, and a failed load-more lowers it again. Tapping an item passes the bean to the
 * detail screen as a sticky event before that screen starts. A confirmed long press deletes the
 * item on the server and then removes its row.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.activity.GoldenSentenceDetailActivity;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.HomeGoldenSentenceAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomeGoldenSentenceFragment extends BaseFragment {
    SmartRefreshLayout mSmartLayout;

    private RecyclerView mRecycleView;
    private HomeGoldenSentenceAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; page 1 replaces the adapter contents and
     * any later page is appended.
     */
    private int page = 1;
    private String userId;//用户id,区分我的和别人的

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home_golden_sentence;
    }

    @Override
    public void initView(View view) {
        // Without arguments userId stays null and goes into the request map as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("user_id");
        }
        mRecycleView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mCtx);
        mRecycleView.setLayoutManager(linearLayoutManager);

        adapter = new HomeGoldenSentenceAdapter(mCtx);
        mRecycleView.setAdapter(adapter);

        // The footer keeps following the last row after getData has called setNoMoreData(true) on
        // an empty later page.
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);

        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));

        //加载更多
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Raised before the request, so the request asks for the next page; if it fails,
                // onFailed lowers it again. For example, a failed page 3 sets page back to 2, and
                // the next load-more asks for 3 again.
                page++;
                getData();
            }
        });
        //刷新
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //在刷新事件监听中完成网络请求
                mSmartLayout.resetNoMoreData();
                // The no-more-data flag is cleared first so load-more works again after an earlier
                // empty page had switched it off.
                page = 1;
                getData();
            }
        });

        //item点击事件
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<SucaiBean>() {
            @Override
            public void onClick(SucaiBean data, int currentPosition) {
                if (data == null) {
                    return;
                }
                Intent intent = new Intent(mCtx, GoldenSentenceDetailActivity.class);
                // A sticky post stays available to a subscriber that registers after the post, so
                // the bean is already queued when the next line starts the detail screen.
                EventBus.getDefault().postSticky(new MessageEvent(EventType.GOLDEN_SENTENCE, data));
                startActivity(intent);
            }
        });
        //item长按事件
        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongOnClickListener<SucaiBean>() {
            @Override
            public void onClick(final SucaiBean data, final int position) {
                final DialogSureCancel dialogSureCancel = new DialogSureCancel(mCtx);
                dialogSureCancel.settile("提示");
                dialogSureCancel.setMsg("确定删除");
                dialogSureCancel.show(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes right after the delete request is sent, without
                        // waiting for the server's reply.
                        deleteMoments(data, position);

                        dialogSureCancel.cancel();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogSureCancel.cancel();
                    }
                });
            }
        });


    }

    /**
     * 删除
     */
    private void deleteMoments(SucaiBean groupBean, final int position) {
        // Sends the item's id under "Data" along with the common parameters. The row at the
        // position captured at long-press time is removed only on success, and a failure leaves
        // the list as it was.
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("Data", groupBean.getId());
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.deleteDataFromUser, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id_Request, String response) {
                //从列表中移除
                adapter.removeItemView(position);
            }

            @Override
            public void onFailed(int id_Request, String msg) {

            }
        });

    }


    @Override
    public void initData() {
        getData();
    }

    /**
     * 网络请求获取数据
     **/
    private void getData() {
        // Shows the loading dialog, then asks for up to 10 items of the current page for userId.
        // Both callbacks close the refresh and load-more indicators and the dialog.
        showDialog(mCtx);
        Map<String, Object> map = CommonData.getCommMap(mCtx);
        map.put("DataType", "EverydayTextDataType");
        map.put("Page", page);
        map.put("Limit", 10);
        map.put("UploadUserId", userId);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.getDataList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id_Request, String response) {
                mSmartLayout.finishLoadMore();
                mSmartLayout.finishRefresh();
                cancelDialog();
                List<SucaiBean> listBean = JsonUtil.parseJson(response, new TypeToken<List<SucaiBean>>() {
                }.getType());
                if (CommUtils.listNotEmpty(listBean)) {
                    // A non-empty first page replaces the list, and a non-empty later page is
                    // appended after the existing rows.
                    if (page == 1) {
                        adapter.refreshData(listBean);
                    } else {
                        adapter.addDataRefresh(listBean);
                    }

                } else {
                    //请求返回没数据，那就是没有更多数据了
                    if (page == 1) {
                        // An empty first page empties the list.
                        adapter.refreshData(null);
                    } else {
                        // An empty later page switches load-more off until the next refresh calls
                        // resetNoMoreData.
                        mSmartLayout.setNoMoreData(true);
                    }
                }

            }

            @Override
            public void onFailed(int id_Request, String msg) {
                // On failure the dialog and both indicators are closed, and a load-more page is
                // stepped back so the same page is requested again.
                mSmartLayout.finishLoadMore();
                mSmartLayout.finishRefresh();
                if (page > 1) {
                    page--;
                }
                cancelDialog();
            }
        });

    }
}
