// Part of the share SDK stand-in (com.umeng.socialize): the name that the user sees for each
// platform, and the FileProvider authority that PlatformConfig set for it.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

final class Platforms {

    private static final Map<SHARE_MEDIA, String> FILE_PROVIDERS = new EnumMap<>(SHARE_MEDIA.class);

    private Platforms() {
    }

    static String label(SHARE_MEDIA platform) {
        if (platform == null) {
            return "";
        }
        switch (platform) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            default:
                return platform.name();
        }
    }

    /** The client app that a platform needs for sign-in. */
    static String app(SHARE_MEDIA platform) {
        return platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "QQ" : "微信";
    }

    static synchronized void setFileProvider(String authority, SHARE_MEDIA... platforms) {
        for (SHARE_MEDIA platform : platforms) {
            FILE_PROVIDERS.put(platform, authority);
        }
    }

    static synchronized String fileProvider(SHARE_MEDIA platform) {
        return platform == null ? null : FILE_PROVIDERS.get(platform);
    }
}
