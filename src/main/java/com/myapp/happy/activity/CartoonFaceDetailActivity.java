/*
 * Shows the generated cartoon image from the "path" extra together with the original photo from
 * "oldPath". The user can toggle the original's visibility, save the generated image after a
 * storage permission check, or go back with a retry result. Retry relies on setResult, so the
 * screen has to be opened through startActivity for a result.
 */
package com.myapp.happy.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.MyConstants;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.SaveViewUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class CartoonFaceDetailActivity extends BaseActivity {

    ImageView iv;
    ImageView iv_old;

    private String path, oldPath;
    /**
     * Tracks the original's visibility as set by this class. It starts false, so the first toggle
     * always makes iv_old visible.
     */
    private boolean isShow = false;
    /**
     * Uses startActivityForResult so the caller's onActivityResult receives the given request
     * code, such as 202.
     */
    public static void startActivity(Activity context, String path, String oldPath, int requestCode) {
        Intent intent = new Intent(context, CartoonFaceDetailActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("oldPath", oldPath);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_cartoon_face_detail;
    }


    @Override
    protected void initView() {
        super.initView();
        path = getIntent().getStringExtra("path");
        oldPath = getIntent().getStringExtra("oldPath");
    }

    @Override
    protected void initData() {
        // Whatever string the caller passed is handed to Glide unchanged as the image source.
        Glide.with(context).load(path).into(iv);
        showOld();
    }

    private void showOld() {
        GlideUtils.load(context, oldPath, iv_old);
    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_duibi:
                if (isShow) {
                    iv_old.setVisibility(View.INVISIBLE);
                } else {
                    iv_old.setVisibility(View.VISIBLE);
                }
                isShow = !isShow;
                break;
            case R.id.ll_save:
                // Asks for both storage permissions. RxPermissions emits a single true only when
                // all of them are granted.
                RxPermissions.getInstance(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            save();
                        } else {
                            ToastUtils.showShort(StringUtils.getString(R.string.save_pic));
                        }
                    }
                });

                break;
            case R.id.ll_retry:
                // Sets a custom result code instead of RESULT_OK. The caller compares against this
                // constant to start a new photo pick.
                setResult(MyConstants.COMMON_RESULT_CODE);
                finish();
                break;
        }
    }

    private void save() {
        // Saves the rendered generated image view, not the original photo.
        SaveViewUtils.viewSaveToImage(this, iv, 0);
    }
}
