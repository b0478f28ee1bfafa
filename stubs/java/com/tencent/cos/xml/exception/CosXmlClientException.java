// Stand-in for the object storage SDK's client-side failure (local stand-in, see README), e.g. a
// source file that cannot be read or credentials that cannot be had.
package com.tencent.cos.xml.exception;

import com.tencent.qcloud.core.common.QCloudClientException;

public class CosXmlClientException extends QCloudClientException {

    public CosXmlClientException(String message) {
        super(message);
    }

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
