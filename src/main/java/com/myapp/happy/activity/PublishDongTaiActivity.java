/*
 * Lets the user write a post, attach up to nine images or one video picked through the album
 * library, and publish it. Picking images starts background compression into compressedImage, one
 * slot per file; picking a video compresses it into destPath. On publish, checkData checks the
 * text and that every attached file is ready. upLoad then sends each file to the storage bucket
 * under a dated name. Once every upload has succeeded, upPhoto posts the text and the stored names
 * to the sendMoments endpoint; a post with no attachments goes straight to upPhoto. isPic, set by
 * whichever picker button was clicked, picks the file suffix, the checkData branch and whether
 * names are sent as images or videos.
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
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.Adapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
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
import com.vincent.videocompressor.VideoCompress;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

//发布动态Activity
public class PublishDongTaiActivity extends BaseActivity {
    private static final String TAG = "PublishDongTaiActivity";
    EditText etContent;
    LinearLayout llAdd;
    LinearLayout llPic;
    LinearLayout llVideo;
    RecyclerView recyclerView;

    private Adapter mAdapter;
    /**
     * Local paths to upload, rebuilt from scratch on every checkData call.
     */
    private ArrayList<String> pathS;
    /**
     * True after the picture button and false after the video button. Read by checkData, upLoad,
     * upPhoto and the preview result.
     */
    private boolean isPic;

    private String userId = "";

    /**
     * Output file of the most recent video compression; checkData only uploads it while
     * isVideoSuccess is true.
     */
    String destPath = "";
    /**
     * Reset when a compression starts and set only when it succeeds, so a half-written destPath is
     * never published.
     */
    private boolean isVideoSuccess = false;

   /**
    * Filled asynchronously as each picked image finishes compressing, one slot per picked file in
    * pick order (null until done). checkData finds the slot of each selected file through
    * compressedSource.
    */
   private List<File> compressedImage = new ArrayList<>();

   /**
    * Snapshot of the picked list taken when compression starts, in the same order as
    * compressedImage. It lets checkData map each currently selected file back to its slot even
    * after the preview has removed items from mAlbumFiles.
    */
   private List<AlbumFile> compressedSource = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();

        // Defaults to an empty string when no id is stored; it becomes part of every uploaded
        // object name.
        userId = (String) SPUtils.get(context, "userId", "");


        // Thumbnails sit in a three-column grid with transparent 10 by 10 spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider itemDecoration = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerView.addItemDecoration(itemDecoration);

        // Tapping any thumbnail opens the preview at that item's position.
        mAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                previewVideo(position);

            }
        });

        recyclerView.setAdapter(mAdapter);

    }

    /**
     * Current selection shown in the grid. It is passed to the pickers so earlier choices stay
     * checked, and every picker result replaces it whole.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();


    /**
     * Opens a checkable gallery over the current selection, starting at the tapped item; whatever
     * stays checked replaces the selection and decides which add buttons are shown.
     */
    private void previewVideo(int position) {
        // 对已选择的列表进行预览，可以选择或者撤销选择。

        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            Toast.makeText(this, R.string.no_selected, Toast.LENGTH_LONG).show();
            return;
        }

        Album.galleryAlbum(this)
                .checkable(true) // 勾选框可以显示，并且可以操作它的状态。
                .checkedList(mAlbumFiles) // 用户之前选中过的。
                .currentPosition(position) // 当前被用户点击item的position。
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("上传图片/视频")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        mAdapter.notifyDataSetChanged(mAlbumFiles);

                        // An emptied selection shows all three add controls again, so either a
                        // picture or a video can be chosen next.
                        if (mAlbumFiles.size() == 0) {
                            llAdd.setVisibility(View.VISIBLE);
                            llPic.setVisibility(View.VISIBLE);
                            llVideo.setVisibility(View.VISIBLE);
                        }

                        // In picture mode with room left, more pictures may be added but video
                        // stays hidden; for example, unchecking one of nine leaves eight and
                        // brings back the add button.
                        if (isPic) {
                            if (mAlbumFiles.size() < 9) {
                                llAdd.setVisibility(View.VISIBLE);
                                llPic.setVisibility(View.VISIBLE);
                                llVideo.setVisibility(View.GONE);
                            }
                        }

                    }
                })
                .start();
    }

    @Override
    protected void initData() {
        super.initData();
        // Asks for the storage config up front so txCosBean is usually ready by publish time;
        // checkData requests it again if it is still null.
        getTxConfig();
    }

    //上传文件
    private void upLoad(List<String> pathS, String content) {

        showDialog("上传文件中...");
        String bucket = txCosBean.getCloudBucketName();

        // Today's date in yyyy-MM-dd form becomes the folder under cache/.
        String formatPath = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));

        final List<String> txList = new ArrayList<>();

        for (int i = 0; i < pathS.size(); i++) {
            //上传路径：cache/日期/当前毫秒数+用户ID+序号，再加上文件后缀
            String cosPath = "cache/" + formatPath + "/" + System.currentTimeMillis() + userId+i;

            String finalCosPath;
            if (isPic) {
                finalCosPath = cosPath + ".jpg";
            } else {
                finalCosPath = cosPath + ".mp4";
            }

            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, finalCosPath, pathS.get(i), null);
            //设置上传结果监听
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;

                    txList.add(finalCosPath);

                    if (txList.size() == pathS.size()) {
                        String[] strings = txList.toArray(new String[]{});

                        upPhoto(strings, content);
                    }


                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // Only one of the two exceptions is expected to be set; whichever is present
                    // gets printed.
                    if (exception != null) {
                        exception.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }

                    // On a failed file the dialog closes, and txList can then never reach the full
                    // count, so nothing is posted.
                    stopDialog();
                    LogUtils.eTag(TAG, "onFail");
                }
            });
            //设置上传进度监听
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long progress, long max) {
                    LogUtils.eTag(TAG, "complete:" + progress + "target:" + max);
                }
            });


        }



    }

    /**
     * Registered by the view binding for five views; the picture and video buttons set isPic
     * before opening their picker.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pic:
                isPic = true;
                getPhoto();
                break;
            case R.id.ll_video:

                isPic = false;
                getVideo();

                break;
            case R.id.ll_good:

                // Opens a help page in WebViewActivity with the localized title.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", StringUtils.getString(R.string.good));
                intent.putExtra("url", "https://www.publisher.example/apph5/fbhc.html");
                startActivity(intent);
                break;

            case R.id.tv_publish:

                checkData();

                break;
        }
    }


    /**
     * Picks a single video, and the first result is compressed at low quality into a new
     * time-stamped file in the app's data folder. The selection is replaced only after compression
     * succeeds, so a failed compression leaves the previous selection unchanged.
     */
    private void getVideo() {

        AlbumPic.selectVideo(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(final ArrayList<AlbumFile> result) {

                destPath = PathUtils.getExternalAppDataPath() + File.separator + "VID_" + TimeUtils.getNowString() + ".mp4";

                VideoCompress.compressVideoLow(result.get(0).getPath(), destPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {

                        // Marks the video as not ready while compression runs, so checkData
                        // refuses to publish until it succeeds.
                        isVideoSuccess = false;
                        showDialog("正在处理视频");
                    }

                    @Override
                    public void onSuccess() {

                        isVideoSuccess = true;

                        stopDialog();
                        ToastUtils.showShort("成功");

                        mAlbumFiles = result;
                        mAdapter.notifyDataSetChanged(mAlbumFiles);
                        // One video is the limit, so the add control is hidden.
                        llAdd.setVisibility(View.GONE);

                    }

                    @Override
                    public void onFail() {

                        stopDialog();
                        ToastUtils.showShort("压缩失败");
                    }

                    @Override
                    public void onProgress(float percent) {

                        LogUtils.eTag(TAG, "当前进度" + percent);
                        // The dialog text shows the whole percentage; 42.7 is shown as 42%.
                        showDialog("正在处理视频" + (int) percent + "%");


                    }
                });

            }
        });

    }

    /**
     * Checks run in order: non-empty text, then the no-attachment shortcut, then the storage
     * config, then readiness of every file. Each failed check shows a toast or refetches, and
     * returns without uploading.
     */
    private void checkData() {
        pathS = new ArrayList<>();

        String content = etContent.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }


        // With nothing attached, only the text is posted and no upload happens. A null list skips
        // this branch.
        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            upPhoto(null, content);
            return;
        }
        // Without the storage config, it is requested and publishing stops; the user must tap
        // publish again.
        if (txCosBean == null) {
            getTxConfig();
            return;
        }

        for (int i = 0; i < mAlbumFiles.size(); i++) {

            // Uses the compressed copy of the selected image, found by its path.
            if (isPic) {
                // The index is -1 when the file is not in the compression snapshot; a null slot
                // means compression is still running, and both cases block publishing.
                int index = indexOfSource(mAlbumFiles.get(i).getPath());
                File image = index < 0 ? null : compressedImage.get(index);
                if (image == null) {
                    ToastUtils.showShort("图片处理中，请稍候");
                    return;
                }
                pathS.add(image.getPath());
            } else {
                // Every video entry maps to the single compressed destPath.
                if (isVideoSuccess) {
                    pathS.add(destPath);
                } else {
                    ToastUtils.showShort("请重新选择视频文件");
                    return;

                }
            }
        }

        upLoad(pathS, content);

    }

    //获取图片
    public void getPhoto() {
        // Allows up to nine images, refreshes the grid and add buttons, then starts compressing
        // every result in the background.
        AlbumPic.selectImage(this, mAlbumFiles, 9, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(final ArrayList<AlbumFile> result) {
                mAlbumFiles = result;
                mAdapter.notifyDataSetChanged(mAlbumFiles);

                // Below nine images, more can be added but video is hidden so the two types are
                // not mixed; at nine, the add control disappears.
                if (mAlbumFiles.size() < 9) {
                    llAdd.setVisibility(View.VISIBLE);
                    llPic.setVisibility(View.VISIBLE);
                    llVideo.setVisibility(View.GONE);
                } else {
                    llAdd.setVisibility(View.GONE);
                }

                // 在IO线程中压缩所选图片，压缩结果存入compressedImage
                final List<File> images = Collections.synchronizedList(new ArrayList<File>());
                for (int i = 0; i < result.size(); i++) {
                    images.add(null);
                }
                compressedImage = images;
                compressedSource = new ArrayList<>(result);
                for (int i = 0; i < result.size(); i++) {
                    final int index = i;
                    Compressor.getDefault(context)
                            .compressToFileAsObservable(new File(result.get(i).getPath()))
                            .subscribeOn(Schedulers.io())
                            .subscribe(

                                    new Action1<File>() {
                                        @Override
                                        public void call(File file) {
                                            // Stores the compressed file in the slot matching the
                                            // picked file's position.
                                            images.set(index, file);
                                        }
                                    },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            LogUtils.eTag(TAG, throwable);
                                            // If compression fails, the original file takes its
                                            // slot, so checkData does not wait on it forever.
                                            images.set(index, new File(result.get(index).getPath()));
                                        }
                                    }
                            );
                }
            }
        });
    }

    /**
     * Linear search comparing paths with a null-tolerant equality; it returns the first match or
     * -1.
     */
    private int indexOfSource(String path) {
        for (int i = 0; i < compressedSource.size(); i++) {
            if (TextUtils.equals(compressedSource.get(i).getPath(), path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends the common request fields plus the URL-encoded text. Stored names go under imgs or
     * videos depending on isPic, and a null imgS sends no file key. Success closes the dialog and
     * the screen; failure only closes the dialog.
     */
    private void upPhoto(String[] imgS, String content) {

        Map<String, Object> commMap = CommonData.getCommMap(context);


        try {
            // UTF-8 is always supported by the platform, so the catch is not expected to run.
            commMap.put("content", URLEncoder.encode(content, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (imgS != null) {
            if (isPic) {
                commMap.put("imgs", imgS);
            } else {
                commMap.put("videos", imgS);

            }
        }

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.sendMoments, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {

                stopDialog();

                ToastUtils.showShort("发布动态成功");
                Log.e("上传图片", result);
                finish();
            }

            @Override
            public void onFailed(int code, String errorMsg) {

                stopDialog();

            }
        });

    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_dong_tai;
    }
}
