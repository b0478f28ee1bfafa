/*
 * Loads ads through the ad SDK's TTAdNative and then does one of three things: splices them into
 * paged feed lists, renders them into a banner container, or holds and shows splash and rewarded
 * video ads. Feed loaders compute a slot of (page - 1) * 10 + 8 and insert a FeedAdListBean into a
 * BaseAdListAdapter, and getAdType later maps each stored ad's image mode to a layout type. Banner
 * and list ads get click, dislike and download listeners attached before use, and list download
 * listeners are kept in a static weak map keyed by view holder. The rewarded path shares static
 * state: loadExc stores the context and the loaded ad, and a delayed Handler message together with
 * ShowVedio decides when that ad is shown.
 */
package com.myapp.happy.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lzy.okgo.utils.HttpUtils;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseViewHolder;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.listener.OnAdListener;
import com.myapp.happy.listener.OnBaseAdListener;
import com.myapp.happy.listener.OnExcAdListener;
import com.myapp.happy.view.DislikeDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * All fields and methods are static, so the reward ad, its context and the download listener map
 * are shared by every caller in the process.
 */
public class CsjAdvertisingUtils {
    // 用于异步添加 广告 和 下载监听器的移除 以免内存泄露
    private static Map<BaseViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();
    /**
     * Holds the latest loaded rewarded video between the load callback and ShowVedio; each load
     * replaces it, and showing sets it back to null, which also stops the Handler from showing it
     * a second time.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Context from the latest loadExc call; ShowVedio casts it to Activity, so that call must pass
     * an Activity.
     */
    private static Context context;

    /**
     * Returns a whole number from 0 to 99: Math.random() lies in [0, 1), so for example 0.567
     * scales to 56.7 and the int cast truncates it to 56.
     */
    public static int getRandom() {
        double random = Math.random() * 100;
        return (int) random;

    }
    //加载自定义样式问题列表广告
    public static void initListAd(TTAdNative mTTAdNative, int page, List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter,int height) {
        // Requests a single ad and inserts it when it arrives; failures are only logged, and the
        // caller gets no callback either way.
        mTTAdNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId("946328439")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("加载广告失败");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list ends the callback here, so list.get(0) below never runs on
                // an empty list.
                if(list==null||list.isEmpty()){
                    LogUtils.e("加载广告失败");
                    return;
                }
                // One ad per page's block of ten rows, placed at offset 8 in that block: page 1
                // gives index 8, page 3 gives 28.
                int position = (page - 1) * 10 + 8;
                // The index must already exist in dataList; when the data has not reached that
                // length the ad is dropped rather than appended.
                if(position<dataList.size()){
                    FeedAdListBean bean=new FeedAdListBean();
                    bean.setTtFeedAd(list.get(0));//把广告添加进列表中 第8个广告
                    // Marks the bean as an ad of kind 1, the value every loader in this class sets
                    // for its express ads.
                    bean.setWhichAd(1);
                    adAdapter.addCsjToPosition(position, bean);//把广告添加进列表中
                    // Notifies a single inserted row so only that position is laid out and the
                    // rest of the list keeps its state.
                    adAdapter.notifyItemInserted(position);

                }
            }
        });

    }

    /**
     * 加载信息流广告
     * @param mCtx 当前上下文
     * @param page 页码
     * @param dataList  当前资讯视频列表数据
     * @param adAdapter 当前视频列表数据类
     * @param onBaseAdListener 广告回到是否执行
     */
    public static void loadXinXiLiu(Context mCtx,int page, List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter,OnBaseAdListener onBaseAdListener) {
        // Builds its own TTAdNative from the shared manager, asks for one ad at full screen width
        // in dp, and reports failures through onBaseAdListener, unlike the initListAd overloads.
        // mCtx must be an Activity, because the dislike callback below casts it.
        TTAdNative ttan = TTAdManagerHolder.get().createAdNative(mCtx);//获取TTAdNative对象
        // ScreenUtils gives pixels; px2dp converts them to the dp unit the accepted size expects,
        // e.g. 1080 px at density 3 becomes 360 dp.
        int width = SizeUtils.px2dp(ScreenUtils.getScreenWidth());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947506272")
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(width, 0) //期望个性化模板广告view的size,单位dp
                .setAdCount(1) //请求广告数量为1到3条
                .build();
        // This map is local to one call and holds at most the single ad inserted below, with the
        // index it was inserted at.
        final HashMap mAdViewPositionMap = new HashMap<TTNativeExpressAd, Integer>();
        ttan.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("加载广告失败");
                onBaseAdListener.onError(i, s);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if(list==null||list.isEmpty()){
                    LogUtils.e("加载广告失败");
                    // An empty result is reported with code -1, so callers can handle it on the
                    // same path as an SDK error.
                    onBaseAdListener.onError(-1, "没有广告");
                    return;
                }
                // Same slot rule as the other loaders: page 4 gives (4 - 1) * 10 + 8 = 38.
                int position = (page - 1) * 10 + 8;
                if(position<dataList.size()){
                    FeedAdListBean bean = new FeedAdListBean();
                    final TTNativeExpressAd ttFeedAd = list.get(0);
                    mAdViewPositionMap.put(ttFeedAd, position);
                    bean.setTtFeedAd(ttFeedAd);
                    bean.setWhichAd(1);
                    adAdapter.addCsjToPosition(position, bean);//把广告添加进列表中
                    adAdapter.notifyItemInserted(position);

                    // The cast needs mCtx to be an Activity; any other Context type throws
                    // ClassCastException at this point, after the row has been inserted.
                    ttFeedAd.setDislikeCallback((Activity) mCtx, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int i, String s, boolean b) {
                            LogUtils.i("onADClosed: ");
                            if(adAdapter!=null){
                                // The ad's row is looked up again, since rows added or removed in
                                // between shift it.
                                int adPosition = adAdapter.getmData().indexOf(bean);
                                // indexOf returns -1 once the bean is no longer in the adapter's
                                // data, and then nothing is removed.
                                if (adPosition >= 0) {
                                    adAdapter.removeADView(adPosition);
                                }
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }


            }
        });

    }


    /**
     * Requests up to three banner ads sized to the screen width minus 20 dp by 160 dp, e.g. 340 x
     * 160 on a 360 dp screen. It renders the first one and leaves placing the view to the render
     * callback. An empty result returns silently; only SDK errors reach onBaseAdListener.
     */
    public static void loadBanner(Context mCtx,ViewGroup container,OnBaseAdListener onBaseAdListener) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mCtx);//获取TTAdNative对象
        int width = SizeUtils.px2dp(ScreenUtils.getScreenWidth())-20;
        float height = 160;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946328443") //广告位id
                .setAdCount(3) //请求广告数量为1到3条
                .setDownloadType(1)
                .setExpressViewAcceptedSize(width, height) //期望个性化模板广告view的size,单位dp
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtils.e("loadBanner:onError_code:"+i+"message:"+s);
                onBaseAdListener.onError(i, s);
            }
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads==null||ads.size()==0){
                    return;
                }
              // Only the first returned ad is configured, bound and rendered.
              TTNativeExpressAd mTTAd = ads.get(0);
                // The interval is in milliseconds: 30 * 1000 is 30 seconds between slides.
                mTTAd.setSlideIntervalTime(30*1000);//设置切换间隔
                // Listeners are bound before render() so that onRenderSuccess, the only place the
                // view is added to the container, is in place when rendering completes.
                bindAdListener(mCtx,mTTAd,container);//绑定点击事件监听
                mTTAd.render();//调用render开始渲染广告
            }
        });
    }
    /**
     * Attaches the click, show and render listener, then the custom dislike dialog, and then a
     * logging download listener only for ads whose interaction type is 4. The banner view reaches
     * the screen only through onRenderSuccess.
     */
    private static void bindAdListener(Context mCtx, TTNativeExpressAd ad,ViewGroup container) {
        //广告点击事件监听
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                com.blankj.utilcode.util.ToastUtils.showShort("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.e(msg+" code:"+code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                LogUtils.e("渲染成功");
                // Clearing first keeps a single ad view in the container even if a render succeeds
                // more than once.
                container.removeAllViews();
                container.addView(view);
            }
        });

        //不喜欢弹窗与下载回调监听
        bindDislike(mCtx,ad,container);
        // Dislike is bound before this check, so every banner gets it; the download listener below
        // is attached only for interaction type 4.
        if (ad.getInteractionType() != 4) {//非下载类广告
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                LogUtils.i("点击开始下载");

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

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
     * Builds a DislikeDialog from the ad's own filter words and installs it on the ad. Picking a
     * reason clears the container and hides it. With no dislike info or an empty word list, no
     * dialog is attached.
     */
    private static void bindDislike(Context mCtx, TTNativeExpressAd ad,ViewGroup container) {
        //使用自定义dislike弹窗
        //dislike设置
        DislikeInfo dislikeInfo = ad.getDislikeInfo();
        if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
            return;
        }
        final DislikeDialog dislikeDialog = new DislikeDialog(mCtx, dislikeInfo);
        dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
            @Override
            public void onItemClick(FilterWord filterWord) {
                //用户选择不喜欢原因后，移除广告展示
                com.blankj.utilcode.util.ToastUtils.showShort("为您关闭当前广告");
                container.removeAllViews();
                // GONE rather than INVISIBLE, so the layout stops reserving the banner's 160 dp
                // height.
                container.setVisibility(View.GONE);
            }
        });
        dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
            @Override
            public void onClick(PersonalizationPrompt personalizationPrompt) {
                com.blankj.utilcode.util.ToastUtils.showShort("点击了为什么看到此广告");
            }
        });
        ad.setDislikeDialog(dislikeDialog);
    }

    //加载列表自定义刷页样式广告
    public static void initListAd(TTAdNative mTTAdNative, int page, List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter) {

        // Same request and slot rule as the five-argument overload: one ad at (page - 1) * 10 + 8
        // if dataList already reaches that index, with failures only logged.
        mTTAdNative.loadNativeExpressAd(new AdSlot.Builder()
                .setCodeId("946328439")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 320)
                .setAdCount(1)
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads==null||ads.isEmpty()){
                    LogUtils.e("加载广告失败");
                    return;
                }
                int position = (page - 1) * 10 + 8;
                if(position<dataList.size()){
                    FeedAdListBean bean=new FeedAdListBean();
                    bean.setTtFeedAd(ads.get(0));//把广告添加进列表中
                    bean.setWhichAd(1);
                    adAdapter.addCsjToPosition(position, bean);//把广告添加进列表中
                    adAdapter.notifyItemInserted(position);

                }

            }
            @Override
            public void onError(int code, String message) {
                LogUtils.e("加载广告失败");
            }
        });

    }


    /**
     * 加载draw广告
     *
     * @param page       页数
     * @param dataList   数据
     * @param adAdapter  适配器
     * @param adType     广告id
     */
    public static void loadDraw(Context mCtx,int page, List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter,String adType,OnBaseAdListener onBaseAdListener) {
        // Draw ads are requested at full screen width and height in dp and marked as a preload
        // request; the code id comes from adType instead of a fixed value.
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mCtx);//获取TTAdNative对象
        float width = UIUtils.getScreenWidthDp(mCtx);//获取宽度
        // px2dip converts the screen height from pixels, e.g. 2340 px at density 3 gives 780 dp.
        int height = UIUtils.px2dip(mCtx, ScreenUtils.getScreenHeight());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adType) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(width,height)
                .setAdLoadType(TTAdLoadType.PRELOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build();
        //step5:请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("加载广告失败loadExpressDrawFeedAd:"+message);
                onBaseAdListener.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result only logs here; unlike an SDK error, it does not call
                // onBaseAdListener.
                if(ads==null||ads.isEmpty()){
                    LogUtils.e("加载广告失败");
                    return;
                }
                int position = (page - 1) * 10 + 8;
                if(position<dataList.size()){
                    FeedAdListBean bean = new FeedAdListBean();
                    bean.setTtFeedAd(ads.get(0));//把广告添加进列表中
                    bean.setWhichAd(1);
                    adAdapter.addCsjToPosition(position, bean);//把广告添加进列表中
                    adAdapter.notifyItemInserted(position);
                }
                // A second ad goes five rows earlier: on page 1 the first is inserted at 8 and
                // this one at 3, and since it goes in ahead of the first, the first ends up one
                // row lower.
                if(position>1){
                    int otherPosition = position - 5;
                    if(otherPosition<dataList.size()){//在第一个广告位置往前5个位置再插入一个
                        // Only an exact count of two places the second ad; ads.get(1) exists then,
                        // and a single ad skips this branch.
                        if(ads.size()==2){
                            FeedAdListBean bean = new FeedAdListBean();
                            bean.setTtFeedAd(ads.get(1));//把广告添加进列表中
                            bean.setWhichAd(1);
                            adAdapter.addCsjToPosition(otherPosition, bean);//把广告添加进列表中
                            adAdapter.notifyItemInserted(otherPosition);
                        }
                    }
                }
            }

        });
    }

    //加载列表draw自定义样式广告
    public static void initListAd(Activity context, TTAdNative mTTAdNative, int page, List<FeedAdListBean> dataList, BaseAdListAdapter adAdapter,String adType) {
        // Like loadDraw, but it takes a ready TTAdNative and has no listener: errors and empty
        // results are only logged, while one or two ads are inserted at the same indexes, e.g. 18
        // and 13 on page 2.
        float width = UIUtils.getScreenWidthDp(context);//获取宽度
        int height = UIUtils.px2dip(context, ScreenUtils.getScreenHeight());
        mTTAdNative.loadExpressDrawFeedAd(new AdSlot.Builder()
                .setCodeId(adType) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1到3条
                //期望模板广告view的size,单位dp
                .setExpressViewAcceptedSize(width,height)
                .setAdLoadType(TTAdLoadType.PRELOAD)//推荐使用，用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载，方便后续为开发者优化相关策略
                .build(), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.e("加载广告失败loadExpressDrawFeedAd:"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if(ads==null||ads.isEmpty()){
                    LogUtils.e("加载广告失败");
                    return;
                }
                int position = (page - 1) * 10 + 8;
                if(position<dataList.size()){
                    FeedAdListBean bean=new FeedAdListBean();
                    bean.setTtFeedAd(ads.get(0));//把广告添加进列表中
                    bean.setWhichAd(1);
                    adAdapter.addCsjToPosition(position, bean);//把广告添加进列表中
                    adAdapter.notifyItemInserted(position);
                }
                if(position>1){
                    int otherPosition = position - 5;
                    if(otherPosition<dataList.size()){//在第一个广告位置往前5个位置再插入一个

                        if(ads.size()==2){
                            FeedAdListBean bean=new FeedAdListBean();
                            bean.setTtFeedAd(ads.get(1));//把广告添加进列表中
                            bean.setWhichAd(1);
                            adAdapter.addCsjToPosition(otherPosition, bean);//把广告添加进列表中
                            adAdapter.notifyItemInserted(otherPosition);
                        }



                    }


                }


            }

        });

    }

    /**
     * 广告布局样式
     *
     * @return int
     */
    public static int getAdType(List<FeedAdListBean> mData, int position){
        // Maps the stored ad's image mode to a layout type for the adapter: mode 4 gives 1, modes
        // 15 and 166 share type 6, and any mode not listed gives 0. The item at position must hold
        // an ad, since getTtFeedAd() is dereferenced without a null check.
        TTNativeExpressAd ttFeedAd = mData.get(position).getTtFeedAd();
        if (ttFeedAd.getImageMode() == 2) {//小图

            return 2;
        } else if (ttFeedAd.getImageMode() == 3) {//大图

            return 3;
        } else if (ttFeedAd.getImageMode() == 4) {//三图
            return 1;
        }
        else if (ttFeedAd.getImageMode() == 5) {//视频
            return 4;
        } else if (ttFeedAd.getImageMode() == 16) {

            return 5;
        }else if (ttFeedAd.getImageMode() == 15 || ttFeedAd.getImageMode() == 166) {
            return 6;
        }else {
            return 0;
        }
    }

    //自定义模板不喜欢布局显示
    private static void bindDislike(final TTNativeExpressAd ad, boolean customStyle, Activity activity ) {
        // customStyle picks between a DislikeDialog built from the ad's filter words and the SDK's
        // default dislike popup with a callback; both branches only show toasts and leave the ad
        // in the list. bindData, the caller in this class, passes false.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no filter words there is nothing to list, so the custom branch returns without
            // setting a dialog.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    com.blankj.utilcode.util.ToastUtils.showShort("点击 " + filterWord.getName());

                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    com.blankj.utilcode.util.ToastUtils.showShort("点击了为什么看到此广告");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        } else {
            //使用默认个性化模板中默认dislike弹出样式
            ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    com.blankj.utilcode.util.ToastUtils.showShort("点击 " + value);

                }

                @Override
                public void onCancel() {
                    com.blankj.utilcode.util.ToastUtils.showShort("点击取消 ");

                }
            });
        }
    }

    //给自定义样式广告绑定数据
    public static  void bindData(final BaseViewHolder adViewHolder,TTNativeExpressAd ad, Activity activity) {
        // Called for each bound row: the default dislike callback is set every time, and download
        // tracking tied to adViewHolder is added only for interaction type 4.
        bindDislike(ad, false,activity);
        if (ad.getInteractionType() == 4) {//下载类广告
            bindDownloadListener(adViewHolder,ad);
        }
    }


    /**
     * Creates a listener bound to one view holder, installs it on the ad, and records it as that
     * holder's current listener. Each callback checks isValid first, so once the holder is rebound
     * to another ad and a newer listener replaces the entry, this ad's progress no longer shows
     * toasts.
     */
    private static void bindDownloadListener(final BaseViewHolder adViewHolder,TTNativeExpressAd ad) {
        final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Per-listener flag, so the downloading toast appears once rather than on every
            // progress update.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
                //未开始下载
                com.blankj.utilcode.util.ToastUtils.showShort("点击广告开始下载");

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    com.blankj.utilcode.util.ToastUtils.showShort( appName + " 下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (!isValid()) {
                    return;
                }
                com.blankj.utilcode.util.ToastUtils.showShort( appName + " 下载暂停", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName,
                                         String appName) {
                if (!isValid()) {
                    return;
                }
                com.blankj.utilcode.util.ToastUtils.showShort(appName + " 下载失败，重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                com.blankj.utilcode.util.ToastUtils.showShort( appName + " 安装完成，点击打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                com.blankj.utilcode.util.ToastUtils.showShort( appName + " 下载成功，点击安装", Toast.LENGTH_LONG);
            }

            /**
             * 不同创意可以复用ViewHolder，需要判断
             */
            private boolean isValid() {
                // Compares by identity: this is true only while this exact listener is the map's
                // entry for the holder.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        ad.setDownloadListener(downloadListener);
        // Written right after the listener is set; the WeakHashMap key lets a discarded holder and
        // its entry be garbage-collected.
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    /**
     * 加载开屏广告
     *
     * @param mCtx 当前上下文
     */
    public static void loadSplashAd(Context mCtx,OnAdListener onAdListener){
        // Requests a 1080 x 1920 splash ad and hands it to onAdListener; SDK errors go to onError
        // with their own code, while timeouts and a null ad both use code -1.
        TTAdManager mTTAdManager = TTAdManagerHolder.get();
        TTAdNative mTTAdNative = mTTAdManager.createAdNative(mCtx);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887505878") //广告位id
                .setDownloadType(1)
                .setSupportDeepLink(true)
                .setSplashButtonType(2)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //step5:请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("TAG",s);
                onAdListener.onError(i, s);
            }

            @Override
            public void onTimeout() {
                onAdListener.onError(-1, "onTimeout");

            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("TAG","开屏广告请求成功");
                // A null ad on the success path is turned into an error, so onSuccess never
                // receives null.
                if(ad==null){
                    onAdListener.onError(-1, "没有广告");
                    return;
                }
                onAdListener.onSuccess(ad);

            }
        });
    }

    /**
     * 加载激励广告，详细查看api文档
     * @param mCtx  当前上下文
     * @param onExcAdListener  回调函数
     */
    public static void loadExc(Context mCtx, OnExcAdListener onExcAdListener) {
        // Stores mCtx for ShowVedio, requests one rewarded video, and queues message 1 for one
        // second later, so the ad is shown at the later of load time and that mark. For a load
        // after 0.4 s, the message is still queued and the Handler shows the ad at 1 s. For a load
        // after 2.5 s, the Handler has already run without an ad, so the load callback shows it at
        // once.
        context=mCtx;
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(mCtx);
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946328432") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setDownloadType(1)
                .setSplashButtonType(2)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(5)  //奖励的数量
                .setUserID("user123")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(1) //期望视频的播放方向
                .build();

        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // Anonymous-class field shared with the download listener created in
            // onRewardVideoAdLoad: it is cleared on idle and set when a download first becomes
            // active.
            private boolean mHasShowDownloadActive;

            @Override
            public void onError(int code, String message) {
                Log.e("LZ----错误信息：", message);
                onExcAdListener.onError(code, message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
            }

            //视频广告素材加载到本地后的回调，此时播放不卡顿。
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            //视频广告加载成功的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogUtils.e("Callback --> onRewardVideoAdLoad");
                // Overwrites any earlier ad that was not shown; ShowVedio reads this static field,
                // not the ad parameter.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtils.d("Callback --> rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogUtils.d("Callback --> rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogUtils.d("Callback --> rewardVideoAd close");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogUtils.d("Callback --> rewardVideoAd complete");
                        // adFinish is called only when the video completes; skipping or a video
                        // error shows a toast and does not notify onExcAdListener.
                        onExcAdListener.adFinish();
                    }

                    @Override
                    public void onVideoError() {
                        LogUtils.e("Callback --> rewardVideoAd error");
                        com.blankj.utilcode.util.ToastUtils.showShort("您没有观看完成广告，素材解锁失败！");

                    }
                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        com.blankj.utilcode.util.ToastUtils.showShort("您没有观看完成广告，素材解锁失败！");
                        LogUtils.e("Callback --> 激励广告跳过了");

                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }
                });
                // hasMessages(1) is true while the one-second message is still queued, and
                // handleMessage will then show the ad; otherwise that message has already run and
                // the ad is shown now.
                if (!han.hasMessages(1)) {
                    ShowVedio();
                }
            }
        });
       //一秒后尝试显示激励视频
        han.sendEmptyMessageDelayed(1, 1000);


    }
    public static void ShowVedio() {
        // Posts to the UI thread, because it is reached from SDK load callbacks as well as the
        // Handler; the stored context is cast to Activity to show the ad.
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The show is one-shot, since the stored ad is cleared after showing so it is
                // never shown twice. If no ad has loaded yet when this runs, only the toast
                // appears.
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd((Activity) context);
                    mttRewardVideoAd = null;
                } else {
                    ToastUtils.showToast(context, "请先加载广告");
                }
            }
        });
    }

    /**
     * Receives the delayed message 1 from loadExc; if no ad has loaded yet, the message has no
     * effect and onRewardVideoAdLoad shows the ad when it arrives.
     */
    private static Handler han = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both checks must pass: any other what value, or no stored ad, leaves the message
            // without effect.
            if (msg.what == 1 && mttRewardVideoAd != null) {
                // 显示激励视频
                ShowVedio();
            }
        }
    };

}
