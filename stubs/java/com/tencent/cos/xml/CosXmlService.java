// Stand-in for the object storage SDK's service client (local stand-in, see README). Objects are
// kept on this machine: an object with key K is the file storageRoot/K (the bucket is not part of
// the path). storageRoot is public and settable; its default is the folder "cos" under
// java.io.tmpdir. The backend stand-in serves those files by their key.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;

public class CosXmlService {

    /** Folder that holds every stored object, by key. */
    public static volatile File storageRoot = new File(System.getProperty("java.io.tmpdir"), "cos");

    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    /** The file that holds the object with this key. */
    public static File objectFile(String cosPath) {
        String key = cosPath.startsWith("/") ? cosPath.substring(1) : cosPath;
        return new File(storageRoot, key);
    }

    /** Gets credentials as a signed request would; a provider's failure is a client failure. */
    public void checkCredentials() throws CosXmlClientException {
        if (credentialProvider == null) {
            return;
        }
        try {
            credentialProvider.getCredentials();
        } catch (QCloudClientException e) {
            throw new CosXmlClientException("credentials: " + e.getMessage(), e);
        }
    }
}
