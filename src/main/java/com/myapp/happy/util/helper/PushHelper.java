/*
 * Sets up the Umeng push SDK and hooks logging into its message and click callbacks. preInit hands
 * the app key and message secret to PushAgent and pre-initializes UMConfigure. init then performs
 * full initialization, installs the handlers through pushSetting, and registers the device. Every
 * handler first calls its superclass so the SDK's default behaviour still runs, then logs the raw
 * message. init never calls preInit, so callers invoke each one separately.
 */
package com.myapp.happy.util.helper;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class PushHelper {

    /**
     * Log tag shared by every log line in this class.
     */
    private static final String TAG="PushHelper";

    public static void preInit(Context context) {
        PushAgent.setup(context, "YOUR_UMENG_APPKEY",
                "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY",
                "Umeng");
    }

    public static void init(final Context context) {
        // Repeats the app key and channel passed in preInit and adds the secret and phone device
        // type. Keep these values matching in both methods.
        UMConfigure.init(context, "YOUR_UMENG_APPKEY","Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // 设置资源包名
        mPushAgent.setResourcePackageName("com.myapp.happy");
        // Installs the handlers before register is called, so they are already in place when
        // registration starts.
        pushSetting(context);
        // 注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回device token
                Log.i(TAG, "deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                // Failure is only logged. init returns normally and makes no retry.
                Log.e(TAG, "register failure：--> " + "code:" + errCode + ",desc:" + errDesc);
            }
        });
        registerDeviceChannel(context);
    }

    private static void registerDeviceChannel(Context context) {

    }

    /**
     * 推送设置
     */
    private static void pushSetting(Context context) {
        // Fetched again from the context rather than passed in from init.
        PushAgent mPushAgent = PushAgent.getInstance(context);

        //角标数字
        mPushAgent.setDisplayNotificationNumber(0);

        // Each override delegates to super first, so default display and custom-message handling
        // stay intact.
        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.i(TAG, "custom receiver:" + msg.getRaw().toString());
            }

            /**
             * 通知消息的回调方法
             */
            @Override
            public void dealWithNotificationMessage(Context context, final UMessage msg) {
                super.dealWithNotificationMessage(context, msg);

                Log.i(TAG, "notification receiver:" + msg.getRaw().toString());
            }

            /**
             * 自定义通知栏样式的回调方法
             */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Returns the SDK's default notification unchanged; customize the style by
                // replacing this return.
                return super.getNotification(context, msg);
            }

        });

        // Keeps the default action for open-activity, launch-app and dismiss clicks, then logs
        // which of the three happened.
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage msg) {
                super.openActivity(context, msg);
                Log.i(TAG, "click openActivity: " + msg.getRaw().toString());
            }
            @Override
            public void launchApp(Context context, final UMessage msg) {
                super.launchApp(context, msg);
                Log.i(TAG, "click launchApp: " + msg.getRaw().toString());
            }

            @Override
            public void dismissNotification(Context context, UMessage msg) {
                super.dismissNotification(context, msg);
                Log.i(TAG, "click dismissNotification: " + msg.getRaw().toString());
            }
        });
    }
}
