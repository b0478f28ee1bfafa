package com.myapp.happy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;

/**
 * 签到日布局。One day of the weekly sign-in row: the coins that day gives and whether it is
 * already signed.
 */
public class WelfareSignDayLayout extends LinearLayout {

    private TextView tvDayGold;
    private TextView tvSignState;

    public WelfareSignDayLayout(Context context) {
        this(context, null);
    }

    public WelfareSignDayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_welfare_sign_day, this, true);
        tvDayGold = findViewById(R.id.tv_day_gold);
        tvSignState = findViewById(R.id.tv_sign_state);
        isChecked(false);
    }

    /**
     * Shows the day's coins, e.g. "5" as "+5".
     */
    public void setDayString(String day) {
        tvDayGold.setText("+" + day);
    }

    /**
     * Marks the day as signed (theme pink) or not (grey).
     */
    public void isChecked(boolean checked) {
        setSelected(checked);
        int color = checked ? 0xFFFB7299 : 0xFF999999;
        tvDayGold.setTextColor(color);
        tvSignState.setTextColor(color);
        tvSignState.setText(checked ? "已签" : "未签");
    }
}
