package com.myapp.happy.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
            } else {
                failed++;
            }
        }
        if (failed == 0 && saved > 0) {
            ToastUtils.showShort("已保存到相册");
        } else if (saved > 0) {
            ToastUtils.showShort("已保存" + saved + "个，" + failed + "个下载失败");
        } else if (failed > 0) {
            ToastUtils.showShort("下载失败");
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
            fetch(url, file, null);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            if (file != null && file.exists()) {
                file.delete();
            }
            return null;
        }
    }

    /** Hears how much of a download has arrived, in percent. */
    interface Progress {
        void onProgress(int percent);
    }

    /**
     * Fetches the URL into the file on the calling thread; progress, when given, hears each new
     * percentage. Throws when the answer is not a success or the transfer fails.
     */
    static void fetch(String url, File file, Progress progress) throws IOException {
        Request request = new Request.Builder().url(url).build();
        Response response = getClient().newCall(request).execute();
        try {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            long total = body.contentLength();
            InputStream is = body.byteStream();
            OutputStream os = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    done += len;
                    if (progress != null && total > 0 && (int) (done * 100 / total) != lastPercent) {
                        lastPercent = (int) (done * 100 / total);
                        progress.onProgress(lastPercent);
                    }
                }
                os.flush();
            } finally {
                os.close();
            }
        } finally {
            response.close();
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
}
