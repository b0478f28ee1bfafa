/*
 * Shows one sentence with its picture and author, received as a sticky GOLDEN_SENTENCE event, and
 * lets the user publish or share it. Publishing runs checkData, then upLoad, which sends the image
 * to the cloud bucket, then upPhoto, which posts the resulting object keys and the text to the
 * server and closes the screen. Sharing asks for storage permissions, renders the photo block to
 * an image, shares it and, on success, reports the share and reposts the updated bean. data is
 * shared by all of these paths and is set only by event().
 */
package com.myapp.happy.activity;

import android.Manifest;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.listener.OnShareResultListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.SaveViewUtils;
import com.myapp.happy.util.UrlRes2;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Description : 我的发布
 */
public class GoldenSentenceMySetActivity extends BaseActivity {
    /**
     * Tag for the log lines written by the upload callbacks.
     */
    private static final String TAG = "PublishGoldenSentenceActivity";
    private ArrayList<String> pathS;
    /**
     * Read from SPUtils in initView with "" as the default; it becomes part of each uploaded
     * object key.
     */
    private String userId = "";
    private String title;
    /**
     * Set only by event(); initData, checkData, upPhoto and save all read it, and the last three
     * use it without a null check.
     */
    private SucaiBean data;

    TextView tvContent;
    LinearLayout ll_photo;
    TextView tv_name;
    TextView tv_title;
    LinearLayout ll_publish;
    ImageView iv;

    @Override
    protected void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        // A non-empty "title" extra replaces the heading and hides the publish section, leaving
        // only viewing and sharing.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            ll_publish.setVisibility(View.GONE);
        }
        userId = (String) SPUtils.get(context, "userId", "");

        // Because event() is sticky, registering here immediately delivers a GOLDEN_SENTENCE event
        // that was posted earlier, so data can be set before initData runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events of other types are ignored. save() posts the same event type, so this subscriber also
     * receives its own post and reassigns data to the same bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void event(MessageEvent messageEvent){
        if (messageEvent.getEventType() == EventType.GOLDEN_SENTENCE){
            data = (SucaiBean)messageEvent.getMessage();
        }
    }

    /**
     * 获取腾讯配置信息
     */
    @Override
    protected void initData() {
        super.initData();
        getTxConfig();
        showDialog("加载中");
        // With no event received, the views keep their layout defaults.
        if (data!=null) {
            String mp3Path = data.getMp3Path();
            if (!TextUtils.isEmpty(mp3Path)) {
                GlideUtils.load(context, mp3Path, iv);
            }
            tvContent.setText(data.getTitile());
            tv_name.setText("-" + data.getUserName() + "-");
        }
    }

    /**
     * 腾讯云上传文件
     */
    private void upLoad(List<String> pathS, final String content) {
        showDialog("上传文件中...");
        // The bucket name and the date folder are computed once and shared by every file in the
        // loop.
        final String cloudBucketName = txCosBean.getCloudBucketName();
        String pathName = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        final ArrayList<String> txList = new ArrayList<>();
        for (int i = 0; i < pathS.size(); i++) {
            // Keys look like "cache/<yyyy-MM-dd>/<millis><userId><i>.jpg". The index i keeps keys
            // distinct when several uploads start in the same millisecond; with userId "7" and two
            // paths, the keys end in "70.jpg" and "71.jpg".
            String cosPath = "cache/" + pathName + "/" + System.currentTimeMillis() + userId + i;
            final String finalCosPath = cosPath + ".jpg";
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(cloudBucketName, finalCosPath, pathS.get(i), null);
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult ufr = (COSXMLUploadTask.COSXMLUploadTaskResult)result;
                    // Keys are collected in completion order, not input order. upPhoto fires once,
                    // when the count reaches the number of input paths, so a failed upload means
                    // it is never called.
                    txList.add(finalCosPath);
                    if(txList.size() == pathS.size()){
                        String[] strings = txList.toArray(new String[0]);
                        upPhoto(strings,content);
                    }
                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                    // When the client exception is null, the service exception is taken to be the
                    // one that is set.
                    if (exception != null) {
                        exception.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
                    // A failure closes the dialog and logs, but leaves the user on the screen.
                    stopDialog();
                    LogUtils.eTag(TAG,"onFail");
                }
            });
            //设置进度更新回调
            cosxmlUploadTask.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    LogUtils.eTag(TAG,"complete:"+complete+"target:"+target);
                }
            });
        }
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_golden_sentence_my_set;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish:
                checkData();
                break;
            case R.id.tv_share:
                // Sharing needs both storage permissions; a denial shows the save_pic string
                // instead of saving.
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    save();
                                } else {
                                    ToastUtils.showShort(StringUtils.getString(R.string.save_pic));
                                }
                            }
                        });
                break;
        }
    }

    String destPath = "";
    private void save() {

        // Renders ll_photo, which holds the picture, content and name, to a file; a null or empty
        // file stops sharing with a toast.
        final File file = SaveViewUtils.viewSaveToImage(GoldenSentenceMySetActivity.this, ll_photo, 1);
        if (file==null||file.length()<=0) {
            ToastUtils.showShort("图片生成失败");
            return;
        }
        initShare(new OnClickListener() {
            @Override
            public void onClick(int pos) {
                // The chosen share position is not used. Only a successful share reports back to
                // the server.
                shareImage(file, new OnShareResultListener() {
                    @Override
                    public void onSuccess() {
                        // The share is recorded with the bean id as a string and the type "4". The
                        // callback's count is ignored; reprintNum is raised by exactly 1 locally
                        // and the bean is reposted so other subscribers see the new number.
                        CommonNetUtils.collectionData(context, data.getId() + "", "4", new OnCountChangedLister() {
                            @Override
                            public void onCountChange(int count) {
                                data.setReprintNum(data.getReprintNum()+1);
                                EventBus.getDefault().post(new MessageEvent<>(EventType.GOLDEN_SENTENCE,data));
                            }
                        });
                    }
                });
            }
        });
    }

    private void checkData() {
        // Rebuilt on every publish click, so earlier attempts do not add paths.
        pathS = new ArrayList<>();

        // The content comes from the displayed text view, which initData fills from data; trimmed
        // empty text blocks publishing.
        String content = tvContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        // Exactly one path is added, data's getMp3Path value, so upLoad starts a single upload.
        pathS.add(data.getMp3Path());
        upLoad(pathS,content);
    }

    /*
    上传图片
     */
    private void upPhoto(String[] imgS, String des) {
        showDialog("上传文件中，请稍后");
        // The common map is extended with the data type, the encoded title, the uploaded object
        // keys and the related data id.
        Map map = CommonData.getCommMap(context);
        map.put("type", "EverydayTextDataType");
        try {
            // Empty text leaves out "title"; the encoded form is used so the text survives as a
            // form value.
            if (!TextUtils.isEmpty(des)) {
                map.put("title", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("imgs", imgS);
        map.put("aboutDataId", data.getAboutData());
        // Success closes the dialog, confirms and finishes the activity; failure only closes the
        // dialog.
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int id, String json) {
                stopDialog();
                ToastUtils.showShort("发布成功");
                Log.e("上传图片", json);
                finish();
            }

            @Override
            public void onFailed(int id, String msg) {
                stopDialog();
            }
        });
    }
}
