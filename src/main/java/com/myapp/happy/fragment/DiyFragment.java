package com.myapp.happy.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyUseActivity;
import com.myapp.happy.activity.MyZanctivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.base.BaseFragment;

/**
 * The user's own lists. 收藏 and 点赞 both open the liked list (the like request is the one
 * UrlRes2 calls 收藏), 使用 the used list; each needs a login first. 相册 has no screen here.
 */
public class DiyFragment extends BaseFragment {

    TextView scTv;
    TextView dianzanTv;
    TextView useTv;
    TextView photoTv;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_diy;
    }

    /**
     * Bound to my_sc, my_dianzan, my_use and photos by DiyFragment_ViewBinding.
     */
    public void onClick(View view) {
        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
            NewLoginActivity.start(getActivity());
            return;
        }
        switch (view.getId()) {
            case R.id.my_sc:
            case R.id.my_dianzan:
                startActivity(new Intent(getActivity(), MyZanctivity.class));
                break;
            case R.id.my_use:
                startActivity(new Intent(getActivity(), MyUseActivity.class));
                break;
        }
    }
}
