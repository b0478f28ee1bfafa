package com.myapp.happy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loads into an ImageView. The model is whatever Glide accepts: a URL or path string, a
 * resource id, a Uri or a File.
 */
public class GlideUtils {

    public static void load(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircle(Context context, Object model, ImageView imageView) {
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 圆角图片: centre-cropped, corners rounded by radiusDp dp; 0 gives square corners.
     */
    public static void loadRound(Context context, Object model, ImageView imageView, int radiusDp) {
        RequestOptions options;
        int radiusPx = DensityUtil.dip2px(context, radiusDp);
        if (radiusPx > 0) {
            options = new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radiusPx));
        } else {
            options = RequestOptions.centerCropTransform();
        }
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
