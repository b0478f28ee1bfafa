package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push's message handler. No push server reaches this device, so nothing calls
 * it here; the defaults log and build no custom notification.
 */
public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "custom message " + msg.getRaw());
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UmengMessageHandler", "notification " + msg.getRaw());
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
