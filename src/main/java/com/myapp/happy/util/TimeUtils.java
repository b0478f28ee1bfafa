package com.myapp.happy.util;

/**
 * Time helpers for request signing.
 */
public class TimeUtils {

    /**
     * 时间戳: the current time in whole seconds, as a string.
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
