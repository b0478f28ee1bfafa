// Stand-in for the object storage SDK's transfer progress callback (local stand-in, see README).
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
