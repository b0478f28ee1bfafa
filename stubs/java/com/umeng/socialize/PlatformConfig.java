// Stand-in for the share SDK's platform settings (com.umeng.socialize). No platform is reached
// here, so app keys have no effect; the FileProvider authorities are used to hand image files to
// Android's share sheet.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setWXFileProvider(String authority) {
        Platforms.setFileProvider(authority, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    public static void setQQFileProvider(String authority) {
        Platforms.setFileProvider(authority, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }

    /** The files name no Sina platform, so this authority is not used. */
    public static void setSinaFileProvider(String authority) {
    }
}
