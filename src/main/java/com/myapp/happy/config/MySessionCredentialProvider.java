/*
 * Supplies Tencent Cloud session credentials whenever the base lifecycle provider asks for new
 * ones. Every call builds a fresh SessionQCloudCredentials from the same fixed id, key, token and
 * two fixed time values, so a refresh never yields different credentials.
 */
package com.myapp.happy.config;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

        //返回固定的临时密钥

        return new SessionQCloudCredentials(
                "SECRETID",
                "SECRETKEY",
                "SESSIONTOKEN",
                1556182000,
                1556183496);
    }
}
