package com.myapp.happy.util;

import android.content.Context;

import com.myapp.happy.activity.NewLoginActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the envelope every request body starts with: Token, UserId, Timestamp, Nonce, Echostr and
 * Signature. Signature is the upper-case MD5 hex of the Base64 of token + timestamp + nonce +
 * echostr + UrlRes2.basekey, the same recipe the SMS requests use with an empty token. Callers add
 * their own keys to the returned map, which is new on every call.
 */
public class CommonData {

    /**
     * Envelope with the stored login token and user id.
     */
    public static Map<String, Object> getCommMap(Context context) {
        return buildMap(context, (String) SPUtils.get(context, "token", ""));
    }

    /**
     * Envelope with an empty token, for requests made before or without a login.
     */
    public static Map<String, Object> getNoTokenCommMap(Context context) {
        return buildMap(context, "");
    }

    private static Map<String, Object> buildMap(Context context, String token) {
        if (token == null) {
            token = "";
        }
        String timestamp = TimeUtils.timeStamp();
        String nonce = String.valueOf(RandomUtil.getNum());
        String echostr = RandomUtil.getRandomString(10);
        String raw = token + timestamp + nonce + echostr + UrlRes2.basekey;
        String signature = NewLoginActivity.md5(Base64.encode(raw.getBytes(StandardCharsets.UTF_8))).toUpperCase();

        Map<String, Object> map = new HashMap<>();
        map.put("Token", token);
        map.put("UserId", SPUtils.get(context, "userId", ""));
        map.put("Timestamp", timestamp);
        map.put("Nonce", nonce);
        map.put("Echostr", echostr);
        map.put("Signature", signature);
        return map;
    }
}
