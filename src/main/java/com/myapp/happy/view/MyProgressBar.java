/*
 * Draws the standard horizontal progress bar, then writes the rounded-down percentage centred on
 * top of it with a black 12sp anti-aliased paint that the constructor sets up once.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 带百分比的横向进度条。A horizontal bar with its progress written in the middle, e.g. "45%".
 */
public class MyProgressBar extends ProgressBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyProgressBar(Context context) {
        this(context, null);
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        // Passing the horizontal style attribute as defStyleAttr gives the bar its horizontal look
        // even when the layout names no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        mPaint.setColor(Color.BLACK);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division rounds down: 45 of 100 gives 45, and 1 of 3 gives 33; a max of zero
        // shows 0% rather than dividing by it.
        int percent = getMax() > 0 ? getProgress() * 100 / getMax() : 0;
        // Ascent is negative, so subtracting half of ascent plus descent lowers the baseline until
        // the text sits centred vertically.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(percent + "%", getWidth() / 2f, y, mPaint);
    }
}
