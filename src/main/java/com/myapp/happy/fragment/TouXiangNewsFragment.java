/*
 * Shows a grid of three shortcut tiles above a pull-to-refresh list of avatar categories. initView
 * builds the tiles, and each tile click opens an activity chosen by the tile's title. initData
 * sets up the list, its refresh layout and its item clicks, then calls getData for the first load.
 * getData posts the common request map plus the saved user id, wraps each returned category in a
 * FeedAdListBean, keeps these in touxiangList and hands them to the adapter. A pull-to-refresh
 * empties both the adapter and touxiangList before fetching again, so a refresh replaces the items
 * instead of appending to them.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.CartoonFaceActivity;
import com.myapp.happy.activity.DingZhiTouXListActivity;
import com.myapp.happy.activity.QuWeiHeChengActivity;
import com.myapp.happy.activity.TouXiangKongListActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.MyCommonFunctionAdapter;
import com.myapp.happy.adapter.TouxiangNewsAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.bean.TouXiangBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.TxAdvertisingUtil;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;

public class TouXiangNewsFragment extends BaseFragment {

    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.smart_layout)
    SmartRefreshLayout mSmartLayout;
    @BindView(R.id.my_rv)
    RecyclerView myRv;

    /**
     * One adapter serves the list, the item-click handler and the ad helpers, so they all act on
     * the same items.
     */
    private TouxiangNewsAdapter touxiangNewsAdapter;
    /**
     * Starts at 1 and nothing in this class changes it, so each successful response takes the page
     * == 1 branch and replaces the adapter's data.
     */
    private int page = 1;
    /**
     * Holds the wrapped items from every successful response since the last refresh, and is passed
     * to the ad helpers together with the adapter.
     */
    private ArrayList<FeedAdListBean> touxiangList;
    private DateTypeRspBean.DataBean currentBean;
    private LinearLayoutManager layManager;
    /**
     * Created once in initData and later handed to CsjAdvertisingUtils.initListAd.
     */
    private TTAdNative mTTAdNative;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_touxiang_new;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        initTop();

    }

    private void initTop() {
        // Three columns, so the three tiles fill one row.
        GridLayoutManager manager = new GridLayoutManager(mCtx, 3);
        myRv.setLayoutManager(manager);

        ArrayList<SquareTopBean> topList = new ArrayList<>();
        topList.add(new SquareTopBean("定制头像", R.mipmap.dingzhitouxiang));
        topList.add(new SquareTopBean("漫画脸", R.mipmap.manhualian));
        topList.add(new SquareTopBean("趣味合成", R.mipmap.quweihecheng));
        MyCommonFunctionAdapter adapter = new MyCommonFunctionAdapter(mCtx, topList);
        myRv.setAdapter(adapter);
        adapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                // The activity is chosen by comparing the tile title, not the position, so
                // reordering topList keeps each tile's target. A title that matches no branch does
                // nothing.
                SquareTopBean bean = topList.get(position);
                if (TextUtils.equals(bean.getTitle(), "定制头像")) {
                    startActivity(new Intent(mCtx, DingZhiTouXListActivity.class));
                } else if (TextUtils.equals(bean.getTitle(), "漫画脸")) {
                    startActivity(new Intent(mCtx, CartoonFaceActivity.class));
                } else if (TextUtils.equals(bean.getTitle(), "趣味合成")) {
                    startActivity(new Intent(mCtx, QuWeiHeChengActivity.class));

                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();

        //创建TTAdNative对象,用于请求广告
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

        // Must exist before getData runs, because the response callback adds to it and refresh()
        // clears it.
        touxiangList = new ArrayList<>();

        touxiangNewsAdapter = new TouxiangNewsAdapter(getActivity(), getActivity());
        layManager = new LinearLayoutManager(getActivity());
        mRv.setLayoutManager(layManager);

        // The divider follows the linear manager's orientation and is drawn with the divider_20
        // drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), layManager.getOrientation());
        //给RecyclerView添加分割线
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_20);
        itemDecoration.setDrawable(drawable);
        mRv.addItemDecoration(itemDecoration);

        mRv.setAdapter(touxiangNewsAdapter);

        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        //底部
        mSmartLayout.setFooterHeight(0);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //头部
        mSmartLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Pull-to-refresh is the only gesture here that sends a request, through refresh().
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        touxiangNewsAdapter.setOnClickListener(new BaseAdListAdapter.setItemOnClickListener<FeedAdListBean>() {
            @Override
            public void onClick(FeedAdListBean data, int position) {
                // imgs stays null if reading the images throws, for example when getTouXiang()
                // returns null, and the toast branch then runs instead of opening a page.
                List<String> imgs = null;
                try {
                    imgs = data.getTouXiang().getImgs();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A category with at least one image logs an analytics event with its id and
                // title, then opens TouXiangKongListActivity with the id under the extra key "id".
                if (imgs != null && imgs.size() > 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("typeId", data.getTouXiang().getId());
                    map.put("title", data.getTouXiang().getTitle());
                    UmUtils.eventStatistics(getActivity(), "Enter_Page_Avater_Category", map);
                    Intent intent = new Intent(getActivity(), TouXiangKongListActivity.class);
                    intent.putExtra("id", data.getTouXiang().getId());
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("没有更多数据！！！");

                }


            }
        });

        // This is the first load. The layout is idle at this point, so getData shows the blocking
        // dialog.
        getData();

    }

    private void refresh() {
        // The adapter is reset with null and touxiangList is emptied before fetching, so the next
        // response is not added after the old items.
        if (touxiangNewsAdapter != null) {
            touxiangNewsAdapter.refreshData(null);
        }

        touxiangList.clear();

        getData();
    }

    private void getData() {

        // The dialog is shown only when no refresh or load animation is running, since that
        // animation already signals progress.
        if (mSmartLayout.getState() != RefreshState.Refreshing && mSmartLayout.getState() != RefreshState.Loading) {
            showDialog(getActivity());
        }
        Map<String, Object> commMap = CommonData.getCommMap(getActivity());
        // The user id is read under the key "userId", defaulting to an empty string, and is sent
        // as UserId.
        commMap.put("UserId", (String) SPUtils.get(getActivity(), "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);


        // Tagging with this fragment lets OkGo cancel all of its requests as a group.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.GetHeadTypes).tag(this).upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog and any running refresh or load animation are ended before
                        // parsing, so the early returns below leave no spinner running.
                        cancelDialog();
                        UmUtils.eventStatistics(getActivity(), "Network_Request_Avatar", null);
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        TouXiangBean touXiangBean = JsonUtil.parseJson(response.body(), TouXiangBean.class);
                        // An unparsable body or a non-zero code disables load-more and leaves the
                        // current items untouched.
                        if (touXiangBean == null) {
                            mSmartLayout.setEnableLoadMore(false);
                            return;
                        }
                        if (touXiangBean.getCode() != 0) {
                            mSmartLayout.setEnableLoadMore(false);

                            return;
                        }
                        List<TouXiangBean.TouXiang> data = touXiangBean.getData();

                        if (CommUtils.listNotEmpty(data)) {
                            mSmartLayout.setEnableLoadMore(true);
                            // Fewer than 10 items counts as the last page. For example, 7 items
                            // marks no more data, while exactly 10 leaves load-more open.
                            if (data.size() < 10) {
                                mSmartLayout.finishLoadMoreWithNoMoreData();
                            }
                            List<FeedAdListBean> feedAdList = new ArrayList<>();
                            // Each category gets its own FeedAdListBean, the item type that the
                            // adapter and the ad helpers work with.
                            for (int i = 0; i < data.size(); i++) {
                                FeedAdListBean feedAdListBean = new FeedAdListBean();
                                feedAdListBean.setTouXiang(data.get(i));
                                feedAdList.add(feedAdListBean);
                            }

                            touxiangList.addAll(feedAdList);

                            // Page 1 replaces the adapter's content; any later page is appended.
                            if (page == 1) {
                                touxiangNewsAdapter.refreshData(feedAdList);
                            } else {
                                touxiangNewsAdapter.addDataRefresh(feedAdList);

                            }


                            // On an even page, a random value below 50 picks CsjAdvertisingUtils
                            // and anything else picks TxAdvertisingUtil. Both receive the page,
                            // the accumulated list and the adapter.
                            if (page % 2 == 0) {
                                int radomInt = CsjAdvertisingUtils.getRandom();
                                //请求广告加载
                                if (radomInt < 50) {
                                    CsjAdvertisingUtils.initListAd(mTTAdNative, page, touxiangList, touxiangNewsAdapter);
                                } else {
                                    TxAdvertisingUtil.initNativeExpressAD(getActivity(), page, touxiangList, touxiangNewsAdapter);
                                }
                            }
                        } else {
                            // A successful but empty response disables load-more and shows a
                            // toast.
                            mSmartLayout.setEnableLoadMore(false);
                            ToastUtils.showShort("没有更多数据了");


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors dismiss the dialog, end a running refresh and show the response
                        // message.
                        cancelDialog();
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        com.myapp.happy.util.ToastUtils.showToast(getActivity(), response.message());
                    }
                });
    }
}
