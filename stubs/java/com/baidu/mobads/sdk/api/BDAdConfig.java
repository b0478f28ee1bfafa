// Stand-in for the set-up of the com.baidu.mobads ad SDK: ad services are not rebuilt here.
// Set-up succeeds and every ad request answers "no ad".
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {

    private BDAdConfig() {
    }

    /** Set-up succeeds; nothing is contacted. */
    public void init() {
    }

    public static class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setAppsid(String appsid) {
            return this;
        }

        public Builder setDialogParams(BDDialogParams dialogParams) {
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig();
        }
    }
}
