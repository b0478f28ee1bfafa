/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, driven by
 * optional user_id and order arguments. When neither argument is set, the list opens with a
 * placeholder ad entry (whichAd 20) and fetched posts are appended after it. Otherwise the first
 * page replaces the list. Each page of up to ten posts is requested as a JSON POST, and every post
 * is wrapped in a FeedAdListBean before it reaches the adapter. The page field is shared by
 * refresh, load-more and the response handlers: refresh resets it to 1, load-more increments it,
 * and a failed load-more steps it back. Adapter callbacks route share, like and watch-ad actions,
 * and a long press deletes a post only when the shown user matches the current user.
 */
package com.myapp.happy.fragment;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.QuanziAdAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.bean.ShareBean;
import com.myapp.happy.bean.TaskCenterBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnClickShareListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.listener.OnShareListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.LookAdDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QuanziFragment extends BaseFragment {
    RecyclerView recyclerView;
    SmartRefreshLayout mSmartLayout;
    private QuanziAdAdapter quanziAdapter;
    private Context mCtx;
    /**
     * One-based page number sent with each request; 1 means the list is rebuilt rather than
     * extended.
     */
    private int page = 1;
    private List<FeedAdListBean> quanziList;
    /**
     * Created in initView, paused in onPause and released and nulled in onDestroy.
     */
    private MediaPlayer player;
    private boolean isPlay=false;
    private ImageView ivPlay;
    private TextView tvTotalTime;
    private String userId;
    private String order;
    private String dataString;
    private int zanNumInt;
    private int pingNumInt;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_quanzi;
    }

    /**
     * initQuanzi dereferences recyclerView and mSmartLayout, so both must be non-null by the time
     * it runs here.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        mCtx = getActivity();
        quanziList = new ArrayList<>();
        player = new MediaPlayer();
        // Arguments are optional; without them userId and order stay null, and that selects the
        // main-feed mode with the placeholder ad entry.
        Bundle bundle = getArguments();
        if (bundle != null) {
            userId = bundle.getString("user_id");
            order = bundle.getString("order");
        }
        initQuanzi();
    }

    /**
     * Sends the post id with a collection type to collectionData. A success response is only
     * logged and a failure is ignored, so the UI does not reflect the result.
     */
    private void zan(ShareBean bean, int colleTye) {
        Map map = CommonData.getCommMap(mCtx);
        map.put("dataId", bean.getId());
        map.put("colleTye", colleTye);
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int result, String data) {
                LogUtils.e(data);
            }

            @Override
            public void onFailed(int result, String msg) {
            }
        });
    }

    /**
     * Loads an ad through AdManager; only when it reports finished is the "NewGuangGao" task code
     * passed to kanGG.
     */
    private void startAds() {
        AdManager.loadExc(mCtx, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                kanGG("NewGuangGao");
            }
        });
    }


    /**
     * Configures the refresh layout and adapter, wires all listeners, then starts the first page
     * and banner requests; listeners are set before getQuanzi so its response can finish the
     * refresh states.
     */
    private void initQuanzi() {
        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx));

        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        quanziAdapter = new QuanziAdAdapter(mCtx, getActivity());
        recyclerView.setAdapter(quanziAdapter);
        // A non-empty userId means one user's posts are shown, which the adapter is told through
        // type 1.
        if (!TextUtils.isEmpty(userId)) {
            quanziAdapter.setType(1);
        }
        quanziAdapter.setOnClickShareListener(new OnClickShareListener() {
            @Override
            public void onClick(int type, final ShareBean bean) {
                // Type 1 is a share: only after the share reports success is the "NewFenXiang"
                // task code passed to kanGG.
                if (type == 1) {
                    //分享
                    initShare(bean, new OnShareListener() {
                        @Override
                        public void onSuccess() {
                            kanGG("NewFenXiang");
                        }

                        @Override
                        public void onFailed() {
                        }
                    });
                } else if (type == 2) {
                    //点赞
                    initShare(bean, new OnShareListener() {
                        @Override
                        public void onSuccess() {
                            zan(bean, 4);
                        }

                        @Override
                        public void onFailed() {

                        }
                    });

                } else if (type == 8) {
                    //看广告
                    List<TaskCenterBean> list = MyApplication.getInstance().getTaskCenterList();
                    // Finds the reward for the "NewGuangGao" task code in the cached task list; if
                    // no entry matches, integral stays 0 and the dialog shows "0".
                    if (list != null && list.size() > 0) {
                        int integral = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals("NewGuangGao", list.get(i).getCode())) {
                                integral = list.get(i).getIntegral();
                                break;
                            }
                        }
                        showLookDialog(integral);
                    } else {
                        // With no cached task list the dialog is skipped, and the list is
                        // requested so a later tap can find it.
                        ToastUtils.showShort("无法获取配置信息，");
                        CommonNetUtils.getCommonTaskCenter(mCtx);
                    }

                }

            }
        });


        // Main-feed mode shows a single placeholder ad entry first, so the first page of posts is
        // appended after it.
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(order)) {
            List<FeedAdListBean> ads = new ArrayList<>();
            FeedAdListBean bean = new FeedAdListBean();
            bean.setWhichAd(20);
            ads.add(bean);
            quanziAdapter.refreshData(ads);
        }

        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError steps it back if this load
                // fails.
                page++;
                getQuanzi();

            }
        });
        mSmartLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });


        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            // When a row scrolls off and its player holds the URL of the currently active video,
            // all videos are released, unless the active one is fullscreen.
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = (Jzvd) view.findViewById(R.id.videoplayer);
                if (jzvd != null && jzvd.jzDataSource != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Long-press delete is offered only when the shown userId equals the current user id.
        if (TextUtils.equals(userId, MyApplication.getInstance().getUserId_2())) {
            quanziAdapter.setOnLongClickListener(new BaseAdListAdapter.OnItemLongClickListener<FeedAdListBean>() {
                @Override
                public void onClick(final FeedAdListBean data, final int position) {
                    final DialogSureCancel dialogSureCancel = new DialogSureCancel(mCtx);
                    dialogSureCancel.settile("提示");
                    dialogSureCancel.setMsg("确定删除");
                    dialogSureCancel.show(new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  // The row is removed only when the server confirms
                                                  // the delete, inside deleteMoments; the dialog
                                                  // closes right away either way.
                                                  deleteMoments(data, position);
                                                  dialogSureCancel.cancel();
                                              }
                                          }, new View.OnClickListener() {
                                              @Override
                                              public void onClick(View view) {
                                                  dialogSureCancel.cancel();
                                              }
                                          }
                    );
                }
            });
        }
        // Loads the first page, then asks for the banner config separately; neither waits for the
        // other.
        getQuanzi();

        getBanner();
    }

    /**
     * Fetches the "EverydayTextDataType" config list and hands it to the adapter as its banner;
     * errors leave the banner unset.
     */
    private void getBanner() {
        CommonNetUtils.getCommonConfig(mCtx, "EverydayTextDataType", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> giftBeanList) {
                quanziAdapter.setBanner(giftBeanList);
            }

            @Override
            public void onError(int error, String msg) {

            }
        });
    }

    /**
     * Sends the post's id under the key "Data" and, on success, removes the adapter row at the
     * position captured at long-press time; failures are ignored.
     */
    private void deleteMoments(final FeedAdListBean data, final int position) {
        Map map = CommonData.getCommMap(mCtx);
        map.put("Data", data.getQuanZiData().getId());
        OkGoUtils.post(mCtx, UrlRes2.HOME_URL + UrlRes2.deleteMoments, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int result, String data) {
                quanziAdapter.removeItemView(position);
            }

            @Override
            public void onFailed(int result, String msg) {

            }
        });
    }


    private void showLookDialog(int integral) {
        // The reward is passed to the dialog as text.
        LookAdDialog lookAdDialog = new LookAdDialog(mCtx, R.style.Dialog, integral + "") {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Only the tv_get button starts the ad; other clicks are still handled by the
                // dialog through super.onClick.
                if (v.getId() == R.id.tv_get) {
                    startAds();
                }
            }
        };
        lookAdDialog.show();
    }


    @Override
    public void onDestroy() {
        // Unregisters from EventBus, stops the player only if it is playing, then releases it and
        // nulls the field so the null checks elsewhere skip it.
        EventBus.getDefault().unregister(this);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        // All videos are released and the audio player is paused, not released, so it can still be
        // used after the fragment resumes.
        Jzvd.releaseAllVideos();
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }


    /**
     * Empties the adapter, restores the placeholder entry in main-feed mode and resets to page 1.
     * Load-more is re-enabled because an empty page earlier may have turned it off.
     */
    private void refresh() {
        if (quanziAdapter != null) {
            quanziAdapter.refreshData(null);
        }
        quanziList.clear();
        if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(order)) {
            List<FeedAdListBean> ads = new ArrayList<>();
            FeedAdListBean bean = new FeedAdListBean();
            bean.setWhichAd(20);
            ads.add(bean);
            quanziAdapter.refreshData(ads);
        }
        page = 1;
        mSmartLayout.setEnableLoadMore(true);
        getQuanzi();
    }


    /**
     * The body holds the common map fields plus page, a limit of 10 and pid 0, with UploadUserId
     * and order added only when set. The request is tagged with this fragment so requests can be
     * cancelled by that tag.
     */
    private void getQuanzi() {
        Map map = CommonData.getCommMap(mCtx);
        map.put("page", page);
        map.put("limit", 10);
        map.put("pid", 0);
        if (!TextUtils.isEmpty(userId)) {
            map.put("UploadUserId", userId);
        }
        if (!TextUtils.isEmpty(order)) {
            map.put("order", order);
        }
        JSONObject jsonObject = new JSONObject(map);
        LogUtils.e(jsonObject.toString());
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMomentsList).tag(this).upJson(jsonObject).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("获取圈子", response.body());
                // Both states are checked so whichever indicator started this request,
                // pull-to-refresh or load-more, is finished.
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    mSmartLayout.finishLoadMore();
                }
                QuanziBean quanziBean = new Gson().fromJson(response.body(), QuanziBean.class);
                // Code 10003 sends the user to the login screen, code 0 carries data, and any
                // other code only shows the server message.
                if (quanziBean.getCode() == 10003) {
                    com.myapp.happy.util.ToastUtils.showToast(mCtx, "您登录信息已经过期，请重新登录");
                    mCtx.startActivity(new Intent(mCtx, NewLoginActivity.class));
                } else if (quanziBean.getCode() == 0) {
                    List<QuanziBean.Datas> datas = quanziBean.getData();
                    if (CommUtils.listNotEmpty(datas)) {
                        // A short page marks the end; for example, 7 posts with a limit of 10
                        // shows the no-more-data footer.
                        if (datas.size() < 10) {
                            mSmartLayout.finishLoadMoreWithNoMoreData();
                        }
                        List<FeedAdListBean> list = new ArrayList<>();
                        for (int i = 0; i < datas.size(); i++) {
                            FeedAdListBean bean = new FeedAdListBean();
                            bean.setQuanZiData(datas.get(i));
                            list.add(bean);
                        }
                        // On page 1 in main-feed mode the posts are appended so the placeholder
                        // entry stays first; in the other modes page 1 replaces the list, and
                        // later pages always append.
                        if (page == 1) {
                            if (TextUtils.isEmpty(userId) && TextUtils.isEmpty(order)) {
                                quanziAdapter.addDataRefresh(list);
                            } else {
                                quanziAdapter.refreshData(list);
                            }
                        } else {
                            quanziAdapter.addDataRefresh(list);
                        }
                    } else {
                        // An empty page turns load-more off until the next refresh re-enables it.
                        mSmartLayout.setEnableLoadMore(false);
                        ToastUtils.showShort("没有更多数据了");
                    }
                } else {
                    com.myapp.happy.util.ToastUtils.showToast(mCtx, quanziBean.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mSmartLayout.getState() == RefreshState.Refreshing) {
                    mSmartLayout.finishRefresh();
                }
                if (mSmartLayout.getState() == RefreshState.Loading) {
                    // Only a failed load-more rolls the page back; for example, a failure while
                    // loading page 3 returns page to 2, so the next load-more asks for page 3
                    // again.
                    page--;
                    mSmartLayout.finishLoadMore();
                }
            }
        });
    }

}
