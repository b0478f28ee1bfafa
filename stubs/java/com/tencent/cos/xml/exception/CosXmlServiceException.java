// Stand-in for the object storage SDK's server-side failure (local stand-in, see README). The local
// store has no server, so the stand-in never reports one; the type is only named by the callbacks.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
