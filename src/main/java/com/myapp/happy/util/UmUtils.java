/*
 * Sends an analytics event through MobclickAgent, with or without attributes.
 */
package com.myapp.happy.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmUtils {
    /**
     * 友盟事件统计
     */
    public static void eventStatistics(Context context, String eventId,Map<String,Object> map) {
        // A null map sends only the event id; otherwise the map is attached as the event's
        // attributes.
        if (null == map){
            MobclickAgent.onEvent(context,eventId);
        }else {
            MobclickAgent.onEventObject(context,eventId,map);
        }
    }

}
