// Stand-in for the object storage SDK's upload task (local stand-in, see README). A background
// thread copies srcPath to CosXmlService.objectFile(cosPath) (through a temporary file, so a
// half-written object is never seen); progress, then success or failure, reach the listeners on
// the main thread. A missing or unreadable source fails with a CosXmlClientException.
package com.tencent.cos.xml.transfer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The SDK's upload task can also be paused, resumed and cancelled, and reports transfer states.
 * This one has only the two listeners, and once started its copy runs to the end.
 */
public class COSXMLUploadTask {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final String srcPath;
    private volatile CosXmlResultListener resultListener;
    private volatile CosXmlProgressListener progressListener;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    void start() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File stored = store();
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.accessUrl = Uri.fromFile(stored).toString();
                    succeed(result);
                } catch (CosXmlClientException e) {
                    fail(e);
                }
            }
        }, "cos-upload");
        thread.setDaemon(true);
        thread.start();
    }

    private File store() throws CosXmlClientException {
        File src = srcPath == null ? null : new File(srcPath);
        if (src == null || !src.isFile()) {
            throw new CosXmlClientException("source file not found: " + srcPath);
        }
        if (service != null) {
            service.checkCredentials();
        }
        File dest = CosXmlService.objectFile(request.cosPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new CosXmlClientException("cannot create folder " + parent);
        }
        File tmp = new File(parent, dest.getName() + ".part");
        long target = src.length();
        long complete = 0;
        try {
            InputStream in = new FileInputStream(src);
            try {
                OutputStream out = new FileOutputStream(tmp);
                try {
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        complete += n;
                        progress(complete, target);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            tmp.delete();
            throw new CosXmlClientException("copy failed: " + e.getMessage(), e);
        }
        if (target == 0) {
            progress(0, 0);
        }
        if (dest.exists()) {
            dest.delete();
        }
        if (!tmp.renameTo(dest)) {
            tmp.delete();
            throw new CosXmlClientException("cannot store " + dest);
        }
        return dest;
    }

    private void progress(final long complete, final long target) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                CosXmlProgressListener listener = progressListener;
                if (listener != null) {
                    listener.onProgress(complete, target);
                }
            }
        });
    }

    private void succeed(final CosXmlResult result) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                CosXmlResultListener listener = resultListener;
                if (listener != null) {
                    listener.onSuccess(request, result);
                }
            }
        });
    }

    private void fail(final CosXmlClientException e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                CosXmlResultListener listener = resultListener;
                if (listener != null) {
                    listener.onFail(request, e, null);
                }
            }
        });
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
