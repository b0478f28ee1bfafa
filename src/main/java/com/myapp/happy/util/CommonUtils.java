package com.myapp.happy.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.myapp.happy.config.AppConfig;
import com.myapp.happy.service.DownloadService;

/**
 * Clipboard, "use" (copy the text and save the media), file paths and installed-app checks.
 */
public class CommonUtils {

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("Label", text));
        Toast.makeText(context, "内容已复制至剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 使用素材: copies the text, then hands the media (one URL or several joined by ';') to
     * DownloadService, which saves them to the gallery. Empty media saves nothing.
     */
    public static void startUse(Context context, String text, String media) {
        copy(context, text);
        if (!TextUtils.isEmpty(media)) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(AppConfig.DOWNLOAD_IMG_URL, media);
            context.startService(intent);
        }
    }

    /**
     * The file path behind a file: or content: uri, or null when it has none.
     */
    public static String getFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (index > -1) {
                            return cursor.getString(index);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return null;
    }

    /**
     * 判断QQ是否安装 (QQ or TIM).
     */
    public static boolean isQQClientAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        String[] packages = {"com.tencent.mobileqq", "com.tencent.tim"};
        for (String name : packages) {
            try {
                pm.getPackageInfo(name, 0);
                return true;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return false;
    }
}
