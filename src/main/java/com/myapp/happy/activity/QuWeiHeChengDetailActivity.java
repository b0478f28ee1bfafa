/*
 * Shows the order number that callers pass through startActivity, and gives a back button and a
 * link to DingZhiTouXBillListActivity.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;

/**
 * Shows the order number that the composition request returned; the composed picture is listed
 * with the bought items, which the button opens.
 */
public class QuWeiHeChengDetailActivity extends BaseActivity {

    /**
     * The preferred way in: it stores orderNumber under the "orderNumber" extra that initView
     * reads back.
     */
    public static void startActivity(Context context, String orderNumber) {
        Intent intent = new Intent(context, QuWeiHeChengDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_qu_wei_he_cheng_detail;
    }

    @Override
    protected void initView() {
        TextView tvOrder = findViewById(R.id.tv_order);
        // A missing extra yields null, which string concatenation prints as "null" after the
        // label.
        tvOrder.setText("订单号：" + getIntent().getStringExtra("orderNumber"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_bill).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the field that BaseActivity provides; the list opens on top of this
                // screen, so back returns here.
                startActivity(new Intent(context, DingZhiTouXBillListActivity.class));
            }
        });
    }
}
