/*
 * Hosts one list fragment chosen by an integer type passed in the launch intent, under a title bar
 * whose text also comes from the intent. startActivity packs both extras. initView reads them into
 * the title view and the type field. initData depends on that field: it builds the matching
 * fragment, passes the inherited userId as an argument and places the fragment in the
 * R.id.fragment container.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.base.BaseFragment;
import com.myapp.happy.fragment.FriendWenAnFragment;
import com.myapp.happy.fragment.HomeGoldenSentenceFragment;
import com.myapp.happy.fragment.WenAnFragment;
import com.myapp.happy.fragment.WenAnNewFragment;

public class WenAnRecordActivity extends BaseActivity {
    TextView tv_title;
    ImageView imageView;
    /**
     * Launch mode read from the "type" extra; it selects the fragment in initData.
     */
    private int type;
    private BaseFragment fragment;

    /**
     * Entry point for other screens; the type should be one of the values handled in initData's
     * switch, 0 to 5.
     */
    public static void startActivity(Context context, int type, String title) {
        Intent intent = new Intent(context, WenAnRecordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WenAnRecordActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        // A missing extra defaults to 0, which shows WenAnFragment with only the user id as an
        // argument.
        type = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra("title");
        tv_title.setText(title);

    }

    @Override
    protected void initData() {
        super.initData();

        // Every case passes "user_id". Cases 0, 4 and 5 reuse WenAnFragment and differ only in the
        // "DataType" argument: absent for 0, "ReadDataType" for 4 and "HeadImageDataType" for 5.
        // For example, type 4 yields a WenAnFragment whose bundle holds both keys.
        switch (type) {
            case 0:
                fragment = new WenAnFragment();
                Bundle bundle = new Bundle();
                bundle.putString("user_id", userId);
                fragment.setArguments(bundle);
                break;
            case 1:
                fragment = new HomeGoldenSentenceFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("user_id", userId);
                fragment.setArguments(bundle1);
                break;
            case 2:
                fragment = new WenAnNewFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("user_id", userId);
                fragment.setArguments(bundle2);
                break;
            case 3:
                fragment = new FriendWenAnFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("user_id", userId);
                fragment.setArguments(bundle3);
                break;
            case 4:
                fragment = new WenAnFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("DataType", "ReadDataType");
                bundle4.putString("user_id", userId);
                fragment.setArguments(bundle4);
                break;
            case 5:
                fragment = new WenAnFragment();
                Bundle bundle5 = new Bundle();
                bundle5.putString("DataType", "HeadImageDataType");
                bundle5.putString("user_id", userId);
                fragment.setArguments(bundle5);
                break;
        }

        // add() only when the container is empty, so a fragment restored after recreation is kept
        // and the container holds a single fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment, fragment).commit();
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_wen_an_record;
    }

}
