/*
 * Holds one entry of a mixed feed list: a slot for each kind of content bean and for each ad
 * object type from the com.baidu.mobads, com.bytedance.sdk.openadsdk, com.kwad.sdk and
 * com.qq.e.ads SDKs, plus the int whichAd. All slots sit side by side and the class does not check
 * how many are filled. MessageEvent carries lists of these entries.
 */
package com.myapp.happy.bean;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedPortraitVideoView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

public class FeedAdListBean {
    private WenAnBean wenAnBean;
    private TouXiangBean.TouXiang touXiang;
    private TTNativeExpressAd ttFeedAd;
    private NativeExpressADView adView;
    private QuanziBean.Datas quanZiData;
    private NativeResponse nativeResponse;
    /**
     * XNativeView, FeedPortraitVideoView and NativeExpressADView are view objects; storing them
     * here keeps each view reachable for as long as this entry is referenced.
     */
    private XNativeView xNativeView;
    private FeedPortraitVideoView feedPortraitVideoView;
    private ExpressResponse expressResponse;
    private SucaiBean sucaiBean;
    private KsDrawAd ksDrawAd;
    private KsFeedAd ksFeedAd;
    /**
     * Nothing in this class ties this number to which slot is filled, so keeping the two
     * consistent is the job of whoever fills the entry.
     */
    private int whichAd;

    public WenAnBean getWenAnBean() {
        return wenAnBean;
    }

    public void setWenAnBean(WenAnBean wenAnBean) {
        this.wenAnBean = wenAnBean;
    }

    public TouXiangBean.TouXiang getTouXiang() {
        return touXiang;
    }

    public void setTouXiang(TouXiangBean.TouXiang touXiang) {
        this.touXiang = touXiang;
    }

    public NativeResponse getNativeResponse() {
        return nativeResponse;
    }

    public void setNativeResponse(NativeResponse nativeResponse) {
        this.nativeResponse = nativeResponse;
    }

    /**
     * The lowercase x after get matches the field name exactly; introspection derives the property
     * name xNativeView from it, whereas getXNativeView would yield XNativeView because its first
     * two letters are capitals.
     */
    public XNativeView getxNativeView() {
        return xNativeView;
    }

    public void setxNativeView(XNativeView xNativeView) {
        this.xNativeView = xNativeView;
    }

    public FeedPortraitVideoView getFeedPortraitVideoView() {
        return feedPortraitVideoView;
    }

    public void setFeedPortraitVideoView(FeedPortraitVideoView feedPortraitVideoView) {
        this.feedPortraitVideoView = feedPortraitVideoView;
    }

    public ExpressResponse getExpressResponse() {
        return expressResponse;
    }

    public void setExpressResponse(ExpressResponse expressResponse) {
        this.expressResponse = expressResponse;
    }

    public KsDrawAd getKsDrawAd() {
        return ksDrawAd;
    }

    public void setKsDrawAd(KsDrawAd ksDrawAd) {
        this.ksDrawAd = ksDrawAd;
    }

    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        this.ksFeedAd = ksFeedAd;
    }

    public int getWhichAd() {
        return whichAd;
    }

    public void setWhichAd(int whichAd) {
        this.whichAd = whichAd;
    }

    public QuanziBean.Datas getQuanZiData() {
        return quanZiData;
    }

    public void setQuanZiData(QuanziBean.Datas quanZiData) {
        this.quanZiData = quanZiData;
    }

    public SucaiBean getSucaiBean() {
        return sucaiBean;
    }

    public void setSucaiBean(SucaiBean sucaiBean) {
        this.sucaiBean = sucaiBean;
    }

    public NativeExpressADView getAdView() {
        return adView;
    }

    public void setAdView(NativeExpressADView adView) {
        this.adView = adView;
    }

    public TTNativeExpressAd getTtFeedAd() {
        return ttFeedAd;
    }

    public void setTtFeedAd(TTNativeExpressAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }


}
