/*
 * Sets how this nine-grid view loads its images and what tapping one does. A single image is sized
 * to the parent's width, with a height of three fifths of it, and loaded with rounded corners.
 * With several images, each URL gets a fixed thumbnail suffix and loads rounded through GlideUtils
 * or plain through Picasso, depending on isCorner. A tap opens PhotoViewActivity with only the
 * non-video URLs.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import com.myapp.happy.R;
import com.myapp.happy.activity.PhotoViewActivity;
import com.myapp.happy.util.GlideUtils;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NineGridTestLayout extends NineGridLayout {

    protected static final int MAX_W_H_RATIO = 3;

    private boolean isCorner = true;

    public NineGridTestLayout(Context context) {
        super(context);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCorner() {
        return isCorner;
    }

    public void setCorner(boolean corner) {
        isCorner = corner;
    }

    @Override
    protected boolean displayOneImage(final RatioImageView imageView, String url, final int parentWidth) {
        // Integer math; for example, parentWidth 1000 gives a 1000 by 600 image.
        setOneImageLayoutParams(imageView, parentWidth, parentWidth * 3 / 5);
        GlideUtils.loadRound(mContext, url, imageView, 4);
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        // isCorner starts true, so images are rounded unless setCorner(false) is called.
        if (isCorner) {
            GlideUtils.loadRound(mContext, url + "?imageMogr2/thumbnail/400x", imageView, 4);
        } else {
            Picasso.with(mContext).load(url + "?imageMogr2/thumbnail/400x").placeholder(R.mipmap.hb1).into(imageView);
        }

    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // 只传图片，视频不进入大图浏览，位置按前面的视频数前移
        List<String> picList = new ArrayList<>();
        int videoCount = 0;
        // Any URL containing ".mp4" counts as a video. For [a.jpg, b.mp4, c.jpg] with i = 2,
        // videoCount is 1, picList is [a.jpg, c.jpg] and the position sent is 1, which points at
        // c.jpg.
        for (int j = 0; j < urlList.size(); j++) {
            if (urlList.get(j).contains(".mp4")) {
                if (j < i) {
                    videoCount++;
                }
            } else {
                picList.add(urlList.get(j));
            }
        }

        Intent intent = new Intent(mContext, PhotoViewActivity.class);
        // NEW_TASK lets the activity start even when mContext is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // picList is an ArrayList, which is Serializable, so the cast holds.
        bundle.putSerializable("dataBean", (Serializable) picList);
        intent.putExtras(bundle);
        intent.putExtra("currentPosition", i - videoCount);
        mContext.startActivity(intent);
    }

}
