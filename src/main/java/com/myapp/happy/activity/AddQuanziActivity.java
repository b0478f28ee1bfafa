/*
 * Lets the user write a text, pick up to nine images and post both in one JSON request. getPhoto
 * opens the album picker and records each picked path in urls. It also starts a background
 * compression for each image, which adds its result to the synchronized compressedImage list, and
 * it rebuilds the thumbnail grid. addQuanzi sends nothing until the text is non-empty and
 * compressedImage holds at least as many files as urls. It then Base64-encodes the files, adds the
 * URL-encoded text to the common parameter map and posts the result. A zero result code closes the
 * screen, and any other code shows the server's error text.
 */
package com.myapp.happy.activity;

import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.adapter.UpImageAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.QuanziResultBean;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.yanzhenjie.album.AlbumFile;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddQuanziActivity extends BaseActivity {
    TextView cancelTv;
    TextView sendTv;
    EditText editText;
    LinearLayout addll;
    RecyclerView recyclerView;
    /**
     * Holds the Base64 image strings and is rebuilt on every send attempt that gets past the
     * checks.
     */
    private String[] imgs;


    private static final int RC_CAMERA_PERM2 = 124;
    /**
     * The list is synchronized because compression callbacks add to it on io threads while
     * addQuanzi reads it on the UI thread.
     */
    private List<File> compressedImage = Collections.synchronizedList(new ArrayList<File>());
    private ArrayList<AlbumFile> albumFileArrayList = new ArrayList<>();
    /**
     * Holds the picked file paths in pick order. It drives both the thumbnail adapter and the
     * number of compressed files a send waits for.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_add_quanzi;
    }

    @Override
    protected void initData() {
        super.initData();
        // The grid shows four thumbnails per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

    }

    /**
     * The view binding calls this for the cancel text, the send text and the add-photo row.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.send://发布动态
                addQuanzi();
                break;
            case R.id.add_ll://选择照片
                getPhoto();
                break;
        }

    }

    @AfterPermissionGranted(RC_CAMERA_PERM2)
    public void getPhoto() {
        // Nine is the selection cap handed to the picker.
        AlbumPic.selectImage(AddQuanziActivity.this, albumFileArrayList, 9, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> arrayList) {
                // At nine images the add row is hidden so no more can be requested. Below nine it
                // stays visible.
                if (arrayList.size() >= 9) {
                    addll.setVisibility(View.GONE);
                } else {
                    addll.setVisibility(View.VISIBLE);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    // Paths are appended, not replaced. Each compressed file is added to
                    // compressedImage only when its job finishes on an io thread; a failed job
                    // adds the original.
                    urls.add(arrayList.get(i).getPath());
                    final File source = new File(arrayList.get(i).getPath());
                    Compressor.getDefault(AddQuanziActivity.this.context)
                            .compressToFileAsObservable(source)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedImage.add(file);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    compressedImage.add(source);
                                }
                            });
                }
                // 实例化一个适配器
                UpImageAdapter mAdapter = new UpImageAdapter(AddQuanziActivity.this, R.layout.item_images, urls);
                // 给RecyclerView设置适配器
                recyclerView.setAdapter(mAdapter);
            }

        });
    }

    private void addQuanzi() {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入内容");
            return;
        }
        // Example: with no images picked, urls has size 0, so the wait check below passes at once
        // and an empty imgs array is sent.
        if(urls.size()==0){
            this.imgs=new String[0];
        }
        // Example: with three images picked and two compressions finished, 2 < 3, so a toast asks
        // the user to wait and nothing is sent. Because a failed compression still adds its
        // original file, the count can reach three.
        if (compressedImage.size() < urls.size()) {
            ToastUtils.showToast(getApplicationContext(), "图片处理中，请稍候");
            return;
        }
        imgs = new String[urls.size()];
        // Only the first urls.size() entries of compressedImage are read. Each is turned into a
        // path through CommonUtils.getFilePath and then into a Base64 string.
        for (int i = 0; i < urls.size(); i++) {
            imgs[i] = ImageToBase64Utils.imageToBase64(CommonUtils.getFilePath(AddQuanziActivity.this, Uri.fromFile(compressedImage.get(i))));
        }
        Map<String, Object> commMap = CommonData.getCommMap(AddQuanziActivity.this);
        try {
            // The text is trimmed and URL-encoded as UTF-8 before it goes into the JSON. If
            // encoding throws, the "content" key is left out of the map.
            commMap.put("content", URLEncoder.encode(editText.getText().toString().trim(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        commMap.put("imgs", imgs);
        JSONObject uploadjsojson = new JSONObject(commMap);
        // tag(this) marks the request with this activity, which lets OkGo cancel it by tag.
        PostRequest<String> request = OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.sendMoments).tag(this);
        request.upJson(uploadjsojson).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("发布圈子", response.body());
                QuanziResultBean resultBean = JsonUtil.parseJson(response.body(), QuanziResultBean.class);
                // A body that cannot be parsed ends the callback silently, with no toast.
                if (resultBean == null) {
                    return;
                }
                // A result code of 0 counts as success, and any other code shows the server's
                // error text.
                if (resultBean.getCode() == 0) {
                    ToastUtils.showToast(AddQuanziActivity.this, "发布成功");
                    finish();
                } else {
                    ToastUtils.showToast(AddQuanziActivity.this, resultBean.getError());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }
}
