/*
 * Lets a user publish a text entry with one or more category tags and a picked image. On start it
 * reads the stored user id and loads the category list into a four-column grid, where at most
 * three items can be selected. Picking an image starts asynchronous compression into
 * compressedImage. On publish, checkData validates the input and goes ahead only once every picked
 * file has a compressed copy. upLoad sends each compressed file to the COS bucket named in the
 * inherited config, and once all keys are back, upPhoto posts them with the text and tag ids to
 * the app server, closing the screen on success.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.adapter.TouXiangTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.http.TouXiangNetListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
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

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Views are injected by the matching binding class, which also routes their clicks to onClick.
 */
public class PublishGoldenSentenceActivity extends BaseActivity {

    private static final String TAG = "PublishGoldenSentenceActivity";
    EditText etContent;
    ImageView iv;
    LinearLayout llAdd;
    RecyclerView recyclerViewType;
    /**
     * Set to true only when the add-image area is tapped; it decides the .jpg suffix in upLoad and
     * whether checkData gathers compressed paths.
     */
    private boolean isPic;
    /**
     * Category list from the server; each bean's selected flag is the only record of which tags
     * the user chose, and checkData reads it back.
     */
    private List<GiftBean> mList;
    private TouXiangTypeAdapter touXiangTypeAdapter;
    private String userId = "";
    String destPath = "";
    /**
     * Filled asynchronously by the compressor, one file per picked image in completion order;
     * checkData treats compression as done once its size reaches the size of mAlbumFiles.
     */
    private List<File> compressedImage = new ArrayList<>();
    /**
     * Current picks from the album, passed back to the picker so earlier choices stay checked.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    /**
     * Rebuilt on each publish attempt with the local paths to upload.
     */
    private ArrayList<String> pathS;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_golden_sentence;
    }

    @Override
    protected void initView() {
        super.initView();
        // Falls back to an empty string when no id is stored, so COS keys then carry no user part.
        userId = (String) SPUtils.get(context, "userId", "");
    }

    @Override
    protected void initData() {
        super.initData();
        // Requested up front because checkData refuses to upload while txCosBean is still null.
        getTxConfig();
        // The loading dialog is closed by the listener's onSuccess or onFailed, not by result.
        showDialog("加载中");
        CommonNetUtils.getGoldenSentenceTypeConfig(context, new TouXiangNetListener() {
            @Override
            public void result(List<GiftBean> giftList) {
                // The grid is built only when this list arrives; until then mList stays null and
                // checkData finds no tags.
                mList = giftList;
                showType();
            }

            @Override
            public void onSuccess() {
                stopDialog();
            }

            @Override
            public void onFailed() {
                stopDialog();
            }
        });
    }

    private void showType() {
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        recyclerViewType.setLayoutManager(manager);
        touXiangTypeAdapter = new TouXiangTypeAdapter(context, mList);
        recyclerViewType.setAdapter(touXiangTypeAdapter);
        // Tapping a selected item always deselects it. Tapping an unselected one first counts the
        // selected items and selects it only if fewer than three are selected, so with three
        // chosen a fourth tap just shows a toast.
        touXiangTypeAdapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                GiftBean bean = mList.get(position);
                boolean isSel = bean.isSelected();
                if (isSel) {
                    bean.setSelected(false);
                    touXiangTypeAdapter.notifyItemChanged(position);
                } else {
                    int count = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelected()) {
                            count++;
                        }
                    }
                    if (count < 3) {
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
     * Starts one COS upload per path, all running at once, with keys of the form
     * cache/<yyyy-MM-dd>/<millis><userId><index>.jpg; with userId 42 and index 0, the key ends in
     * the current millis followed by 420.jpg.
     */
    private void upLoad(List<String> pathS, final String content, final String typeItemIds) {
        showDialog("上传文件中...");
        String cloudBucketName = txCosBean.getCloudBucketName();
        String data = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        final ArrayList<String> txList = new ArrayList<>();
        for (int i = 0; i < pathS.size(); i++) {
            long time = System.currentTimeMillis();
            String cosPath = "cache/" + data + "/" + time + userId + i;
            final String finalCosPath = isPic ? cosPath + ".jpg" : cosPath + ".mp4";
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(cloudBucketName, finalCosPath, pathS.get(i), null);
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    // Keys are appended as uploads finish, so their order follows completion
                    // order, not the order of pathS; the server call fires only when the count
                    // matches the number of paths.
                    txList.add(finalCosPath);
                    if (txList.size() == pathS.size()) {
                        String[] strings = txList.toArray(new String[0]);
                        upPhoto(strings, content, typeItemIds);//上传到自己服务器
                    }

                }

                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException,
                                   CosXmlServiceException serviceException) {
                    // Either exception may be null, depending on whether the failure was local or
                    // reported by the service. The dialog is closed but other uploads keep
                    // running, and txList never reaches the full count, so upPhoto is not called.
                    if (clientException != null) {
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    stopDialog();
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

    /**
     * Single click handler for the views wired in the binding class; ids not listed here are
     * ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish:
                checkData();
                break;
            case R.id.ll_good:
                // Defaults to 0 when the key is absent, which opens the second page; any positive
                // author level opens the first.
                int levelId = SPStaticUtils.getInt("author_level");
                Intent intent1 = new Intent(context, WebViewActivity.class);
                if (levelId > 0) {
                    intent1.putExtra("url", "https://www.app-host.example/apph5/zuozhejinju.html");
                } else {
                    intent1.putExtra("url", "https://www.app-host.example/apph5/fbhc.html");
                }
                intent1.putExtra("title", StringUtils.getString(R.string.good));
                startActivity(intent1);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                // 选择照片
                isPic = true;
                getPhoto();
                break;
            case R.id.iv:
                previewVideo(0);
                break;
        }
    }


    /**
     * Checks run in order, and each failure shows a toast and returns: non-empty trimmed text, at
     * least one selected tag, at least one picked image, loaded COS config, and finished
     * compression.
     */
    private void checkData() {
        pathS = new ArrayList<>();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        String typeItemIds = "";//选中标签的id，以逗号分隔
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                GiftBean bean = mList.get(i);
                if (bean.isSelected()) {
                    typeItemIds = typeItemIds + bean.getId() + ",";
                }
            }
        }
        if (TextUtils.isEmpty(typeItemIds)) {
            ToastUtils.showShort("请选择标签");
            return;
        }
        // Drops the trailing comma: selecting ids 3 and 7 builds "3,7," and sends "3,7".
        typeItemIds = typeItemIds.substring(0, typeItemIds.length() - 1);

        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // Without config, the config request is made again and this tap is dropped, so the user
        // has to tap publish again.
        if (txCosBean == null) {
            getTxConfig();
            return;
        }
        // Compression callbacks add to compressedImage one at a time, so a publish attempt during
        // compression is refused rather than uploading a partial list.
        if (isPic && compressedImage.size() < mAlbumFiles.size()) {
            ToastUtils.showShort("图片处理中，请稍候");
            return;
        }
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            if (isPic) {
                pathS.add(compressedImage.get(i).getPath());
            }
        }
        upLoad(pathS, content, typeItemIds);
    }

    public void getPhoto() {
        AlbumPic.selectImage(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(final ArrayList<AlbumFile> result) {
                // A new pick replaces the previous selection and discards its compressed files
                // before everything is compressed again.
                mAlbumFiles = result;
                compressedImage.clear();
                if (mAlbumFiles.size() < 1) {
                    llAdd.setVisibility(View.VISIBLE);
                } else {
                    llAdd.setVisibility(View.GONE);
                }
                showDialog("正在处理中");
                for (int i = 0; i < result.size(); i++) {
                    // Each file is compressed independently. Every success closes the dialog,
                    // shows the first picked original (not the compressed copy) in iv and appends
                    // its output to compressedImage.
                    Compressor.getDefault(context)
                            .compressToFileAsObservable(new File(result.get(i).getPath()))
                            .subscribe(new Action1<File>() {
                                @Override
                                public void call(File file) {
                                    stopDialog();
                                    Glide.with(context).load(result.get(0).getPath()).into(iv);
                                    compressedImage.add(file);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // After a failure compressedImage stays short of mAlbumFiles,
                                    // so checkData keeps refusing to publish until the user picks
                                    // again.
                                    stopDialog();
                                    ToastUtils.showShort("图片处理失败，请重新选择");
                                    LogUtils.e(throwable.getMessage());
                                }
                            });
                }
            }
        });

    }


    /**
     * Opens a gallery over the current picks at the given position; unchecking items there shrinks
     * mAlbumFiles, and unchecking all of them restores the add area and clears the preview.
     */
    private void previewVideo(int i) {
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            Toast.makeText(this, R.string.no_selected, Toast.LENGTH_LONG).show();
            return;
        }
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(mAlbumFiles)
                .currentPosition(i)
                .widget(Widget.newDarkBuilder(this)
                        .title("上传图片/视频")
                        .build())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result; // 最终选中的图片
                        if (mAlbumFiles.size() == 0) {
                            llAdd.setVisibility(View.VISIBLE);
                            iv.setImageDrawable(null);
                        }
                    }
                }).start();
    }

    /**
     * Builds the request from the shared common parameters plus the fixed type, the
     * comma-separated tag ids, the URL-encoded text as title and the COS keys as imgs.
     */
    private void upPhoto(String[] imgS, String des, String typeItemIds) {
        Map<String, Object> objectMap = CommonData.getCommMap(context);
        objectMap.put("type", "EverydayTextDataType");
        objectMap.put("typeItemIds", typeItemIds);
        try {
            if (!TextUtils.isEmpty(des)) {
                // UTF-8 is always supported, so the catch is not expected to run; if it did, the
                // post would go out without a title.
                objectMap.put("title", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        objectMap.put("imgs", imgS);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, objectMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id, String response) {
                // Success closes the screen. Failure only closes the dialog so the user can retry,
                // which repeats every COS upload.
                stopDialog();
                ToastUtils.showShort("发布成功");
                Log.e("上传图片", response);
                finish();
            }

            @Override
            public void onFailed(int id, String msg) {
                stopDialog();
            }
        });
    }
}
