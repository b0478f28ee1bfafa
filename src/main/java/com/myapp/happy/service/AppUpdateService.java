/*
 * Fetches an update package and hands it to the installer in two separate steps. onHandleIntent
 * downloads into one fixed path in the app's private files, sending progress and then a done
 * broadcast limited to this app. install, a static call made later, rebuilds the same path through
 * apkFile and opens it. Because both sides use apkFile, a new download replaces the old package.
 */
package com.myapp.happy.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.MyApplication;
import com.myapp.happy.config.AppConfig;
import com.myapp.happy.util.SPUtils;

import java.io.File;

/**
 * Downloads the new version's package from the address Main3Activity stored under "APP_DOWN_URL".
 * While it runs it broadcasts AppConfig.ACTION_REFRESH_PROGRESSBAR with the percentage in
 * AppConfig.EXTRA_INTEGER; when the file is complete it broadcasts AppConfig.ACTION_INSTALL, and
 * install() then opens the system installer on it.
 */
public class AppUpdateService extends IntentService {

    private static final String APK_NAME = "update.apk";

    public AppUpdateService() {
        super("AppUpdateService");
    }

    /**
     * The one place that defines files/update/update.apk; the downloader and the installer must
     * agree on it.
     */
    private static File apkFile(Context context) {
        return new File(new File(context.getFilesDir(), "update"), APK_NAME);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The URL is read from storage at run time, so the intent carries nothing; an empty value
        // stops before any file is touched.
        String url = (String) SPUtils.get(this, "APP_DOWN_URL", "");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort("下载地址错误");
            return;
        }
        File file = apkFile(this);
        File dir = file.getParentFile();
        // The update folder may not exist on first use, and FileOutputStream cannot create missing
        // folders.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // Runs on the service's worker thread; a broadcast goes out each time the whole
            // percentage changes, and none goes out while the body length is unknown.
            DownloadService.fetch(url, file, new DownloadService.Progress() {
                @Override
                public void onProgress(int percent) {
                    sendProgress(percent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The partial file is deleted so install never opens a half-written package.
            file.delete();
            ToastUtils.showShort("下载失败");
            return;
        }
        // Sent explicitly so the bar reaches 100 even when the length was unknown and no progress
        // arrived.
        sendProgress(100);
        Intent done = new Intent(AppConfig.ACTION_INSTALL);
        // setPackage keeps the broadcast inside this app, so only its own receivers get it.
        done.setPackage(getPackageName());
        sendBroadcast(done);
    }

    private void sendProgress(int progress) {
        Intent intent = new Intent(AppConfig.ACTION_REFRESH_PROGRESSBAR);
        intent.setPackage(getPackageName());
        intent.putExtra(AppConfig.EXTRA_INTEGER, progress);
        sendBroadcast(intent);
    }

    /**
     * 安装apk: opens the system installer on the downloaded package.
     */
    public static void install() {
        Context context = MyApplication.context;
        File file = apkFile(context);
        // Does nothing if no download has finished or a failed one was deleted.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the application context, not an activity, starts the
        // installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Older versions read the file by path, so the file and its two parent folders are
            // opened to other apps so that the installer can reach it.
            file.setReadable(true, false);
            file.getParentFile().setExecutable(true, false);
            file.getParentFile().getParentFile().setExecutable(true, false);
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
