package com.myapp.happy.activity.tiktok.cache;

import android.content.Context;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.myapp.happy.MyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 视频预加载。Reads the first PRELOAD_LENGTH bytes of each page's video through the app's video
 * cache proxy (MyApplication.getProxy) in the background, so the proxy holds the start of the
 * video before the page plays it. getPlayUrl hands the player the proxy's address for a video.
 */
public class PreloadManager {

    /**
     * Bytes read ahead per video.
     */
    private static final int PRELOAD_LENGTH = 512 * 1024;

    private static PreloadManager sPreloadManager;

    private final HttpProxyCacheServer mHttpProxyCacheServer;
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    private final Map<String, Future<?>> mPreloadTasks = new HashMap<>();

    private PreloadManager(Context context) {
        mHttpProxyCacheServer = MyApplication.getProxy(context.getApplicationContext());
    }

    public static synchronized PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context);
        }
        return sPreloadManager;
    }

    /**
     * Queues a read-ahead of rawUrl. An empty URL, one already queued, or one the proxy serves as a
     * local file is skipped. position is the page the video belongs to.
     */
    public synchronized void addPreloadTask(final String rawUrl, int position) {
        if (TextUtils.isEmpty(rawUrl) || mPreloadTasks.containsKey(rawUrl)) {
            return;
        }
        final String proxyUrl = mHttpProxyCacheServer.getProxyUrl(rawUrl);
        if (proxyUrl == null || !proxyUrl.startsWith("http")) {
            return;
        }
        mPreloadTasks.put(rawUrl, mExecutorService.submit(new Runnable() {
            @Override
            public void run() {
                preload(proxyUrl);
            }
        }));
    }

    /**
     * Stops and forgets the read-ahead of rawUrl, if there is one.
     */
    public synchronized void removePreloadTask(String rawUrl) {
        Future<?> task = mPreloadTasks.remove(rawUrl);
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * The address the player should open for rawUrl.
     */
    public String getPlayUrl(String rawUrl) {
        return mHttpProxyCacheServer.getProxyUrl(rawUrl);
    }

    private static void preload(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            InputStream in = connection.getInputStream();
            byte[] buffer = new byte[8192];
            int total = 0;
            int read;
            while (total < PRELOAD_LENGTH && !Thread.currentThread().isInterrupted()
                    && (read = in.read(buffer)) != -1) {
                total += read;
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
