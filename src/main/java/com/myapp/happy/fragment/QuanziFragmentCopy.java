/*
 * Shows a paged feed of posts in a pull-to-refresh list, interleaves feed ads through AdManager,
 * and shows an indicator when the user has new likes or comments. onResume and pull-to-refresh
 * both call getQuanzi, which posts the current page number and either replaces or appends the
 * adapter's rows. `page` and `quanziList` are shared by refresh, load-more, onResume and the
 * response callback, so their resets and rollbacks must stay in step. getUserHaveMessage fills the
 * like and comment counts that onClick forwards to the message screen. A separate express-ad path
 * (loadBannerAd, bindAdListener, bindDislike) renders a banner into idFrameLayout and hides it
 * when the user dislikes it.
 */
package com.myapp.happy.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.AddQuanziActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.QuanziMessageActivity;
import com.myapp.happy.adapter.QuanziAdAdapter;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.bean.QuanziUserHaveMessageBean;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.TTAdManagerHolder;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DislikeDialog;
import com.qq.e.ads.banner2.UnifiedBannerView;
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

import org.json.JSONObject;

public class QuanziFragmentCopy extends BaseFragment {

    SmartRefreshLayout mSmartLayout;
    RecyclerView recyclerView;

    private QuanziAdAdapter quanziAdapter;

    /**
     * One-based page index; load-more increments it before fetching, refresh resets it to 1, and a
     * failed load-more decrements it.
     */
    private int page = 1;
    /**
     * Holds every page's rows wrapped as FeedAdListBean; onResume treats an empty list as "nothing
     * loaded yet" and fetches page 1.
     */
    private List<FeedAdListBean> quanziList;

    LinearLayout idLayoutHaveMessage;
    FrameLayout idFrameLayout;

    /**
     * Counts parsed by getUserHaveMessage, zero until its first successful response, and passed as
     * extras when the message screen opens.
     */
    private int zanNumInt;
    private int pingNumInt;
    private String dataString;
    private UnifiedBannerView mBannerView;
    private TTAdNative mTTAdNative;
    /**
     * Set just before render() so the render callbacks can log elapsed milliseconds.
     */
    private long startTime = 0;
    private TTNativeExpressAd mTTAd;

    @Override
    public void initView(View view) {
        super.initView(view);
        quanziList = new ArrayList<>();
        LogUtils.e(CsjAdvertisingUtils.getRandom());

        // Ad loader used only by loadBannerAd; it needs the hosting activity, so it is created
        // here rather than at field initialisation.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());

        AdManager.loadBanner(getActivity(), idFrameLayout);


        mSmartLayout.setEnableFooterFollowWhenNoMoreData(true);
        mSmartLayout.setEnableRefresh(true);
        mSmartLayout.setRefreshFooter(new ClassicsFooter(mCtx));
        mSmartLayout.setRefreshHeader(new ClassicsHeader(mCtx));

        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        quanziAdapter = new QuanziAdAdapter(mCtx, getActivity());

        recyclerView.setAdapter(quanziAdapter);


        // page is advanced before the request so getQuanzi asks for the next page; onError rolls
        // it back if that request fails.
        mSmartLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshLayout) {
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

    }


    @Override
    public int getLayoutResID() {
        return R.layout.fragment_quanzi_copy;
    }


    /**
     * Click targets are wired by QuanziFragmentCopy_ViewBinding, which routes the message layout
     * and the add button here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_layout_message:

                //跳转到消息列表
                Intent intent = new Intent(getActivity(), QuanziMessageActivity.class);
                intent.putExtra("zanNumInt", zanNumInt);
                intent.putExtra("pingNumInt", pingNumInt);
                startActivity(intent);

                break;
            case R.id.add:
                Intent intent2 = new Intent(getActivity(), AddQuanziActivity.class);
                startActivity(intent2);

        }
    }

    /**
     * Clearing the adapter and list and resetting page before getQuanzi makes the page == 1 branch
     * replace rows instead of appending to stale ones; load-more is re-enabled because an earlier
     * empty page may have turned it off.
     */
    private void refresh() {
        getUserHaveMessage();
        mSmartLayout.setEnableLoadMore(true);
        if (quanziAdapter != null) {
            quanziAdapter.refreshData(null);
        }
        quanziList.clear();
        page = 1;
        getQuanzi();
    }

    /**
     * 获取数据
     */
    private void getQuanzi() {
        // Request body is the shared common map plus paging fields; the limit of 10 must match the
        // size check in onSuccess that detects the last page.
        Map<String, Object> commMap = CommonData.getCommMap(mCtx);
        commMap.put("page", page);
        commMap.put("limit", 10);
        commMap.put("pid", 0);

        JSONObject jsonObject = new JSONObject(commMap);
        LogUtils.e(jsonObject.toString());
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getMomentsList)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取圈子", response.body());
                        // Closes whichever indicator started this request, the refresh header or
                        // the load-more footer.
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            mSmartLayout.finishLoadMore();
                        }
                        String body = response.body();
                        Gson gson = new Gson();
                        QuanziBean quanziBean = gson.fromJson(body, QuanziBean.class);
                        // Code 10003 shows a re-login toast and opens the login screen, 0 is
                        // success, and any other code shows the server's message without touching
                        // the list.
                        if (quanziBean.getCode() == 10003) {
                            ToastUtils.showToast(mCtx, "您登录信息已经过期，请重新登录");
                            mCtx.startActivity(new Intent(mCtx, NewLoginActivity.class));
                        } else if (quanziBean.getCode() == 0) {

                            List<QuanziBean.Datas> data = quanziBean.getData();
                            if (CommUtils.listNotEmpty(data)) {
                                // A short page means the server has no more rows. For example,
                                // page 3 returning 7 items shows those 7 and marks the footer as
                                // having no more data.
                                if (data.size() < 10) {
                                    mSmartLayout.finishLoadMoreWithNoMoreData();
                                }
                                List<FeedAdListBean> list = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    FeedAdListBean feedAdListBean = new FeedAdListBean();
                                    feedAdListBean.setQuanZiData(data.get(i));
                                    list.add(feedAdListBean);
                                }


                                quanziList.addAll(list);
                                // Page 1 replaces the adapter contents; later pages append only
                                // the newly wrapped rows, while quanziList keeps the full set.
                                if (page == 1) {
                                    quanziAdapter.refreshData(list);
                                } else {

                                    quanziAdapter.addDataRefresh(list);
                                }
                                // Runs after each successful non-empty page, passing the page
                                // number, the accumulated list and the adapter so the ad loader
                                // works with everything loaded so far.
                                AdManager.loadXinXiLiu(getActivity(), page, quanziList, quanziAdapter);

                            } else {
                                // An empty page turns load-more off until the next refresh
                                // re-enables it.
                                mSmartLayout.setEnableLoadMore(false);
                                com.blankj.utilcode.util.ToastUtils.showShort("没有更多数据了");
                            }
                        } else {
                            ToastUtils.showToast(mCtx, quanziBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (mSmartLayout.getState() == RefreshState.Refreshing) {
                            mSmartLayout.finishRefresh();
                        }
                        if (mSmartLayout.getState() == RefreshState.Loading) {
                            // Undoes the increment from onLoadMore. For example, a failed request
                            // for page 2 sets page back to 1, so the next pull asks for page 2
                            // again.
                            page--;
                            mSmartLayout.finishLoadMore();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first feed load happens here rather than in initView, so coming back to a fragment
        // that already has rows does not refetch them; the message indicator is refreshed on every
        // resume.
        if (quanziList.isEmpty()) {
            getQuanzi();
        }
        getUserHaveMessage();
    }

    /**
     * 获取用户是否有评论点赞数据
     */
    private void getUserHaveMessage() {

        Map<String, Object> commMap = CommonData.getCommMap(mCtx);
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.getUserHaveMessage)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("获取用户是否有新消息", response.body());
                        QuanziUserHaveMessageBean quanziUserHaveMessageBean = JsonUtil.parseJson(response.body(), QuanziUserHaveMessageBean.class);
                        if (quanziUserHaveMessageBean.getCode() == 0) {
                            dataString = quanziUserHaveMessageBean.getData();
                            // data is expected as "likes|comments" with both parts integers. For
                            // example, "3|0" gives zanNumInt 3 and pingNumInt 0, which shows the
                            // indicator.
                            String[] split = dataString.split("\\|");
                            String zanNum = split[0];
                            String pinNum = split[1];
                            zanNumInt = Integer.parseInt(zanNum);
                            pingNumInt = Integer.parseInt(pinNum);

                            if (zanNumInt > 0 || pingNumInt > 0) {
                                //有新消息
                                idLayoutHaveMessage.setVisibility(View.VISIBLE);
                            } else {
                                idLayoutHaveMessage.setVisibility(View.GONE);
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                    }
                });
    }

    /**
     * 加载banner广告
     */
    private void loadBannerAd() {
        // Width in dp is the screen width minus 20. For example, 1080 px at density 3 is 360 dp,
        // giving a 340 dp wide and 160 dp high slot.
        int dp = SizeUtils.px2dp(ScreenUtils.getScreenWidth()) - 20;
        idFrameLayout.removeAllViews();
        float expressViewWidth = dp;
        float expressViewHeight = 160;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_CODE_ID")//此处需要替换成您的代码位id
                .setAdCount(3)//一次请求返回3则广告
                .setDownloadType(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)//期望模板广告view的size,单位dp
                .build();
        // Up to three ads may be returned, but only the first is kept, rendered and shown.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(mCtx, "load error : " + code + ", " + message);
                idFrameLayout.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Rotates the carousel every 30 seconds; the value is in milliseconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });


    }

    /**
     * Installs the render and click callbacks, then the dislike dialog, and adds a download
     * listener only when the ad's interaction type is 4.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                ToastUtils.showToast(mCtx, "广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                LogUtils.e(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //返回view的宽高 单位 dp
                LogUtils.e("渲染成功");
                // Clears the container first so each successful render leaves exactly one ad view
                // in it.
                idFrameLayout.removeAllViews();
                idFrameLayout.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad);
        //可选，下载监听设置（仅下载类广告）
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Reached only for interaction type 4; every other type returned just above.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.i("点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The flag is a fragment field, so the "downloading" message is logged once for
                // the fragment's lifetime, not once per ad or per download.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    LogUtils.i("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                LogUtils.i("下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                LogUtils.i("安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                LogUtils.i("点击安装");
            }
        });
    }

    /**
     * Guards the one-time download-progress log in bindAdListener and is never reset.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Replaces the SDK's dislike UI with DislikeDialog, but only when the ad supplies at least one
     * filter word.
     */
    private void bindDislike(TTNativeExpressAd ad) {
        //使用自定义dislike样式弹出
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                //屏蔽广告
                ToastUtils.showToast(mCtx, "为您关闭当前广告");
                // Picking any reason removes the ad and hides the container, so nothing shows
                // there until a later load makes it visible again.
                idFrameLayout.removeAllViews();
                idFrameLayout.setVisibility(View.GONE);

            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                ToastUtils.showToast(mCtx, "点击了为什么看到此广告");
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }


}
