// Stand-in for the object storage SDK's credentials that expire (local stand-in, see README).
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    /** True while the current time lies inside the credentials' time window. */
    boolean isValid();
}
