package com.myapp.happy.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.view.View;

import com.myapp.happy.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves what a view shows as a JPEG in the app's picture folder and adds it to the gallery.
 */
public class SaveViewUtils {

    /**
     * Draws the view on a white ground and writes it to AppConfig.getDownloadPath as
     * "&lt;time&gt;_&lt;index&gt;.jpg". Returns the file, or null when the view has no size yet or
     * the file cannot be written.
     */
    public static File viewSaveToImage(Context context, View view, int index) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        FileOutputStream fos = null;
        try {
            File dir = new File(AppConfig.getDownloadPath(context, true));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
            bitmap.recycle();
        }
    }
}
