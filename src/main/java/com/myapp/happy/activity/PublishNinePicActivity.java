/*
 * Lets a user publish a nine-image post. initView sets up a three-column image grid, and initData
 * loads the category list from the server. The user then picks up to three categories, nine images
 * and a caption. On publish, checkData validates the input and builds the path list, and upLoad
 * sends each image to cloud object storage under a generated key. Once every upload has reported
 * success, upPhoto posts the keys, caption and category ids to the server and closes the screen.
 * mAlbumFiles is the selection shared by the picker, the preview, the grid adapter and validation,
 * and isPic decides which paths are sent and which extension keys get.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.myapp.happy.R;
import com.myapp.happy.adapter.Adapter;
import com.myapp.happy.adapter.TouXiangTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.widget.divider.Api21ItemDivider;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 发布用户上传的9宫格图片
 */
public class PublishNinePicActivity extends BaseActivity {

    private static final String TAG = "PublishTouXiangActivity";
    /**
     * These view fields are package-visible so PublishNinePicActivity_ViewBinding can assign them,
     * and its unbind sets them back to null.
     */
    EditText etContent;
    LinearLayout llPic;
    RecyclerView recyclerView;
    private Adapter mAdapter;
    /**
     * Becomes part of every storage key built in upLoad, so keys from different users stay apart
     * even with the same timestamp.
     */
    private String userId = "";
    RecyclerView recyclerViewType;
    /**
     * Category list from the server; the selection lives in each GiftBean's selected flag, which
     * the click handler toggles and checkData reads.
     */
    private List<GiftBean> mList;
    private TouXiangTypeAdapter touXiangTypeAdapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_nine_pic;
    }

    @Override
    protected void initView() {
        super.initView();
        // An absent stored value yields "", and keys then carry only the timestamp and the index.
        userId = (String) SPUtils.get(context, "userId", "");
        //九宫格图片
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // 添加分割线。
        Api21ItemDivider mDivider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerView.addItemDecoration(mDivider);
        // 为RecyclerView设置适配器。
        mAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewVideo(position);
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Current image selection; picker and preview results replace it as a whole, and the grid
     * adapter is re-notified with the new list each time.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * Opens the gallery at the tapped position with the current selection checkable, so the user
     * can uncheck images; the returned list replaces mAlbumFiles.
     */
    private void previewVideo(int position) {
        // With nothing selected there is nothing to preview, so a toast is shown and the gallery
        // is not opened.
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            Toast.makeText(this, R.string.no_selected, Toast.LENGTH_LONG).show();
            return;
        }

        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(position)
                .widget(Widget.newDarkBuilder(this)
                        .title("上传图片")
                        .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        mAdapter.notifyDataSetChanged(mAlbumFiles);
                        // Only re-shows the add-picture button, and only if it was tapped before
                        // and fewer than maxSize images remain; hiding is left to getPhoto.
                        if (isPic && mAlbumFiles.size() < maxSize) {
                            llPic.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .start();
    }

    @Override
    protected void initData() {
        super.initData();
        showDialog("加载中");
        // Asks for categories under the key Split9DataType, the same value upPhoto sends as type,
        // so the chosen category ids match the posted data type.
        Map params = CommonData.getCommMap(context);
        params.put("PValue", "Split9DataType");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getDateType, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String date) {
                mList = JsonUtil.parseJson(date, new TypeToken<List<GiftBean>>() {
                }.getType());
                // The category grid is built only for a non-empty list; otherwise mList stays null
                // or empty and checkData reports that no category is selected.
                if (CommUtils.listNotEmpty(mList)) {
                    showType();
                }
            }

            @Override
            public void onFailed(int code, String dataMessage) {

            }
        });
        // Called right after the category request is queued, without waiting for its response.
        getTxConfig();
    }

    private void showType() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerViewType.setLayoutManager(gridLayoutManager);
        touXiangTypeAdapter = new TouXiangTypeAdapter(context, mList);
        recyclerViewType.setAdapter(touXiangTypeAdapter);
        // Deselecting is always allowed, while selecting is capped at three. For example, with ids
        // 2, 5 and 8 selected, tapping a fourth shows the toast and changes nothing.
        touXiangTypeAdapter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(int position) {
                GiftBean bean = mList.get(position);
                if (bean.isSelected()) {
                    bean.setSelected(false);
                    touXiangTypeAdapter.notifyItemChanged(position);
                } else {
                    // Counts current selections on every tap rather than keeping a counter, so the
                    // count cannot drift from the flags in mList.
                    int selected = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelected()) {
                            selected++;
                        }
                    }
                    if (selected < 3) {
                        bean.setSelected(true);
                        touXiangTypeAdapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.showShort("最多选取3个分类");
                    }
                }
            }
        });
    }

    /**
     * Receives clicks from the four views wired in PublishNinePicActivity_ViewBinding.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_good:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", StringUtils.getString(R.string.good));
                intent.putExtra("url", "https://www.happyapp.example/apph5/zuozhejiugongge.html");
                startActivity(intent);
                break;
            case R.id.ll_pic:
                // Set before opening the picker, so checkData collects paths and upLoad names keys
                // with .jpg.
                isPic = true;
                getPhoto();
                break;
            case R.id.tv_publish:
                //发布
                checkData();
                break;
        }
    }

    private ArrayList<String> pathS;

    private void checkData() {
        // Recreated on every publish attempt, so a failed or repeated attempt never carries old
        // paths forward.
        pathS = new ArrayList<>();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入文案");
            return;
        }

        // Joins selected ids with a trailing comma. For example, ids 3 and 7 give "3,7,", and the
        // substring below turns it into "3,7".
        String tag = "";
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    tag = tag + mList.get(i).getId() + ",";
                }
            }
        }

        if (TextUtils.isEmpty(tag)) {
            ToastUtils.showShort("请选择分类");
            return;
        }

        tag = tag.substring(0, tag.length() - 1);

        // Checks run in order: caption, category, any image, then exactly nine images. The first
        // failure shows its toast and stops.
        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }

        if (mAlbumFiles.size() != 9) {
            ToastUtils.showShort("请上传9张图片");
            return;
        }

        // Paths are collected only after the add-picture button has set isPic.
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            if (isPic) {
                pathS.add(mAlbumFiles.get(i).getPath());
            }
        }
        upLoad(pathS, content, tag);
    }

    /**
     * Starts one storage upload per path at once. Each success callback adds its key to txList,
     * and the callback that brings the count to pathS.size() calls upPhoto.
     */
    private void upLoad(List<String> pathS, String content, String typeIds) {
        showDialog("上传文件中...");
        String bucket = txCosBean.getCloudBucketName();
        // Day folder in yyyy-MM-dd form, so uploads are grouped by date under cache/.
        final String simpleDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        final List<String> txList = new ArrayList<>();
        final List<String> tempList = new ArrayList<>();
        // Taken once, so all keys of one publish share a prefix and differ only by index. For
        // example, time 1000, userId "u7" and i 2 give cache/<day>/1000u72.jpg.
        long time = System.currentTimeMillis();
        for (int i = 0; i < pathS.size(); i++) {
            String cosPath = "cache/" + simpleDate + "/" + time + userId + i;
            String finalCosPath;
            if (isPic) {
                finalCosPath = cosPath + ".jpg";
            } else {
                finalCosPath = cosPath + ".mp4";
            }
            // Keys are stored in start order, so the posted array follows the selection order even
            // when uploads finish in a different order.
            tempList.add(finalCosPath);
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, finalCosPath, pathS.get(i), null);
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest cosXmlRequest, CosXmlResult cosXmlResult) {
                    COSXMLUploadTask.COSXMLUploadTaskResult result = (COSXMLUploadTask.COSXMLUploadTaskResult) cosXmlResult;
                    // txList only counts finished uploads; the keys actually posted come from
                    // tempList.
                    txList.add(finalCosPath);
                    // 全部上传完成后再提交
                    if (txList.size() == pathS.size()) {
                        String[] imgS = tempList.toArray(new String[0]);
                        upPhoto(imgS, content, typeIds);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // The SDK passes either a client or a service exception, so whichever is
                    // non-null is printed.
                    if (exception != null) {
                        exception.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    // After a failure txList can never reach pathS.size(), so upPhoto is not
                    // called for this attempt and the user must publish again.
                    stopDialog();
                    ToastUtils.showShort("上传图片失败");
                    LogUtils.eTag(TAG, "onFail");
                }
            });
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    LogUtils.eTag(TAG, "complete:" + complete + "target:" + target);
                }
            });
        }
    }

    private boolean isPic;
    /**
     * Caps the picker selection and decides when the add-picture button is hidden.
     */
    private int maxSize = 9;

    /**
     * Opens the picker with the current selection pre-checked and at most maxSize images; the
     * result replaces mAlbumFiles and refreshes the grid.
     */
    public void getPhoto() {
        AlbumPic.selectImage(this, mAlbumFiles, maxSize, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                mAlbumFiles = result;
                mAdapter.notifyDataSetChanged(mAlbumFiles);
                // At nine images the add-picture button is hidden, and below nine it shows again.
                if (mAlbumFiles.size() < maxSize) {
                    llPic.setVisibility(View.VISIBLE);
                } else {
                    llPic.setVisibility(View.GONE);
                }

                // Each picked image is compressed on an io thread, and the resulting file goes
                // into compressedImage at that image's index. The error handler is empty, so a
                // failed compression adds nothing.
                for (int i = 0; i < result.size(); i++) {
                    final int finalI = i;
                    Compressor.getDefault(context)
                            .compressToFileAsObservable(new File(result.get(i).getPath()))
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    compressedImage.add(finalI, file);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                }
                            });
                }

            }
        });
    }

    private List<File> compressedImage = new ArrayList<>();

    /**
     * Sends the final post: data type, comma-joined category ids, the URL-encoded caption and the
     * array of storage keys from upLoad.
     */
    private void upPhoto(String[] imgS, String des, String tag) {
        Map params = CommonData.getCommMap(context);
        params.put("type", "Split9DataType");
        params.put("typeItemIds", tag);
        try {
            // URLEncoder with UTF-8 turns a space into '+'; for example, "a b" becomes "a+b". An
            // empty caption leaves title out.
            if (!TextUtils.isEmpty(des)) {
                params.put("title", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("imgs", imgS);
        // On success the dialog is closed and the screen finishes; on failure only the dialog is
        // closed, leaving the form filled in.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, params, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String date) {
                stopDialog();
                ToastUtils.showShort("发布文案成功");
                Log.e("上传图片", date);
                finish();
            }

            @Override
            public void onFailed(int code, String dataMessage) {
                stopDialog();
            }
        });
    }

}
