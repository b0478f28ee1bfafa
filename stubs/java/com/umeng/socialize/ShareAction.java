// Stand-in for the share SDK's share request (com.umeng.socialize): sharing to QQ or WeChat is not
// rebuilt here. The content is handed to Android with an ACTION_SEND intent through a chooser,
// then the listener hears onStart and onResult on the main thread (onError if no app can take it).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private final Activity activity;
    private String text;
    private UMImage image;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Throwable failure = null;
        try {
            Intent send = buildIntent();
            activity.startActivity(Intent.createChooser(send, "分享到" + Platforms.label(platform)));
        } catch (ActivityNotFoundException | IllegalArgumentException | IllegalStateException e) {
            failure = e;
        }
        // The SDK's ShareAction calls onResult only after the target app reports the share done.
        // Here onStart and onResult are posted together as soon as the chooser opens, so onResult
        // does not mean the user shared anything. onError covers only failures to build or start
        // the intent.
        report(failure);
    }

    private Intent buildIntent() {
        StringBuilder body = new StringBuilder();
        append(body, text);
        Intent send = new Intent(Intent.ACTION_SEND);
        if (web != null) {
            append(body, web.getTitle());
            append(body, web.getDescription());
            append(body, web.getUrl());
            if (!TextUtils.isEmpty(web.getTitle())) {
                send.putExtra(Intent.EXTRA_SUBJECT, web.getTitle());
            }
        }
        Uri stream = null;
        if (image != null) {
            if (image.getFile() != null) {
                String authority = Platforms.fileProvider(platform);
                if (authority == null) {
                    throw new IllegalStateException("no FileProvider set for " + platform);
                }
                stream = FileProvider.getUriForFile(activity, authority, image.getFile());
            } else if (image.getResId() != 0) {
                stream = new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(activity.getPackageName())
                        .appendPath(String.valueOf(image.getResId()))
                        .build();
            } else {
                append(body, image.getUrl());
            }
        }
        if (stream != null) {
            send.setType("image/*");
            send.putExtra(Intent.EXTRA_STREAM, stream);
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            send.setType("text/plain");
        }
        if (body.length() > 0) {
            send.putExtra(Intent.EXTRA_TEXT, body.toString());
        }
        return send;
    }

    private static void append(StringBuilder body, String part) {
        if (!TextUtils.isEmpty(part)) {
            if (body.length() > 0) {
                body.append('\n');
            }
            body.append(part);
        }
    }

    private void report(final Throwable failure) {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA shared = platform;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(shared);
                if (failure == null) {
                    listener.onResult(shared);
                } else {
                    listener.onError(shared, failure);
                }
            }
        });
    }
}
