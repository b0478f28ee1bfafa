/*
 * Hosts a DiyFragment under a back button that finishes the activity.
 */
package com.myapp.happy.activity;

import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.fragment.DiyFragment;

/**
 * 我的DIY: a back button over DiyFragment.
 */
public class MyDiyActivity extends BaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_my_diy;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.id_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After the activity is recreated, the FragmentManager restores the fragment it had added,
        // so adding only when the container is empty keeps a single DiyFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new DiyFragment()).commit();
        }
    }
}
