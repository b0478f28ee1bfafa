/*
 * Lets the user compose a topic with a title, a body, a background color picked from a
 * server-supplied list and one picked image, then publishes it. Picking an image replaces
 * mAlbumFiles and compresses each file in the background into compressedImage. The publish button
 * runs checkData, which waits until compression has caught up; upLoad then sends each compressed
 * file to the COS bucket through the inherited transferManager. Only after every upload reports
 * success does upPhoto post the collected object keys, title, body and color name to the server,
 * and the screen closes on its reply. Progress dialogs are opened before each asynchronous step
 * and closed in its callbacks.
 */
package com.myapp.happy.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.PublishHuaTiBgColorAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnConfigListener;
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
 * 发布话题
 */

public class PublishHuaTiActivity extends BaseActivity {
    private static final String TAG = "PublishHuaTiActivity";
    
    /**
     * View fields are assigned directly by PublishHuaTiActivity_ViewBinding, so they must stay
     * non-private.
     */
    EditText etTitle;
    ImageView iv;
    LinearLayout llAdd;
    RecyclerView recyclerViewType;
    private PublishHuaTiBgColorAdapter adapter;
    EditText etContent;
    private String userId = "";
    /**
     * Local paths handed to upLoad; rebuilt from compressedImage on each checkData call.
     */
    private ArrayList<String> pathS;
    /**
     * Set to true only by the add button; it decides the .jpg or .mp4 key suffix and whether
     * checkData takes compressed paths at all.
     */
    private boolean isPic;
    String destPath = "";
    /**
     * Compressed copies of the picked images, appended in the order compression finishes, which
     * need not be selection order; cleared on each new pick.
     */
    private List<File> compressedImage = new ArrayList<>();
    /**
     * The current selection from the picker or the gallery preview; an empty list blocks
     * publishing.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();
    
    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_hua_ti;
    }
    
    /**
     * Index of the chosen color in the adapter's data, or -1 while none is chosen; checkData
     * refuses to publish at -1.
     */
    private int selectPosition = -1;
    
    @Override
    protected void initView() {
        super.initView();
        // Falls back to an empty string when no user id is stored, so object keys then carry only
        // the timestamp and the index.
        userId = (String) SPUtils.get(context, "userId", "");
        
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewType.setLayoutManager(manager);
        adapter = new PublishHuaTiBgColorAdapter(context);
        recyclerViewType.setAdapter(adapter);
        // A tap records the position here for checkData to read and also passes it to the adapter
        // through setSelectPosition.
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int position) {
                selectPosition = position;
                adapter.setSelectPosition(position);
            }
        });
    }
    
    @Override
    protected void initData() {
        super.initData();
        // Called up front because checkData needs txCosBean to be non-null, and otherwise only
        // calls getTxConfig again and returns.
        getTxConfig();
        showDialog("加载中");
        // Loads the color choices under the key "SystemColorList"; the dialog closes on both
        // success and error, and on error the adapter is not refreshed.
        CommonNetUtils.getCommonConfig(context, "SystemColorList", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> datas) {
                stopDialog();
                adapter.refreshData(datas);
            }
            
            @Override
            public void onError(int code, String msg) {
                stopDialog();
            }
        });
    }
    
    /**
     * Starts one COS upload task per path, all running at once, and gathers the keys of finished
     * ones in txList; the callbacks capture this call's txList and pathS, so the completion check
     * only counts this batch.
     */
    private void upLoad(List<String> pathS, String title, String content, String typeItemIds) {
        showDialog("上传文件中...");
        String cloudBucketName = txCosBean.getCloudBucketName();
        //获取当前日期
        String nowTime = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd"));
        //存放所有已上传文件的路径
        ArrayList<String> txList = new ArrayList<>();
        for (int i = 0; i < pathS.size(); i++) {
            // Key made of the date folder, current millis, user id and index. For example, millis
            // 1000, userId "42" and i 1 give cache/<date>/1000421.jpg; the index separates files
            // started in the same millisecond.
            String basePath = "cache/" + nowTime + "/" + System.currentTimeMillis() + userId + i;
            String finalCosPath;
            if (isPic) { // 图片
                finalCosPath = basePath + ".jpg";
            } else { // 视频
                finalCosPath = basePath + ".mp4";
            }
            //创建任务进行上传
            COSXMLUploadTask task = transferManager.upload(cloudBucketName, finalCosPath,
                    pathS.get(i), null);
            task.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cOSXMLUploadTaskResult =
                            (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    // Keys are appended in completion order, so the array sent to the server may
                    // not follow selection order.
                    txList.add(finalCosPath);
                    //所有图片上传完成，去后台发布话题
                    if (txList.size() == pathS.size()) {
                        // Reached once per batch, when the last successful upload brings the count
                        // up to the number of paths; a failed task keeps the count short, so
                        // nothing is posted.
                        String[] s = txList.toArray(new String[]{});
                        upPhoto(s, title, content, typeItemIds);
                    }
                }
                
                @Override
                public void onFail(CosXmlRequest cosXmlRequest, CosXmlClientException clientException,
                                   CosXmlServiceException serviceException) {
                    if (clientException != null) { //客户端异常
                        clientException.printStackTrace();
                    } else { //服务器异常
                        serviceException.printStackTrace();
                    }
                    // Closing the dialog is the only visible result of a failure; other tasks in
                    // the batch keep running and the topic is not posted.
                    stopDialog();
                    LogUtils.eTag("PublishHuaTiActivity", "onFail");
                }
            });
            task.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    LogUtils.eTag("PublishHuaTiActivity", "complete:" + complete + "target:" + target);
                }
            });
        }
        
    }
    
    
    /**
     * Click handler wired by the binding class for the back button, the add button, the publish
     * button and the image preview.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_add:
                // Marks the pick as images so checkData uses compressed paths and upLoad names
                // keys .jpg.
                isPic = true;
                getPhoto();
                break;
            case R.id.tv_publish:
                checkData();
                break;
            case R.id.iv:
                // Opens the gallery preview at the first selected file.
                previewVideo(0);
                break;
        }
    }
    
    //检查参数
    private void checkData() {
        // Reset here so paths from an earlier attempt are not uploaded again.
        pathS = new ArrayList<>();
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入标题");
            return;
        }
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        //背景色
        if (selectPosition == -1) {
            ToastUtils.showShort("请选取背景色");
            return;
        }
        // The chosen color's display name is what gets posted as bgColor.
        GiftBean giftBean = adapter.getmData().get(selectPosition);
        String typeItemIds = giftBean.getDisName();
        
        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            ToastUtils.showShort("请选择图片");
            return;
        }
        // Without this configuration nothing can be uploaded, so this only requests it again and
        // the user must tap publish once more.
        if (txCosBean == null) {
            getTxConfig();
            return;
        }
        //获取压缩列表
        if (isPic && compressedImage.size() < mAlbumFiles.size()) {
            ToastUtils.showShort("图片处理中，请稍后");
            return;
        }
        // Pairs each selected index with a compressed file; because compressedImage fills in
        // completion order, index i may hold a different image than mAlbumFiles at i when several
        // are picked.
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            if (isPic) {
                pathS.add(compressedImage.get(i).getPath());
            }
        }
        upLoad(pathS, title, content, typeItemIds);
    }
    
    /**
     * Opens the picker with the current selection preselected and, on a result, starts compressing
     * every picked file.
     */
    public void getPhoto() {
        AlbumPic.selectImage(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                mAlbumFiles = result;
                if (mAlbumFiles.size() < 1) {
                    llAdd.setVisibility(View.VISIBLE);
                } else {
                    llAdd.setVisibility(View.GONE);
                }
                // stopDialog runs in each success and error callback, so this dialog closes as
                // soon as the first compression finishes or fails.
                showDialog("正在处理中");
                // 压缩结果与新的选择一一对应
                compressedImage.clear();
                for (int i = 0; i < result.size(); i++) {
                    Compressor.getDefault(context).compressToFileAsObservable(new File(result.get(i).getPath())).subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            stopDialog();
                            // The preview always shows the first picked file's original, not its
                            // compressed copy, and is reloaded on every completion.
                            Glide.with(context).load(result.get(0).getPath()).into(iv);
                            compressedImage.add(file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            stopDialog();
                            // A failed file never reaches compressedImage, so checkData keeps
                            // reporting that processing is under way until the user picks again.
                            ToastUtils.showShort("图片处理失败，请重新选择");
                            LogUtils.e(throwable.getMessage());
                        }
                    });
                }
                
                
            }
        });
    }
    
    
    /**
     * Shows the selection in a checkable gallery; whatever stays checked replaces mAlbumFiles, and
     * an empty result restores the add button and clears the image, while compressedImage is left
     * as it was.
     */
    private void previewVideo(int position) {
        if (mAlbumFiles == null || mAlbumFiles.size() == 0) {
            Toast.makeText(this, R.string.no_selected, Toast.LENGTH_LONG).show();
        } else
            Album.galleryAlbum(this)
                    .checkable(true)
                    .checkedList(mAlbumFiles)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(this)
                                    .title("上传图片/视频")
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(ArrayList<AlbumFile> result) {
                            mAlbumFiles = result;
                            if (mAlbumFiles.size() == 0) {
                                llAdd.setVisibility(View.VISIBLE);
                                iv.setImageDrawable(null);
                            }
                        }
                    })
                    .start();
    }
    
    
    /**
     * Builds the publish request from the shared parameter map: a fixed type, the color name, the
     * URL-encoded title and body, and the array of COS keys.
     */
    private void upPhoto(String[] imgS,
                         String title, String des, String backColor) {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        
        commMap.put("type", "ConversationDataType");
        commMap.put("bgColor", backColor);
        // Java always supports UTF-8, so the catch is not reached in practice; empty values are
        // simply left out of the map.
        try {
            if (!TextUtils.isEmpty(title)) {
                commMap.put("title", URLEncoder.encode(title, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            if (!TextUtils.isEmpty(des)) {
                commMap.put("des", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        commMap.put("imgs", imgS);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String data) {
                // On success the screen finishes; on failure only the dialog closes and the user
                // stays here, so publishing again uploads the files anew under new keys.
                stopDialog();
                ToastUtils.showShort("发布成功");
                Log.e("上传图片", data);
                finish();
            }
            
            @Override
            public void onFailed(int code, String data) {
                stopDialog();
            }
        });
    }
    
}
