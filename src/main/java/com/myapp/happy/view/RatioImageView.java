/*
 * Image cell that NineGridLayout fills: it crops its picture to the centre and multiplies it by
 * grey while pressed.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.support.v7.widget.AppCompatImageView;

/**
 * 九宫格中的图片。Fills its cell (centre crop) and darkens while it is pressed.
 */
public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Every change of pressed state arrives here, so the grey tint follows the finger without
        // a touch listener, and release clears it.
        if (isPressed()) {
            setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        } else {
            clearColorFilter();
        }
    }
}
