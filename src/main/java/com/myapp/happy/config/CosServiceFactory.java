package com.myapp.happy.config;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

/**
 * Builds the object storage client from the region and the secret id and key that the server's
 * TXCosConfig gives.
 */
public class CosServiceFactory {

    /**
     * Signing credentials made from the secret id and key stay valid this many seconds.
     */
    private static final long KEY_DURATION = 300;

    public static CosXmlService getCosXmlService(Context context, String region, String secretId,
                                                 String secretKey, boolean isHttps) {
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .isHttps(isHttps)
                .build();
        QCloudCredentialProvider credentialProvider = new ShortTimeCredentialProvider(secretId, secretKey, KEY_DURATION);
        return new CosXmlService(context, serviceConfig, credentialProvider);
    }
}
