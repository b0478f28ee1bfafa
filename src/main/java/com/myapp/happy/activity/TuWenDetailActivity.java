/*
 * A detail screen that only supplies its layout and handles the back button; the view binding
 * fills the refresh layout and list fields, and nothing else here uses them.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TuWenDetailActivity extends BaseActivity {
    SmartRefreshLayout mSmartLayout;

    RecyclerView mRv;

    public void onClcik(View v) {
        switch (v.getId()) {
            case R.id.id_img_back:
                onBackPressed();
                break;

        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_tu_wen_detail;
    }


}
