/*
 * Trims the blank space that font metrics reserve above the first line and below the last line of
 * text. After each normal measure, removeSpace compares the first line's ink bounds with the
 * font's top metric and shifts the top padding by the difference. It then cuts the gap between the
 * font's bottom metric and the last line's ink bottom from the measured height. Two padding fields
 * keep repeated measures from stacking the offset. After setText, a flag forces one more measure
 * so the new padding is used.
 */
package com.myapp.happy.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Description : 去掉系统TextView上下预留的空间
 */
public class NoSpaceTextView extends TextView {

    private boolean refreshMeasure = false;

    // Top padding from layout or code, and the top padding last applied here
    private int basePaddingTop;
    /**
     * MIN_VALUE never matches a real padding, so the first measure always records the real padding
     * as the base.
     */
    private int appliedPaddingTop = Integer.MIN_VALUE;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        removeSpace(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置文字后标记需要重新measure,
     * 在removeSpace中手动调用一下measure().
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        refreshMeasure = true;
    }

    private void removeSpace(int widthspc, int heightspc) {
        String[] linesText = getLinesText();
        //获取上下框边界
        TextPaint textPaint = getPaint();
        Rect bound = new Rect();
        textPaint.getTextBounds(linesText[0], 0, linesText[0].length(), bound);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();
        textPaint.getFontMetricsInt(fontMetricsInt);
        //计算从系统提供边距到标准边距的偏移
        int topOffset = fontMetricsInt.top - bound.top;
        // A padding that differs from the one last applied was set from outside and becomes the
        // new base. Otherwise the stored base is reused. Example: base 10, offset -8, so 2 is
        // applied; next time the padding is 2, the base stays 10 and 2 is applied again, not -6.
        if (getPaddingTop() != appliedPaddingTop) {
            basePaddingTop = getPaddingTop();
        }
        appliedPaddingTop = basePaddingTop + topOffset;
        // After the padding shifts, the last line's ink bounds set the trim. For example, a font
        // bottom of 8 and an ink bottom of 2 remove 6px from the measured height.
        setPadding(getPaddingLeft(), appliedPaddingTop,
                getPaddingRight(), getPaddingBottom());
        //最后一行文字的边界
        textPaint.getTextBounds(linesText[linesText.length - 1], 0,
                linesText[linesText.length - 1].length(), bound);
        // 设置最小的measure, 也就是移除底部预留的空间
        setMeasuredDimension(getMeasuredWidth(),
                getMeasuredHeight() - (fontMetricsInt.bottom - bound.bottom));

        // The flag is cleared before measure() runs, because measure() calls onMeasure again and
        // would otherwise loop.
        if (refreshMeasure) {
            refreshMeasure = false;
            measure(widthspc, heightspc);
        }
    }

    /**
     * 获取文字行
     */
    private String[] getLinesText() {
        // Splits the text at each layout line end. For example, "abcdef" wrapped as line ends 3
        // and 6 gives "abc" and "def". It relies on getLayout(), which the preceding
        // super.onMeasure has set.
        int lines = getLineCount();
        String[] linesStr = new String[lines];
        String targetString = getText().toString();
        int currentLineEndIndex = 0;
        Layout layout = getLayout();
        for (int i = 0; i < lines; i++) {
            int lineEndIndex = layout.getLineEnd(i);
            linesStr[i] = targetString.substring(currentLineEndIndex, lineEndIndex);
            currentLineEndIndex = lineEndIndex;
        }
        return linesStr;
    }
}
