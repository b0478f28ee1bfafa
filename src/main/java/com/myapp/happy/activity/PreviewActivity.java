/*
 * Preview screen that asks the server to render a background key, title and content into an image
 * and then displays it. initView reads those three intent extras and posts them, along with the
 * common parameters, to the preview endpoint. The reply is parsed as a Base64 string, decoded into
 * a Bitmap and loaded into ivPreview. The back button's click finishes the screen.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;

import java.util.Map;

/**
 * 描述：预览
 */
public class PreviewActivity extends BaseActivity {
    ImageView ivPreview;

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // Without an intent no request is made, and the screen stays blank.
        if (intent != null) {
            String bgImgKey = intent.getStringExtra("bgImgKey");
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            getPreView(bgImgKey, title, content);
        }
    }

    private void getPreView(String bgImgKey, String title, String content) {
        showDialog("加载中。。。");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("bgImgKey", bgImgKey);
        map.put("title", title);
        map.put("content", content);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.PreviewDuFromUser, map, new MyNetWorkListener() {

            @Override
            public void onSuccess(int code, String data) {
                stopDialog();
                String base64 = JsonUtil.parseJson(data, String.class);
                Bitmap bitmap = ImageToBase64Utils.base64ToBitmap(base64);

                // If decoding yields no bitmap, the image view keeps whatever it already showed.
                // The loading dialog has already been closed at this point.
                if (bitmap != null)
                    Glide.with(context).load(bitmap).into(ivPreview);
            }

            @Override
            public void onFailed(int code, String errMeg) {
                stopDialog();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

    }

    public void onClick(View view) {
        switch (view.getId()) {
            // The back control (iv_back) is the only id handled; clicks from any other view do
            // nothing.
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_preview;
    }
}
