package com.myapp.happy.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.myapp.happy.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Saves images, videos or audio to the phone's gallery. The extra AppConfig.DOWNLOAD_IMG_URL
 * ("imgUrlString") holds one URL or several joined by ';'. Each file is fetched on the service's
 * worker thread into AppConfig.getDownloadPath, added to the media store, and a toast reports the
 * outcome once all are done.
 */
public class DownloadService extends IntentService {

    private static OkHttpClient client;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DownloadService() {
        super("DownloadService");
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String urlString = intent.getStringExtra(AppConfig.DOWNLOAD_IMG_URL);
        if (TextUtils.isEmpty(urlString)) {
            return;
        }
        int saved = 0;
        int failed = 0;
        for (String url : urlString.split(";")) {
            url = url.trim();
            if (url.isEmpty()) {
                continue;
            }
            File file = download(url);
            if (file != null) {
                saved++;
                MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            } else {
                failed++;
            }
        }
        if (failed == 0 && saved > 0) {
            toast("已保存到相册");
        } else if (saved > 0) {
            toast("已保存" + saved + "个，" + failed + "个下载失败");
        } else if (failed > 0) {
            toast("下载失败");
        }
    }

    /**
     * Fetches one URL into the download folder. Returns the file, or null on any failure.
     */
    private File download(String url) {
        File file = null;
        try {
            File dir = new File(AppConfig.getDownloadPath(this, true));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, fileName(url));
            Request request = new Request.Builder().url(url).build();
            Response response = getClient().newCall(request).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                InputStream is = body.byteStream();
                OutputStream os = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                } finally {
                    os.close();
                }
                return file;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null && file.exists()) {
                file.delete();
            }
            return null;
        }
    }

    /**
     * The last path segment of the URL, query dropped, prefixed with the time so repeated saves
     * do not overwrite each other; "&lt;time&gt;.jpg" when the URL has no name.
     */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = "image.jpg";
        } else if (!name.contains(".")) {
            name = name + ".jpg";
        }
        return System.currentTimeMillis() + "_" + name;
    }

    private void toast(final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
