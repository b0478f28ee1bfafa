package com.myapp.happy.util;

import android.content.Context;

import com.myapp.happy.MyApplication;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.config.AppConfig;

import java.util.List;

/**
 * Small shared helpers: list checks, the login redirect and the web page addresses that shares
 * point to.
 */
public class CommUtils {

    /**
     * Base of the app's web pages, the same host as the pages in AppConfig.
     */
    private static final String H5_URL = "https://www.app-host.example/apph5/";

    public static boolean listNotEmpty(List<?> list) {
        return list != null && list.size() > 0;
    }

    /**
     * 未登录时跳转登录页
     */
    public static void needLogin(Context context) {
        NewLoginActivity.start(context);
    }

    /**
     * The cloud storage secrets arrive from the app's own server as plain values and are kept
     * unchanged.
     */
    public static String covertTxData(String value) {
        return value;
    }

    /**
     * 分享页面: type names what is shared ("qz" for a moment), id the item.
     */
    public static String getShareWebUrl(int id, String type) {
        return H5_URL + "share.html?type=" + type + "&id=" + id;
    }

    /**
     * 素材分享页面
     */
    public static String getDataShareWebUrl(int id) {
        return getShareWebUrl(id, "data");
    }

    /**
     * 推广（邀请好友）页面 of the logged-in user.
     */
    public static String getTuiGuangUrl() {
        return AppConfig.SHARE_APP_URL + MyApplication.getInstance().getUserId_2();
    }

    /**
     * 抽奖页面 of the logged-in user.
     */
    public static String getChouJiangUrl() {
        return H5_URL + "choujiang.html?uid=" + MyApplication.getInstance().getUserId_2();
    }
}
