/*
 * Screen for publishing an audio post with a text title: the audio is either recorded through
 * AudioRecordDialog or extracted from one picked video by MuxUtils, and both paths end by storing
 * filePath and swapping the add panel llAdd for the audio panel rlRadio. The user can play, pause
 * or delete that audio, with isPlaying and the ivPlay icon kept in step. Publishing runs
 * checkData, then upLoad sends the file to cloud storage through transferManager, and only after
 * every upload succeeds does upPhoto post the stored object keys and title to the server and close
 * the screen. The MediaPlayer is reused between plays and released in onDestroy.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAudioRecordListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.MuxUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.audiorecord.AudioRecordDialog;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description : 发布电台
 */
public class PublishRadioActivity extends BaseActivity {

    /**
     * View fields assigned by PublishRadioActivity_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    EditText etContent;
    LinearLayout llRadio;
    ImageView ivPlay;
    TextView tvSecond;
    LinearLayout llAdd;
    RelativeLayout rlRadio;

    private static final String AUDIO_FILE_PATH = Environment.getExternalStorageDirectory().getPath() + "/yue.mp3";
    //标记播放状态
    private boolean isPlaying = false;
    private MediaPlayer player;
    private static final int REQUEST_RECORD_AUDIO = 0;
    private static final String TAG = "PublishRadioActivity";
    /**
     * Local path of the audio to publish; null until a recording or extraction finishes, and set
     * to "" on delete, which checkData treats as no audio.
     */
    private String filePath;
    /**
     * Rebuilt on every checkData call, so each publish attempt uploads only the current audio.
     */
    private ArrayList<String> pathS;

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_radio;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        getTxConfig();
    }

    /**
     * Any failure in setDataSource, prepare or start only puts the play icon back, clears
     * isPlaying and prints the error.
     */
    private void startPlaying() {
        try {
            // Releasing the old player first keeps at most one MediaPlayer holding audio
            // resources.
            if (player != null) {
                player.release();
            }
            player = new MediaPlayer();

            //设置指定音频文件的路径
            player.setDataSource(filePath);
            //为多媒体对象player注册一个完成事件监听器，当play播放完成后触发该事件
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Resets the flag and icon when playback ends, so the next tap on iv_play
                    // starts again instead of trying to stop.
                    isPlaying = false;
                    ivPlay.setImageResource(R.mipmap.publish_radio_play);
                }
            });
            //准备、开始
            player.prepare();
            player.start();
        } catch (Exception e) {
            isPlaying = false;
            ivPlay.setImageResource(R.mipmap.publish_radio_play);
            e.printStackTrace();
        }
    }

    /**
     * stop then reset returns the player to its idle state while keeping the object; exceptions
     * from a player in the wrong state, such as one that never prepared, are ignored.
     */
    private void stopPlaying() {
        if (player != null) {
            try {
                player.stop();
                player.reset();
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Released here so the player's native resources do not outlive the screen.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }


    /**
     * Click handler for every view bound in PublishRadioActivity_ViewBinding; the action is chosen
     * by view id.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                stopPlaying();
                isPlaying = false;
                // The file at filePath is the recording or extracted audio, so deleting removes it
                // from storage as well as from the screen.
                File file = new File(filePath);
                if (file.exists()) {
                    boolean delete = file.delete();
                    LogUtils.eTag(TAG, "删除" + delete);
                }
                // An empty path makes checkData reject publishing until new audio is added.
                filePath = "";
                llAdd.setVisibility(View.VISIBLE);
                rlRadio.setVisibility(View.GONE);
                ivPlay.setImageResource(R.mipmap.publish_radio_play);
                break;
            case R.id.iv_play:
                if (isPlaying) {
                    stopPlaying();
                    isPlaying = false;
                    ivPlay.setImageResource(R.mipmap.publish_radio_play);
                } else {
                    // The pause icon is set before startPlaying so that a failure inside it can
                    // put the play icon back.
                    ivPlay.setImageResource(R.mipmap.publish_radio_pause);
                    isPlaying = true;
                    startPlaying();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_good:
                Intent intent2 = new Intent(context, WebViewActivity.class);
                intent2.putExtra("title", StringUtils.getString(R.string.good));
                intent2.putExtra("url", "https://www.app-host.example/apph5/fbhc.html");
                startActivity(intent2);
                break;
            case R.id.tv_publish:
                checkData();
                break;
            case R.id.ll_radio:
                // Both permissions are requested together; recording starts only when the granted
                // list holds both.
                PermissionUtils.permission("android.permission.RECORD_AUDIO",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {

                                if (permissionsGranted.size() == 2) {
                                    // 两个权限都授予后才开始录音
                                    recordAudio();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                System.out.println(permissionsDenied.get(0));
                                ToastUtils.showShort("权限被拒绝，无法开始录音");
                            }
                        }).request();
                break;
            case R.id.ll_video:
                getVideo();
                break;
        }
    }

    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * Nothing in this class sets it to true, so upLoad names every object with the .mp3 suffix.
     */
    private boolean isPic = false;

    /**
     * Opens the album picker limited to one video, extracts its audio in the background with a
     * progress dialog, and on success shows the same panel as a finished recording.
     */
    private void getVideo() {
        AlbumPic.selectVideo(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                // The picker limit is 1, so the first result is the chosen video.
                AlbumFile albumFile = result.get(0);
                String path = albumFile.getPath();
                long duration = albumFile.getDuration();
                showDialog("正在提取音频，请稍后");
                MuxUtils.muxerdata(path, new MuxUtils.MuxListener() {
                    @Override
                    public void onSuccess(String muxerPath) {
                        stopDialog();
                        llAdd.setVisibility(View.GONE);
                        rlRadio.setVisibility(View.VISIBLE);
                        // Duration is in milliseconds and integer division truncates, so a 15500
                        // ms video shows "15s".
                        tvSecond.setText((duration / 1000) + "s");
                        // The extracted file, not the video, becomes the audio to publish and to
                        // delete.
                        filePath = muxerPath;
                    }

                    @Override
                    public void onFailed(String msg) {
                        stopDialog();
                        ToastUtils.showShort("提取音频失败");
                    }
                });


            }
        });
    }

    /**
     * Shows the recording dialog; onSave receives the length in seconds and the saved file path
     * and fills the audio panel the same way getVideo does.
     */
    public void recordAudio() {
        new AudioRecordDialog(context, new OnAudioRecordListener() {
            @Override
            public void onSave(int second, String path) {
                LogUtils.eTag(TAG, "second:" + second + "path:" + path);
                llAdd.setVisibility(View.GONE);
                rlRadio.setVisibility(View.VISIBLE);
                tvSecond.setText(second + "s");
                filePath = path;
            }

            @Override
            public void cancel() {
                ToastUtils.showShort("取消录音");
            }
        }).show();
    }


    /**
     * Checks run in order, text first: content of only spaces trims to empty and stops with a
     * toast before the audio is checked.
     */
    private void checkData() {
        pathS = new ArrayList<>();
        String trim = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showShort("请上传录音");
            return;
        }
        pathS.add(filePath);
        upLoad(pathS, trim);
    }

    /**
     * 腾讯云上传
     */
    private void upLoad(final List<String> pathS, final String content) {
        showDialog("上传文件中...");
        String cloudBucketName = txCosBean.getCloudBucketName();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String nowString = TimeUtils.getNowString(simpleDateFormat);
        final ArrayList<String> txList = new ArrayList<>();
        // Starts one upload per path without waiting; each task reports back on its own listener.
        for (int i = 0; i < pathS.size(); i++) {
            // Object key is "cache/", the day as yyyy-MM-dd, "/", then current millis, userId and
            // index; e.g. millis M, userId "42", index 0 gives "M420" after the day folder, and
            // the index keeps keys apart when millis repeat.
            String s = "cache/" + nowString + "/" + System.currentTimeMillis() + userId + i;
            String finalCosPath = isPic ? (s + ".jpg") : (s + ".mp3");
            COSXMLUploadTask task = transferManager.upload(cloudBucketName,
                    finalCosPath, pathS.get(i), null);
            task.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    // Keys are collected in completion order; upPhoto runs once, when the count
                    // reaches the number of paths.
                    txList.add(finalCosPath);
                    if (txList.size() == pathS.size()) {
                        String[] array = txList.toArray(new String[0]);
                        upPhoto(array, content);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // A failed upload dismisses the dialog but adds no key, so txList never fills
                    // and upPhoto is not called; the user stays on the screen and can tap publish
                    // again.
                    if (clientException != null) {
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    stopDialog();
                    LogUtils.eTag(TAG, "onFail");
                }
            });

            //设置进度回调
            task.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    LogUtils.eTag(TAG, "complete:" + complete + "target:" + target);
                }
            });
        }
    }


    /**
     * 提交电台发布数据
     */
    private void upPhoto(String[] imgS, String des) {
        // Form data is the common parameters plus a fixed type, typeItemIds "0", the title and the
        // uploaded keys.
        Map commMap = CommonData.getCommMap(context);
        commMap.put("type", "RadioDataType");
        commMap.put("typeItemIds", "0");
        try {
            if (!TextUtils.isEmpty(des)) {
                // The title is URL-encoded as UTF-8 before it is added; checkData has already
                // ensured it is not empty.
                commMap.put("title", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // These are the cloud object keys from upLoad, not the local file paths.
        commMap.put("mp3", imgS);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int type, String msg) {
                stopDialog();
                ToastUtils.showShort("发布电台成功");
                Log.e("上传图片", msg);
                // The screen closes only on a successful post; on failure the dialog is dismissed
                // and the data stays for another try.
                finish();
            }

            @Override
            public void onFailed(int type, String content) {
                stopDialog();
            }
        });
    }
}
