/*
 * Hosts a WenAnFragment, created without arguments, under a back button that finishes the
 * activity.
 */
package com.myapp.happy.activity;

import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.fragment.WenAnFragment;

/**
 * 文案: WenAnFragment with no arguments, which lists the TextDataType texts by category.
 */
public class WenAnOldActivity extends BaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_wen_an_old;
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
        // The fragment is added only when the container is empty, because after recreation the
        // FragmentManager has already restored it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, new WenAnFragment()).commit();
        }
    }
}
