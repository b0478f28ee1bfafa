/*
 * An Android screen where the user writes a caption, picks a picture and a video, and publishes
 * them. Picking a picture starts background compression into compressedImage, and picking a video
 * compresses it into destPath and sets isVideoSuccess only on success. Publishing runs checkData,
 * which hands the compressed picture and destPath to upLoad. upLoad sends each file to COS under a
 * dated key, and when every upload reports success, upPhoto posts the keys and the URL-encoded
 * caption to the server and closes the screen. txCosBean and transferManager are inherited;
 * initData calls getTxConfig so the COS config is requested before the user can publish.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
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
import com.yanzhenjie.album.api.GalleryAlbumWrapper;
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

public class PublishBeiJingTuActivity extends BaseActivity {
    private static final String TAG = "PublishDongTaiActivity";
    EditText etContent;
    LinearLayout llAdd;
    LinearLayout llPic;
    LinearLayout llVideo;
    /**
     * Read from SPUtils in initView, defaulting to an empty string, and appended into every COS
     * key.
     */
    private String userId = "";
    /**
     * Output path of the latest video compression; it is set before compression starts, so on its
     * own it does not prove the file is complete.
     */
    String destPath = "";
    private boolean isVideoSuccess = false;
    /**
     * Filled from io-scheduler callbacks in completion order, so index 0 is the first file to
     * finish, not the first one selected.
     */
    private List<File> compressedImage = new ArrayList<>();

    RecyclerView recyclerView;
    RecyclerView recyclerView2;
    private Adapter mAdapter;
    private Adapter mAdapter2;
    /**
     * Picture selection shown in recyclerView; mAlbumFiles2 holds the video selection shown in
     * recyclerView2.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    private ArrayList<AlbumFile> mAlbumFiles2 = new ArrayList<>();
    private boolean isPic;
    /**
     * Rebuilt on each checkData call: the picture path first, then the video path.
     */
    private ArrayList<String> pathS;

    @Override
    protected void initView() {
        super.initView();
        userId = (String) SPUtils.get(context, "userId", "");
        // Both grids use three columns with a transparent divider, and a tap on an item opens the
        // preview for that grid's list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerView.addItemDecoration(divider);
        mAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewVideo(position);
            }
        });
        recyclerView.setAdapter(mAdapter);


        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        Api21ItemDivider divider_2 = new Api21ItemDivider(Color.TRANSPARENT, 10, 10);
        recyclerView2.addItemDecoration(divider_2);
        mAdapter2 = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewVideo2(position);
            }
        });
        recyclerView2.setAdapter(mAdapter2);

    }

    /**
     * Opens the gallery on the picture list at the tapped item with items checkable, and the
     * returned list replaces mAlbumFiles. An empty list only shows a toast.
     */
    private void previewVideo(int position) {
        if (this.mAlbumFiles == null || this.mAlbumFiles.size() == 0) {
            Toast.makeText(PublishBeiJingTuActivity.this, R.string.no_selected, Toast.LENGTH_LONG).show();
            return;
        }
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(this.mAlbumFiles)
                .currentPosition(position)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("上传图片/视频")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles = result;
                        mAdapter.notifyDataSetChanged(mAlbumFiles);
                        // Both checks run in order: with isPic true and an empty result, the first
                        // block shows all three controls, then the second hides llVideo again.
                        if (mAlbumFiles.size() == 0) {
                            llAdd.setVisibility(View.VISIBLE);
                            llPic.setVisibility(View.VISIBLE);
                            llVideo.setVisibility(View.VISIBLE);
                        }
                        // In picture mode with fewer than 9 files, adding more pictures stays
                        // possible but the video entry is hidden.
                        if (isPic && mAlbumFiles.size() < 9) {
                            llAdd.setVisibility(View.VISIBLE);
                            llPic.setVisibility(View.VISIBLE);
                            llVideo.setVisibility(View.GONE);
                        }
                    }
                })
                .start();

    }

    /**
     * Same preview for the video list, but the result only refreshes the second grid and changes
     * no visibility.
     */
    private void previewVideo2(int position) {
        if (this.mAlbumFiles2 == null || this.mAlbumFiles2.size() == 0) {
            Toast.makeText(PublishBeiJingTuActivity.this, R.string.no_selected, Toast.LENGTH_LONG).show();
            return;
        }
        Album.galleryAlbum(this)
                .checkable(true)
                .checkedList(this.mAlbumFiles2)
                .currentPosition(position)
                .widget(
                        Widget.newDarkBuilder(this)
                                .title("上传图片/视频")
                                .build()
                )
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        mAlbumFiles2 = result;
                        mAdapter2.notifyDataSetChanged(mAlbumFiles2);
                    }
                })
                .start();

    }

    @Override
    protected void initData() {
        super.initData();
        getTxConfig();
    }

    /**
     * Keys are "cache/<yyyy-MM-dd>/<millis><userId><index>" plus an extension, so with userId "42"
     * the video at index 1 ends in "421.mp4".
     */
    private void upLoad(List<String> pathS, String content) {

        showDialog("上传文件中...");

        final String bucket = txCosBean.getCloudBucketName();
        String time = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        // txList keeps keys in submission order and tmList collects them as uploads finish, so
        // upPhoto always receives the picture key first whichever upload ends first.
        final List<String> txList = new ArrayList<>();
        final List<String> tmList = new ArrayList<>();
        for (int i = 0; i < pathS.size(); i++) {
            final String cosPath_ = "cache/" + time + "/" + System.currentTimeMillis() + userId + i;
            // checkData puts the picture first and the video second; each key takes its file's
            // extension.
            final String cosPath = i == 0 ? cosPath_ + ".jpg" : cosPath_ + ".mp4";
            txList.add(cosPath);
            COSXMLUploadTask task = transferManager.upload(bucket, cosPath, pathS.get(i), null);
            task.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    tmList.add(cosPath);
                    // Holds only for the last upload to succeed; with two paths, the second
                    // success triggers upPhoto exactly once.
                    if (tmList.size() == pathS.size()) {

                        String[] strings = txList.toArray(new String[0]);
                        upPhoto(strings, content);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // 到这里说明上传失败，请看错误信息提示。
                    if (exception != null) {
                        exception.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    // A failure only closes the dialog; tmList can no longer reach pathS.size(),
                    // so upPhoto is not called even if the other upload succeeds.
                    stopDialog();
                    LogUtils.eTag(TAG, "onFail");
                }
            });
// 设置进度回调
            task.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    // Progress is only logged; the dialog text stays unchanged during upload.
                    LogUtils.eTag(TAG, "complete:" + complete + "target:" + target);
                }
            });
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_bei_jing_tu;
    }

    /**
     * Wired by the view binding. isPic records the last media button tapped; it sets the
     * add-button rules in previewVideo.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // Opens WebViewActivity with a title and a url passed as extras.
            case R.id.ll_good:
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", StringUtils.getString(R.string.good));
                intent.putExtra("url", "https://www.app-site.example/apph5/zuozhebeijingtu.html");
                startActivity(intent);
                break;
            case R.id.ll_pic:
                isPic = true;
                getPhoto();
                break;
            case R.id.ll_video:
                isPic = false;
                getVideo();
                break;
            case R.id.tv_publish:
                checkData();
                break;
            default:

                break;
        }
    }

    /**
     * The chosen video is compressed before it is accepted; mAlbumFiles2 and the second grid
     * change only after compression succeeds.
     */
    private void getVideo() {
        AlbumPic.selectVideo(this, mAlbumFiles2, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                // Each selection writes a new file in the app's external data directory, named
                // with the current time.
                destPath = PathUtils.getExternalAppDataPath() + File.separator + "VID_" + TimeUtils.getNowString() + ".mp4";
                VideoCompress.compressVideoLow(result.get(0).getPath(), destPath, new VideoCompress.CompressListener() {
                    @Override
                    public void onStart() {
                        // Reset at start so an earlier success cannot let checkData accept a file
                        // that is still being written.
                        isVideoSuccess = false;
                        showDialog("正在处理视频");
                    }

                    @Override
                    public void onSuccess() {
                        isVideoSuccess = true;
                        stopDialog();
                        ToastUtils.showShort("成功");
                        mAlbumFiles2 = result;
                        mAdapter2.notifyDataSetChanged(mAlbumFiles2);
                    }

                    @Override
                    public void onFail() {
                        stopDialog();
                        ToastUtils.showShort("压缩失败");
                    }

                    @Override
                    public void onProgress(float percent) {
                        LogUtils.eTag(TAG, "当前进度" + percent);
                        // The dialog is shown again on each update with the percent truncated, so
                        // 42.7 displays as 42.
                        showDialog("正在处理视频" + (int) percent + "%");
                    }
                });
            }
        });

    }

    /**
     * Checks run in order: text, then video, then picture, then the compressed video, then COS
     * config. Only the first unmet one is reported. A null list skips its emptiness check.
     */
    private void checkData() {
        // Reset before the checks, so an early return leaves it empty.
        pathS = new ArrayList<>();
        String content = etContent.getText().toString().trim();
        // The text is trimmed first, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        if (mAlbumFiles2 != null && mAlbumFiles2.size() == 0) {
            ToastUtils.showShort("请上传视频");
            return;
        }
        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // destPath holds a whole video only once its last compression succeeded.
        if (!isVideoSuccess) {
            ToastUtils.showShort("请上传视频");
            return;
        }
        // Without COS config, the config is requested again and the user must tap publish once
        // more.
        if (txCosBean == null) {
            getTxConfig();
            return;
        }
        // Still empty while the first compression is running.
        if (compressedImage.isEmpty()) {
            ToastUtils.showShort("图片处理中，请稍候");
            return;
        }
        // Only one picture is uploaded, whichever compressed file finished first.
        pathS.add(compressedImage.get(0).getPath());//图片
        pathS.add(destPath);
        upLoad(pathS, content);
    }

    public void getPhoto() {
        //图库
        AlbumPic.selectImage(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                // The new selection replaces the old one before compression starts, so the grid
                // updates at once.
                mAlbumFiles = result;
                mAdapter.notifyDataSetChanged(mAlbumFiles);
                // drop compressed files of an earlier selection
                compressedImage.clear();
                for (int i = 0; i < result.size(); i++) {
                    // Each file is compressed on the io scheduler and appended when it finishes.
                    // A failed file adds its original instead.
                    final File source = new File(result.get(i).getPath());
                    Compressor.getDefault(context)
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
            }
        });
    }

    private void upPhoto(String[] imgS, String des) {
        // Starts from the shared request parameters, then adds this post's fields.
        Map<String, Object> commMap = CommonData.getCommMap(context);
        try {
            // If encoding fails, the title is left out and the request is still sent.
            commMap.put("title", URLEncoder.encode(des, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        commMap.put("type", "ImageDataType");
        // upLoad keys the picture first and the video second.
        commMap.put("imgs", new String[]{imgS[0]});
        commMap.put("videos", new String[]{imgS[1]});
        // On success the dialog closes and the screen finishes; on failure only the dialog closes
        // and the screen stays open.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String result) {
                stopDialog();
                ToastUtils.showShort("发布成功");
                Log.e("上传图片", result);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });

    }
}
