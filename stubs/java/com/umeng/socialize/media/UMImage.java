// Stand-in for a shared image of the share SDK (com.umeng.socialize): a web address, a file or an
// app resource. ShareAction hands a file or resource to Android as the image itself, and a web
// address as a link.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage {

    private final String url;
    private final File file;
    private final int resId;

    public UMImage(Context context, String url) {
        this(url, null, 0);
    }

    public UMImage(Context context, File file) {
        this(null, file, 0);
    }

    public UMImage(Context context, int resId) {
        this(null, null, resId);
    }

    private UMImage(String url, File file, int resId) {
        this.url = url;
        this.file = file;
        this.resId = resId;
    }

    /** The web address, or null. */
    public String getUrl() {
        return url;
    }

    /** The image file, or null. */
    public File getFile() {
        return file;
    }

    /** The app resource id, or 0. */
    public int getResId() {
        return resId;
    }

    /** Android's share sheet shows no thumbnail, so the thumbnail is not kept. */
    public void setThumb(UMImage thumb) {
    }
}
