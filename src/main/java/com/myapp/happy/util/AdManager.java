/*
 * Picks an ad provider for each ad kind and falls back through the other providers when one fails.
 * Each public load method resets the shared cursor index to 0 and asks getAdQueue for a shuffled
 * list of provider codes "1" to "4" allowed by stored switches. It then calls its private get
 * method, which dispatches on the code at index to a provider helper class. Each provider error
 * callback advances index and re-enters the same get method while entries remain, so providers are
 * tried one at a time until one succeeds or the list runs out. On exhaustion the banner container
 * is hidden, splash reports onError, and the other kinds stop silently.
 */
package com.myapp.happy.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnAdListener;
import com.myapp.happy.listener.OnAdSplashListener;
import com.myapp.happy.listener.OnBaseAdListener;
import com.myapp.happy.listener.OnExcAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdManager {

    private static final String TAG = "AdManager";
    
    /**
     * Cursor into the current provider queue, shared by every ad kind. Each public load method
     * sets it to 0 and each failure callback increments it, so the get methods read the provider
     * to try from this field rather than from a parameter.
     */
    private  static  int index = 0;






    /**
     * Loads the ad kind queued under code 104 and passes onAdFinishListener through to whichever
     * provider finishes. If the queue is empty the method returns and the listener is never
     * called.
     */
    public static void loadExc(Context mCtx, OnAdFinishListener onAdFinishListener){
        index = 0;
        ArrayList<String> adQueue = getAdQueue(104, mCtx);
        if (adQueue.size() == 0){
            return;
        }
        getExc(mCtx,adQueue,onAdFinishListener);
    }


    /**
     * Tries the provider at index. adFinish is forwarded to the caller, while onError moves on to
     * the next queued provider. After the last entry fails nothing else is called, so the caller
     * gets no signal that every provider failed. Example: with queue ["2","4"], a failure of "2"
     * sets index to 1 and retries with "4"; a failure there sets index to 2, which exceeds size-1
     * = 1, so the chain ends.
     */
    private static void getExc(Context mCtx,ArrayList<String> adList, OnAdFinishListener onExcAdListener){
        String provider = adList.get(index);
        if (TextUtils.equals("1",provider)){
            LogUtils.eTag(TAG,"getExc穿山甲");
            CsjAdvertisingUtils.loadExc(mCtx, new OnExcAdListener() {
                @Override
                public void adFinish() {
                    onExcAdListener.adFinish();
                }

                @Override
                public void onError(int code, String message) {
                    // The increment comes before the bounds check so that the recursive call reads
                    // the next entry. The check size-1 >= index keeps adList.get from reading past
                    // the end.
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getExc(mCtx,adList,onExcAdListener);
                    }
                }
            });
        }else     if (TextUtils.equals("2",provider)){
            LogUtils.eTag(TAG,"getExc腾讯");
            TxAdvertisingUtil.loadExc(mCtx, new OnExcAdListener() {
                @Override
                public void adFinish() {
                    onExcAdListener.adFinish();
                }

                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getExc(mCtx,adList,onExcAdListener);
                    }
                }
            });
        }else     if (TextUtils.equals("3",provider)){
            LogUtils.eTag(TAG,"getExc快手");
            KSAdUtils.requestExc(mCtx, new OnExcAdListener() {
                @Override
                public void adFinish() {
                    onExcAdListener.adFinish();
                }

                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getExc(mCtx,adList,onExcAdListener);
                    }
                }
            });
        }else     if (TextUtils.equals("4",provider)){
            LogUtils.eTag(TAG,"getExc百度");
            BaiduAdsUtils.requestExc(mCtx, new OnExcAdListener() {
                @Override
                public void adFinish() {
                    onExcAdListener.adFinish();
                }

                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getExc(mCtx,adList,onExcAdListener);
                    }
                }
            });
        }
    }









    /**
     * Fills container with a banner from the queue under code 103. An empty queue hides the
     * container at once, so it does not stay as blank space.
     */
    public static void loadBanner(Context mCtx, ViewGroup container){
        index = 0;
        ArrayList<String> adQueue = getAdQueue(103, mCtx);
        if (adQueue.size() == 0){
            container.setVisibility(View.GONE);
            return;
        }
        getBanner(mCtx,adQueue,container);
    }





    /**
     * Follows the same fallback walk as getExc, except that when the last provider fails the
     * container is emptied and set to GONE. onSuccess does nothing; the provider helper receives
     * the container directly.
     */
    private static void getBanner(Context mCtx,ArrayList<String> adList,ViewGroup container){
        String provider = adList.get(index);
        if (TextUtils.equals("1",provider)){
            LogUtils.eTag(TAG,"getBanner穿山甲");
            CsjAdvertisingUtils.loadBanner(mCtx, container, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                         getBanner(mCtx,adList,container);
                    }else {
                        // removeAllViews runs before hiding so that no view from a failed attempt
                        // remains if the container is made visible again.
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("2",provider)){
            LogUtils.eTag(TAG,"getBanner腾讯");
            TxAdvertisingUtil.loadBanner(mCtx, container, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getBanner(mCtx,adList,container);
                    }else {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("3",provider)){
            LogUtils.eTag(TAG,"getBanner快手");
            // Code "3" sends no banner request. It is skipped synchronously: index advances, then
            // the walk moves on or hides the container exactly as after a failure. Example: queue
            // ["3","1"] goes straight to provider "1".
            index = index + 1;
            if ((adList.size()-1) >= index){
                getBanner(mCtx,adList,container);
            }else {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }else     if (TextUtils.equals("4",provider)){
            LogUtils.eTag(TAG,"getBanner百度");
            BaiduAdsUtils.loadBanner(mCtx, container, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getBanner(mCtx,adList,container);
                    }else {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }
    }








    /**
     * Requests an ad for list position pos using queue code 105. The provider helpers receive pos,
     * data and adapter. An empty queue returns without touching the list.
     */
    public static void loadDraw(Context mCtx, int pos, List<FeedAdListBean> data, BaseAdListAdapter adapter){
        index = 0;
        ArrayList<String> adQueue = getAdQueue(105, mCtx);
        if (adQueue.size() == 0){
            return;
        }
        getDraw(mCtx,adQueue,pos,data,adapter);
    }


    /**
     * Fallback walk for code 105. After the last failure the list and adapter are left as they
     * are, and onSuccess ignores its result.
     */
    private static void getDraw(Context mCtx, ArrayList<String> adList, int pos, List<FeedAdListBean> data, BaseAdListAdapter adapter){
        String provider = adList.get(index);
        if (TextUtils.equals("1",provider)){
            LogUtils.eTag(TAG,"loadDraw穿山甲");
            CsjAdvertisingUtils.loadDraw(mCtx, pos, data, adapter,"947257099", new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getDraw(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("2",provider)){
            LogUtils.eTag(TAG,"loadDraw腾讯");
            // Provider "2" is reached through initDraw rather than a load method, with the same
            // retry on error.
            TxAdvertisingUtil.initDraw(mCtx, pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getDraw(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("3",provider)){
            LogUtils.eTag(TAG,"loadDraw快手");
            KSAdUtils.requestDrawAd(pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getDraw(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("4",provider)){
            LogUtils.eTag(TAG,"loadDraw百度");
            BaiduAdsUtils.requestDrawAd(mCtx, pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getDraw(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }
    }





    /**
     * Works like loadDraw, but takes its providers from queue code 102 and dispatches through
     * getXinXiLiu.
     */
    public static void loadXinXiLiu(Context mCtx, int pos, List<FeedAdListBean> data, BaseAdListAdapter adapter){
        index = 0;
        ArrayList<String> adQueue = getAdQueue(102, mCtx);
        if (adQueue.size() == 0){
            return;
        }
        getXinXiLiu(mCtx,adQueue,pos,data,adapter);
    }


    /**
     * Fallback walk for code 102. Exhaustion ends silently, and onSuccess ignores the result, so
     * any change to data or adapter happens inside the helpers.
     */
    private static void getXinXiLiu(Context mCtx, ArrayList<String> adList, int pos, List<FeedAdListBean> data, BaseAdListAdapter adapter){
        String provider = adList.get(index);
        if (TextUtils.equals("1",provider)){
            LogUtils.eTag(TAG,"getXinXiLiu穿山甲");
            CsjAdvertisingUtils.loadXinXiLiu(mCtx, pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getXinXiLiu(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("2",provider)){
            LogUtils.eTag(TAG,"getXinXiLiu腾讯");
            TxAdvertisingUtil.loadXinXiLiu(mCtx, pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getXinXiLiu(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("3",provider)){
            LogUtils.eTag(TAG,"getXinXiLiu快手");
            KSAdUtils.requestXinXiLiuAd(pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getXinXiLiu(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }else     if (TextUtils.equals("4",provider)){
            LogUtils.eTag(TAG,"getXinXiLiu百度");
            BaiduAdsUtils.requestXinXiLiuAd(mCtx, pos, data, adapter, new OnBaseAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getXinXiLiu(mCtx,adList,pos,data,adapter);
                    }
                }

                @Override
                public void onSuccess(Object obj) {

                }
            });
        }
    }








    /**
     * Loads a splash ad for code 101 into mSplashContainer. When no provider is allowed it calls
     * onDisplayAds immediately, so the caller can move on without waiting for an ad.
     */
    public static void loadSplashAd(Context mCtx, OnAdSplashListener splashListener, FrameLayout mSplashContainer){
        index = 0;
        ArrayList<String> adQueue = getAdQueue(101, mCtx);
        if (adQueue.size() == 0){
            splashListener.onDisplayAds();
            return;
        }
        getSplashAd(mCtx,adQueue,splashListener,mSplashContainer);
    }

    /**
     * Unlike the other kinds, the splash listener hears about both outcomes. Success goes to a
     * provider-specific callback, and the last provider's error code and message reach onError.
     * Providers "1" and "3" hand their ad object to the caller through onCSJSuccess or
     * onKSSuccess. Providers "2" and "4" are given mSplashContainer and report through onTXSuccess
     * and onTXADDismissed.
     */
    private static void getSplashAd(Context mCtx, ArrayList<String> adList, OnAdSplashListener splashListener,FrameLayout mSplashContainer){
        String provider = adList.get(index);
        if (TextUtils.equals("1",provider)){
            LogUtils.eTag(TAG,"穿山甲");
            CsjAdvertisingUtils.loadSplashAd(mCtx, new OnAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getSplashAd(mCtx,adList,splashListener,mSplashContainer);
                    }else {
                        // Only the error of the final attempt is passed on; errors from earlier
                        // providers are dropped.
                        splashListener.onError(code,message);
                    }
                }

                @Override
                public void onSuccess(Object type) {
                    // A success object of any other type is ignored, and then the caller receives
                    // no callback for this load.
                    if (type instanceof TTSplashAd){
                        TTSplashAd ttSplashAd=(TTSplashAd)type;
                        splashListener.onCSJSuccess(ttSplashAd);
                    }
                }
            });
        }else     if (TextUtils.equals("2",provider)){
            LogUtils.eTag(TAG,"腾讯");
            // This wrapper forwards only onError, onTXSuccess and onTXADDismissed. The remaining
            // callbacks from the helper are swallowed.
            TxAdvertisingUtil.loadSplashAd(mCtx, new OnAdSplashListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                         getSplashAd(mCtx,adList,splashListener,mSplashContainer);
                    }else {
                        splashListener.onError(code,message);
                    }
                }

                @Override
                public void onTXSuccess() {
                    splashListener.onTXSuccess();
                }

                @Override
                public void onTXADDismissed() {
                    splashListener.onTXADDismissed();
                }

                @Override
                public void onDisplayAds() {

                }

                @Override
                public void onCSJSuccess(TTSplashAd ttSplashAd) {

                }

                @Override
                public void onKSSuccess(KsSplashScreenAd splashScreenAd) {

                }
            },mSplashContainer);
        }else if (TextUtils.equals("3",provider)){
            LogUtils.eTag(TAG,"快手");
            KSAdUtils.requestSplashScreenAd(new OnAdListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getSplashAd(mCtx,adList,splashListener,mSplashContainer);
                    }else {
                        splashListener.onError(code,message);
                    }
                }

                @Override
                public void onSuccess(Object type) {
                    if (type instanceof KsSplashScreenAd){
                        KsSplashScreenAd splashScreenAd=(KsSplashScreenAd)type;
                        splashListener.onKSSuccess(splashScreenAd);
                    }
                }
            });
        }else if (TextUtils.equals("4",provider)){
            LogUtils.eTag(TAG,"百度");
            // Provider "4" uses the same forwarding wrapper as provider "2", so its success also
            // arrives through the TX callbacks.
            BaiduAdsUtils.requestSplashScreenAd(mCtx, mSplashContainer, new OnAdSplashListener() {
                @Override
                public void onError(int code, String message) {
                    index = index + 1;
                    if ((adList.size()-1) >= index){
                        getSplashAd(mCtx,adList,splashListener,mSplashContainer);
                    }else {
                        splashListener.onError(code,message);
                    }
                }

                @Override
                public void onTXSuccess() {
                    splashListener.onTXSuccess();
                }

                @Override
                public void onTXADDismissed() {
                    splashListener.onTXADDismissed();
                }

                @Override
                public void onDisplayAds() {

                }

                @Override
                public void onCSJSuccess(TTSplashAd ttSplashAd) {

                }

                @Override
                public void onKSSuccess(KsSplashScreenAd splashScreenAd) {

                }
            });
        }
    }








    //BeginAll,BeginCSJ,BeginTX,BeginKS,BeginBD

    public static ArrayList<String> getAdQueue(int type,Context context){
        // Reads the stored int "user_vip_message_sp", which defaults to 0. When it equals 1 the
        // queue is empty, so every load method takes its empty path. Otherwise each kind has a
        // master switch ending in "All" that gates its per-provider switches, and every switch
        // defaults to true when it was never stored.
        int adPop = (int) SPUtils.get(context, "user_vip_message_sp", 0);
        ArrayList<String> taskList=new ArrayList<>();
        if (adPop == 1) return taskList;
        // Type codes other than 101 to 105 match no case and yield an empty list.
        switch (type){
            case 101:
                // Example for 101: if BeginAll is true and only BeginTX was stored as false, the
                // list is ["1","3","4"] before shuffling.
                if (SPStaticUtils.getBoolean("BeginAll",true)){
                    if (SPStaticUtils.getBoolean("BeginCSJ",true)){
                        taskList.add("1");
                    }
                    if (SPStaticUtils.getBoolean("BeginTX",true)){
                        taskList.add("2");
                    }
                    if (SPStaticUtils.getBoolean("BeginKS",true)){
                        taskList.add("3");
                    }
                    if (SPStaticUtils.getBoolean("BeginBD",true)){
                        taskList.add("4");
                    }
                }
                break;
            // Code 102 has switches for only three providers, so its queue never contains "4".
            case 102:
                if (SPStaticUtils.getBoolean("DrawAll",true)){
                    if(SPStaticUtils.getBoolean("DrawCSJ",true)){
                        taskList.add("1");
                    }
                    if (SPStaticUtils.getBoolean("DrawTX",true)){
                        taskList.add("2");
                    }
                    if (SPStaticUtils.getBoolean("DrawKS",true)){
                        taskList.add("3");
                    }
                }
                break;
            case 103:
                if (SPStaticUtils.getBoolean("BannerAll",true)){
                    if (SPStaticUtils.getBoolean("BannerCSJ",true)){
                        taskList.add("1");
                    }
                    if (SPStaticUtils.getBoolean("BannerTX",true)){
                        taskList.add("2");
                    }
                    if(SPStaticUtils.getBoolean("BannerKS",true)){
                        taskList.add("3");
                    }
                    if (SPStaticUtils.getBoolean("BannerBD",true)){
                        taskList.add("4");
                    }
                }
                break;
            case 104:
                if (SPStaticUtils.getBoolean("ExcAll",true)){
                    if (SPStaticUtils.getBoolean("ExcCSJ",true)){
                        taskList.add("1");
                    }
                    if (SPStaticUtils.getBoolean("ExcTX",true)){
                        taskList.add("2");
                    }
                    if (SPStaticUtils.getBoolean("ExcKS",true)){
                        taskList.add("3");
                    }
                    if (SPStaticUtils.getBoolean("ExcBD",true)){
                        taskList.add("4");
                    }
                }
                break;
            // Code 105 also adds only "1" to "3".
            case 105:
                if (SPStaticUtils.getBoolean("DrawNewAll",true)){
                    if (SPStaticUtils.getBoolean("DrawNewCSJ",true)){
                        taskList.add("1");
                    }
                    if (SPStaticUtils.getBoolean("DrawNewTX",true)){
                        taskList.add("2");
                    }
                    if (SPStaticUtils.getBoolean("DrawNewKS",true)){
                        taskList.add("3");
                    }
                }
                break;
        }
        // Shuffling gives a random try order on each call, so no provider is always tried first;
        // the fallback walk then follows this order.
        Collections.shuffle(taskList);
        return taskList;
    }







}
