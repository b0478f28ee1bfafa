package com.myapp.happy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局。Shows up to nine images in square cells, three to a row (two to a row for four
 * images), with 3dp gaps. A single image is handed to displayOneImage, which may give it its own
 * size with setOneImageLayoutParams. A tap on an image calls onClickImage unless clicks are off.
 */
public abstract class NineGridLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;

    protected Context mContext;
    private final int mSpacing;
    private List<String> mUrlList = new ArrayList<>();
    private boolean mClickEnable = true;
    private boolean mNeedBind;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the given images; only the first nine are used.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        removeAllViews();
        int count = Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int position = i;
            RatioImageView imageView = new RatioImageView(mContext);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickEnable) {
                        onClickImage(position, mUrlList.get(position), mUrlList);
                    }
                }
            });
            // With clicks off the images let taps through to the row around them.
            imageView.setClickable(mClickEnable);
            addView(imageView, new LayoutParams(0, 0));
        }
        // Loading needs the width, which is known only once the layout is measured.
        mNeedBind = true;
        if (getMeasuredWidth() > 0) {
            bindImages(getMeasuredWidth());
        } else {
            requestLayout();
        }
    }

    public void setClickEnable(boolean clickEnable) {
        mClickEnable = clickEnable;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setClickable(clickEnable);
        }
    }

    /**
     * Shows a single image. Returns true when it should still be shown as an ordinary square cell
     * through displayImage.
     */
    protected abstract boolean displayOneImage(RatioImageView imageView, String url, int parentWidth);

    protected abstract void displayImage(RatioImageView imageView, String url);

    protected abstract void onClickImage(int position, String url, List<String> urlList);

    /**
     * Gives the single image its own size in pixels.
     */
    protected void setOneImageLayoutParams(RatioImageView imageView, int width, int height) {
        imageView.setLayoutParams(new LayoutParams(width, height));
        requestLayout();
    }

    private void bindImages(int width) {
        mNeedBind = false;
        int parentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 1) {
            RatioImageView imageView = (RatioImageView) getChildAt(0);
            if (displayOneImage(imageView, mUrlList.get(0), parentWidth)) {
                imageView.setLayoutParams(new LayoutParams(0, 0));
                displayImage(imageView, mUrlList.get(0));
            }
            return;
        }
        for (int i = 0; i < count; i++) {
            displayImage((RatioImageView) getChildAt(i), mUrlList.get(i));
        }
    }

    private int columns() {
        return getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int contentWidth) {
        return (contentWidth - 2 * mSpacing) / 3;
    }

    /**
     * The single image keeps its own size when displayOneImage gave it one.
     */
    private boolean hasOwnSize() {
        if (getChildCount() != 1) {
            return false;
        }
        LayoutParams lp = getChildAt(0).getLayoutParams();
        return lp.width > 0 && lp.height > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int contentHeight = 0;
        if (hasOwnSize()) {
            View child = getChildAt(0);
            LayoutParams lp = child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            contentHeight = lp.height;
        } else if (count > 0) {
            int cell = cellSize(contentWidth);
            int spec = MeasureSpec.makeMeasureSpec(Math.max(cell, 0), MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(spec, spec);
            }
            int rows = (count + columns() - 1) / columns();
            contentHeight = rows * cell + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, count == 0 ? 0 : contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mNeedBind && getWidth() > 0) {
            // Loading may resize the single image, which measures and lays out again.
            final int width = getWidth();
            post(new Runnable() {
                @Override
                public void run() {
                    if (mNeedBind) {
                        bindImages(width);
                    }
                }
            });
        }
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + mSpacing);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
