// Stand-in for the share SDK's settings (com.umeng.socialize): sign-in is not rebuilt here, so
// the settings have no effect.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean needAuth) {
    }
}
