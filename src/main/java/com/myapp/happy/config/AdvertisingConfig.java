/*
 * Gathers ad placement identifiers under four network prefixes (TX, KS, CSJ, BD), string keys for
 * each placement slot, numeric codes for ad and list item types, and one helper that builds a
 * banner. getBanner destroys any banner it is handed and creates a new UnifiedBannerView for
 * TX_BANNER_ID. It then sizes and margins the given FrameLayout, puts the banner in it and sets a
 * 30-second refresh. The caller keeps the returned view and passes it back on the next call, so
 * the previous banner is destroyed before a new one is built.
 */
package com.myapp.happy.config;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

public class AdvertisingConfig {

    public static final String TX_AD_ID = "YOUR_TX_APP_ID";//腾讯AppId
    public static final String KS_AD_ID = "YOUR_KS_APP_ID";//快手AppId
    public static final String BD_AD_ID = "YOUR_BD_APP_ID";//百度AppId

    public static final String CSJ_INCENTIVE_ID = "YOUR_CSJ_INCENTIVE_ID";//激励视频
    public static final String TX_INCENTIVE_ID = "YOUR_TX_INCENTIVE_ID";
    /**
     * Some KS identifiers are long values rather than Strings, so code passing them must use the
     * long type. KS_DETAIL_ID and KS_FULLSCREEN_ID are Strings, though.
     */
    public static final long KS_INCENTIVE_ID = 0L;
    public static final String BD_INCENTIVE_ID = "YOUR_BD_INCENTIVE_ID";

    public static final String CSJ_MESSAGE_ID = "YOUR_CSJ_MESSAGE_ID";//消息流广告
    public static final String CSJ_MESSAGE_ID_WA = "YOUR_CSJ_MESSAGE_ID_WA";//消息流广告
    public static final String TX_MESSAGE_ID = "YOUR_TX_MESSAGE_ID";
    public static final String TX_MESSAGE_ID_WEN_ZI_FU_CENG = "YOUR_TX_MESSAGE_ID_WEN_ZI_FU_CENG";
    public static final long KS_MESSAGE_ID = 0L;
    public static final String BD_MESSAGE_ID = "YOUR_BD_MESSAGE_ID";

    public static final String CSJ_DETAIL_ID = "YOUR_CSJ_DETAIL_ID";//详情页广告
    public static final String TX_DETAIL_ID = "YOUR_TX_DETAIL_ID";
    public static final String KS_DETAIL_ID = "YOUR_KS_DETAIL_ID";
    public static final String BD_DETAIL_ID = "YOUR_BD_DETAIL_ID";

    public static final String CSJ_BANNER_ID = "YOUR_CSJ_BANNER_ID";//banner广告
    public static final String TX_BANNER_ID = "YOUR_TX_BANNER_ID";

    public static final String CSJ_SPLASH_ID = "YOUR_CSJ_SPLASH_ID";//开屏广告
    public static final String TX_SPLASH_ID = "YOUR_TX_SPLASH_ID";
    public static final long KS_SPLASH_ID = 0L;
    public static final String BD_SPLASH_ID = "YOUR_BD_SPLASH_ID";

    public static final long KS_DRAW_ID = 0L;//沉浸式广告
    public static final String TX_IMMERSIVE_VIDEO_ID = "YOUR_TX_IMMERSIVE_VIDEO_ID";
    public static final String CSJ_DRAW_ID = "YOUR_CSJ_DRAW_ID";

    public static final String BD_PORTRAIT_VIDEO_ID = "YOUR_BD_PORTRAIT_VIDEO_ID";//竖版视频

    public static final String KS_FULLSCREEN_ID = "YOUR_KS_FULLSCREEN_ID";//全屏视频
    public static final String BD_FULLSCREEN_ID = "YOUR_BD_FULLSCREEN_ID";

    public static final String BD_HENG_FU_ID = "YOUR_BD_HENG_FU_ID";//贴片恒幅广告

    public static final String TX_VIDEO_ID = "YOUR_TX_VIDEO_ID";//视频广告2.0

    public static final int AD_COUNT = 1;

    /**
     * The value -1 lies outside the non-negative view types and slot codes declared below, so it
     * never equals any of them.
     */
    public static final int ad_error_code = -1;

    //开屏
    public static final String BeginTX = "BeginTX";
    /**
     * Each slot group holds one key per network plus an All key. Every key's value is the same
     * text as its constant name.
     */
    public static final String BeginKS = "BeginKS";
    public static final String BeginCSJ = "BeginCSJ";
    public static final String BeginBD = "BeginBD";
    public static final String BeginAll = "BeginAll";

    //搜索
    public static final String DrawTX = "DrawTX";
    public static final String DrawKS = "DrawKS";
    public static final String DrawCSJ = "DrawCSJ";
    public static final String DrawBD = "DrawBD";
    public static final String DrawAll = "DrawAll";

    //轮播图
    public static final String BannerTX = "BannerTX";
    public static final String BannerKS = "BannerKS";
    public static final String BannerCSJ = "BannerCSJ";
    public static final String BannerBD = "BannerBD";
    public static final String BannerAll = "BannerAll";

    //推荐
    public static final String DrawNewTX = "DrawNewTX";
    public static final String DrawNewKS = "DrawNewKS";
    public static final String DrawNewCSJ = "DrawNewCSJ";
    public static final String DrawNewBD = "DrawNewBD";
    public static final String DrawNewAll = "DrawNewAll";

    //分区广告
    public static final String ExcTX = "ExcTX";
    public static final String ExcKS = "ExcKS";
    public static final String ExcCSJ = "ExcCSJ";
    public static final String ExcBD = "ExcBD";
    public static final String ExcAll = "ExcAll";

    /**
     * Network codes 8, 9 and 10 do not overlap the item view types 0 to 6 or the header type 20.
     */
    public static final int TYPE_TX_AD = 8;
    public static final int TYPE_KS_AD = 9;
    public static final int TYPE_BD_AD = 10;

    /**
     * One code per slot group, numbered 101 to 105 in the order Begin, Draw, Banner, Exc, DrawNew.
     */
    public static final int BEGIN_TYPE = 101;
    public static final int DRAW_TYPE = 102;
    public static final int BANNER_TYPE = 103;
    public static final int EXC_TYPE = 104;
    public static final int DRAWNEW_TYPE = 105;

    public static final int ITEM_VIEW_TYPE_NORMAL = 0;//信息流
    public static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;//三图广告
    public static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;//单图广告
    public static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;//大图广告
    public static final int ITEM_VIEW_TYPE_VIDEO = 4;//视频广告
    public static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;//竖版图片
    public static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;//竖版视频

    /**
     * Header type 20 stands well apart from the 0 to 6 range, so item types up to 19 could be
     * added without meeting it.
     */
    public static final int ITEM_VIEW_TYPE_HEAD = 20;//头布局

    /**
     * If ads were placed starting at FIRST_AD_POSITION and then every ITEMS_PER_AD items, a
     * 50-item page (ITEMS_COUNT) would hold them at positions 8, 28 and 48.
     */
    public static final int ITEMS_PER_AD = 20;//广告出现的位置
    public static final int ITEMS_COUNT = 50;//一次请求多少条
    public static final int FIRST_AD_POSITION = 8;//第一个广告出现的位置

    public static final String DETAIL_PAGE_MUTED = "detail_page_muted";
    public static final String PLAY_MUTE = "mute";
    public static final String PLAY_NETWORK = "network";
    public static final String NONE_OPTION = "none_option";

    /**
     * activity and idFrameLayout must be non-null. mBannerView may be null on the first call.
     * Returns the new banner, which the caller should store and pass back next time.
     */
    public static UnifiedBannerView getBanner(Activity activity, UnifiedBannerView mBannerView, FrameLayout idFrameLayout) {
        // Releasing the old banner first keeps two banners from living in the same slot. A null
        // argument skips this step.
        if (mBannerView != null) {
            mBannerView.destroy();
        }
        int screenWidth = ScreenUtils.getScreenWidth();
        UnifiedBannerView bannerView = new UnifiedBannerView(activity, AdvertisingConfig.TX_BANNER_ID, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClosed() {
                // On close, the container is emptied and set to GONE so the slot takes no space in
                // the layout. The other callbacks do nothing, so when no ad arrives the container
                // keeps its size.
                idFrameLayout.removeAllViews();
                idFrameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onNoAD(AdError adError) {

            }

            @Override
            public void onADOpenOverlay() {

            }

            @Override
            public void onADCloseOverlay() {

            }
        });

        // Clearing here removes anything else the container held, so after addView it holds only
        // this banner.
        idFrameLayout.removeAllViews();
        LinearLayout.LayoutParams linearParams;
        // Width is the screen width minus 20dp, which matches the 10dp left and right margins, and
        // height is a fixed 60dp. For example, on a 1080px screen at density 3 that gives 1080 -
        // 60 = 1020px wide and 180px tall, with 30px margins.
        linearParams = new LinearLayout.LayoutParams(screenWidth - SizeUtils.dp2px(20), SizeUtils.dp2px(60));
        linearParams.setMargins(SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10), SizeUtils.dp2px(10));
        // These params are of LinearLayout's type, so they fit a container whose parent is a
        // LinearLayout, which reads the size and margins.
        idFrameLayout.setLayoutParams(linearParams);
        // 将BannerView加入到视图中
        idFrameLayout.addView(bannerView);
        // 设置广告轮播时间为30秒
        bannerView.setRefresh(30);
        // The returned view is the same one now placed inside idFrameLayout.
        return bannerView;
    }

}
