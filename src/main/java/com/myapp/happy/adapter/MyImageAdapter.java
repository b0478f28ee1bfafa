/*
 * PagerAdapter that builds a fresh ImageView for each page when asked and removes it when the
 * pager drops that page, so no views are reused. The page object handed back to the pager is the
 * view itself, which isViewFromObject and destroyItem rely on.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 大图浏览。One full-screen page per image URL, the whole picture fitted inside the page.
 */
public class MyImageAdapter extends PagerAdapter {

    private final List<String> imageUrls;
    /**
     * Serves both as the ImageView's context and as Glide's host, so loads follow this activity's
     * lifecycle.
     */
    private final Activity activity;

    public MyImageAdapter(List<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(activity).load(imageUrls.get(position)).into(imageView);
        // The view has to be added to the container here, because the pager only keeps the
        // returned object.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the view as the page object.
        container.removeView((View) object);
    }
}
