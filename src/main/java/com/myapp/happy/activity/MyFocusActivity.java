/*
 * Shows one paged list of users in one of three modes picked by the "DataType" intent extra: 1 for
 * users followed, 2 for fans, 3 for who viewed the current user. initView sets the title, the
 * adapter and the pull-to-refresh layout, and getList relies on all of these. Each page that
 * getList receives is appended to oneUseBeanList, and the adapter is always handed the whole list
 * gathered so far. Pull-down goes through refresh, which starts again at page 1, and pull-up
 * raises page first. A button in an adapter row calls cancelZan, which also reloads from page 1
 * when the server reports success.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.adapter.MyFocusListAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.my.UserMsgBean;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * "我的关注，我的粉丝，谁看过我"界面
 */
public class MyFocusActivity extends BaseActivity {

    /**
     * These three views are filled in by MyFocusActivity_ViewBinding and set back to null by its
     * unbind.
     */
    SmartRefreshLayout idSmartLayout;
    RecyclerView idRv;
    TextView tvTitle;
    private MyFocusListAdapter adapter;
    /**
     * Holds every page loaded so far, so it must be cleared whenever page goes back to 1, or old
     * rows would stay above the new ones.
     */
    private List<UserMsgBean> oneUseBeanList;
    /**
     * 1-based page number sent to the server; load-more raises it before the request, and a failed
     * load-more lowers it again.
     */
    private int page = 1;
    /**
     * Page size; a page shorter than this marks the end of the list.
     */
    private int limit = 20;
    private int type = 1;//1(关注的)，2（粉丝），3（看过我）

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_zan;
    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to 1 when the extra is absent; a value outside 1 to 3 leaves the title as laid
        // out and is still sent to the server as type.
        this.type = getIntent().getIntExtra("DataType", 1);
        if (type == 1) {
            tvTitle.setText("我的关注");
        } else if (type == 2) {
            tvTitle.setText("我的粉丝");
        } else if (type == 3) {
            tvTitle.setText("谁看过我");
        }
        idRv.setLayoutManager(new LinearLayoutManager(context));
        this.oneUseBeanList = new ArrayList<>();
        this.adapter = new MyFocusListAdapter(context);
        idRv.setAdapter(adapter);
        adapter.setType(type);


        idSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        idSmartLayout.setEnableRefresh(true);
        idSmartLayout.setRefreshFooter(new ClassicsFooter(context));
        idSmartLayout.setRefreshHeader(new ClassicsHeader(context));

        idSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // Because page is raised before the request, onFailed has to undo it, and it does
                // so only while the layout is in the Loading state.
                page++;
                getList();
            }
        });

        idSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                refresh();
            }
        });

        adapter.setOnBtnClickListener(new MyFocusListAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClickListener(int dataid) {
                // On success cancelZan reloads the whole list from page 1.
                cancelZan(dataid);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // Replaces the list made in initView with a fresh empty one before the first request.
        this.oneUseBeanList = new ArrayList<>();
        getList();
    }

    private void refresh() {
        if (null != adapter) {
            // Clearing the adapter first empties the screen while the page-1 request is in flight.
            adapter.refreshData(null);
        }
        oneUseBeanList.clear();
        idSmartLayout.resetNoMoreData();//防止新数据，不显示加载更多
        // Load-more is switched back on here because an empty page turns it off in getList.
        idSmartLayout.setEnableLoadMore(true);
        page = 1;
        getList();
    }

    private void getList() {
        String url = UrlRes2.getFollowUser;
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("page", page);
        map.put("limit", limit);
        // Modes 1 and 2 share one endpoint and are told apart by type and SelectUserId; mode 3
        // calls another endpoint with only the common parameters and paging.
        if (type != 3) {
            map.put("SelectUserId", MyApplication.getInstance().getUserId_2());
            map.put("type", type);
        } else {
            url = UrlRes2.getLookMe;
        }
        OkGoUtils.post(context, UrlRes2.HOME_URL + url, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int resultType, String data) {
                List<UserMsgBean> beanList = (List<UserMsgBean>) JsonUtil.parseJson(data, new TypeToken<List<UserMsgBean>>() {
                }.getType());

                // Only the gesture in progress is finished; the first load from initData is
                // neither refreshing nor loading, so nothing is finished then.
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    idSmartLayout.finishLoadMore();
                }
                if (CommUtils.listNotEmpty(beanList)) {
                    // With limit 20, a page of 12 users ends paging, while a full page of 20 keeps
                    // load-more open even if it was the last, and the next request then comes back
                    // empty.
                    if (beanList.size() < limit) {
                        idSmartLayout.finishLoadMoreWithNoMoreData();
                    }
                    oneUseBeanList.addAll(beanList);
                    adapter.refreshData(oneUseBeanList);
                } else {
                    // An empty or unparsable page turns load-more off. On the first page it also
                    // passes null to the adapter.
                    idSmartLayout.setEnableLoadMore(false);
                    if (page == 1) {
                        adapter.refreshData(null);
                    }
                }
            }

            @Override
            public void onFailed(int resultType, String data) {
                if (idSmartLayout.getState() == RefreshState.Refreshing) {
                    idSmartLayout.finishRefresh();
                }
                if (idSmartLayout.getState() == RefreshState.Loading) {
                    // Undoes the page++ from onLoadMore so the next pull-up asks for the same page
                    // again; a failed refresh leaves page at 1.
                    page--;
                    idSmartLayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Returns only the date part of row as yyyy-MM-dd, or an empty string for null or empty input.
     */
    private String timeToData(String row) {
        if (StringUtils.isEmpty(row)) {
            return "";
        }
        Date date = TimeUtils.string2Date(row);
        return TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd"));
    }

    /**
     * Like timeToData, but keeps only the HH:mm:ss time of day.
     */
    private String timeToHour(String row) {
        if (StringUtils.isEmpty(row)) {
            return "";
        }
        Date date = TimeUtils.string2Date(row);
        return TimeUtils.date2String(date, new SimpleDateFormat("HH:mm:ss"));
    }

    /**
     * Sends the common parameters plus dataId and colleTye -1 as a JSON body built from the map,
     * using OkGo directly instead of OkGoUtils.
     */
    private void cancelZan(int dataId) {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId ", dataId);
        map.put("colleTye", -1);
        JSONObject jsonObject = new JSONObject(map);
        // Tagging the request with this activity lets OkGo cancel it by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)//
                .tag(this)//
                .upJson(jsonObject)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("取消点赞", response.body());
                        BaseRspBean bean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // A code of 0 means success; the list is then reloaded from page 1 so it
                        // reflects the change.
                        if (bean.getCode() == 0) {
                            ToastUtils.showShort("取消点赞成功");
                            refresh();
                        } else {
                            ToastUtils.showShort("取消点赞失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors get only the default handling, with no message to the
                        // user.
                        super.onError(response);
                    }
                });
    }

    /**
     * Bound to the back image by MyFocusActivity_ViewBinding; other ids fall through and do
     * nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_img_back://返回键
                onBackPressed();
                break;
        }
    }
}
