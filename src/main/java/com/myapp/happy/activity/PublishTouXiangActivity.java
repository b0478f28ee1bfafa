/*
 * Lets the user publish an avatar post made of a title, one to three categories from a
 * server-loaded grid, and up to nine images. The picked images live in mAlbumFiles and are shown
 * in recyclerView. Every change to that selection, from the picker or from the preview gallery,
 * calls compress, which rebuilds compressedImage from scratch. Publishing runs checkData, which
 * validates the form and gathers the compressed paths. upLoad then sends each file to cloud
 * storage through transferManager, and only after every upload succeeds does upPhoto post the
 * storage keys, title and category ids and close the screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.myapp.happy.R;
import com.myapp.happy.adapter.Adapter;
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

public class PublishTouXiangActivity extends BaseActivity {
    private static final String TAG = "PublishTouXiangActivity";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycler_view_type)
    RecyclerView recyclerViewType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    /**
     * Local paths of the compressed images handed to upLoad; checkData replaces it with a fresh
     * list on every publish attempt.
     */
    private ArrayList<String> pathS;
    private Adapter mAdapter;
    /**
     * Saved user id read in initView; it is appended to every storage key, so an unsaved id adds
     * nothing to the key.
     */
    private String userId = "";
    /**
     * Set to true once the add-image tile is tapped and never reset here. It decides whether
     * checkData collects compressed files, whether keys end in .jpg or .mp4, and whether the
     * preview can bring the tile back.
     */
    private boolean isPic;
    private TouXiangTypeAdapter touXiangTypeAdapter;
    /**
     * Category list from the server; each GiftBean's selected flag is the user's choice, so this
     * list is also the selection state. It is null until the config request returns.
     */
    private List<GiftBean> mList;
    /**
     * Compressed copies of the selected images, filled by compress; checkData reads it by the same
     * index it uses for mAlbumFiles.
     */
    private List<File> compressedImage = new ArrayList<>();
    /**
     * Current image selection; it is passed back to the picker and the gallery so earlier choices
     * stay checked.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    @Override
    protected int getResourceId() {
        return R.layout.activity_publish_tou_xiang;
    }

    @Override
    protected void initView() {
        super.initView();
        userId = (String) SPUtils.get(context, "userId", "");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        int spacing = 10;
        Api21ItemDivider api21ItemDivider = new Api21ItemDivider(Color.TRANSPARENT, spacing, spacing);
        recyclerView.addItemDecoration(api21ItemDivider);
        mAdapter = new Adapter(this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                previewVideo(position);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Opens the selection in a checkable gallery starting at the tapped image, so the user can
     * uncheck images; the returned list replaces the whole selection.
     */
    private void previewVideo(int position) {
        if (mAlbumFiles == null || mAlbumFiles.size() == 0)
            Toast.makeText(this, R.string.no_selected, Toast.LENGTH_LONG).show();
        else {
            Album.galleryAlbum(this)
                    .checkable(true)
                    .checkedList(mAlbumFiles)
                    .currentPosition(position)
                    .widget(
                            Widget.newDarkBuilder(this)
                                    .title("上传图片")
                                    .build()
                    )
                    .onResult(new Action<ArrayList<AlbumFile>>() {
                        @Override
                        public void onAction(@NonNull ArrayList<AlbumFile> result) {
                            mAlbumFiles = result;
                            mAdapter.notifyDataSetChanged(mAlbumFiles);
                            // the preview may have removed images, so compress the rest anew
                            compress(result);
                            // In picture mode, the add-image tile reappears once the preview
                            // leaves fewer than nine selected.
                            if (isPic && mAlbumFiles.size() < 9) {
                                llPic.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        showDialog("加载中");

        CommonNetUtils.getTouXiangTypeConfig(context, new TouXiangNetListener() {
            @Override
            public void result(List<GiftBean> list) {
                mList = list;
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
        getTxConfig();
    }

    /**
     * Builds the four-column category grid over mList and enforces a limit of three. Tapping a
     * selected item clears it. Tapping an unselected one counts the current selections and selects
     * it only when fewer than three are set. For example, with two selected a third tap selects,
     * but a fourth tap shows a toast and changes no flag.
     */
    private void showType() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerViewType.setLayoutManager(gridLayoutManager);
        touXiangTypeAdapter = new TouXiangTypeAdapter(context, mList);
        recyclerViewType.setAdapter(touXiangTypeAdapter);
        touXiangTypeAdapter.setOnClickListener(new com.myapp.happy.listener.OnClickListener() {
            @Override
            public void onClick(int position) {
                GiftBean giftBean = mList.get(position);
                if (giftBean.isSelected()) {
                    giftBean.setSelected(false);
                    touXiangTypeAdapter.notifyItemChanged(position);
                } else {
                    int selectedNum = 0;
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isSelected()) {
                            selectedNum++;
                        }
                    }
                    if (selectedNum < 3) {
                        giftBean.setSelected(true);
                        touXiangTypeAdapter.notifyItemChanged(position);
                    } else {
                        ToastUtils.showShort("最多选取3个分类");
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_pic, R.id.ll_good, R.id.tv_publish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_pic:
                // Marks the post as picture mode before opening the picker, because checkData and
                // upLoad branch on this flag.
                isPic = true;
                getPhoto();
                break;

            case R.id.ll_good:
                int authorLevel = SPStaticUtils.getInt("author_level");
                Intent intent = new Intent(context, WebViewActivity.class);
                if (authorLevel > 0) {//创作者
                    intent.putExtra("url", "https://www.sample-host.example/apph5/zuozhetouxiang.html");
                } else {
                    intent.putExtra("url", "https://www.sample-host.example/apph5/fbhc.html");
                }
                intent.putExtra("title", StringUtils.getString(R.string.good));
                startActivity(intent);
                break;
            case R.id.tv_publish:
                checkData();
                break;
        }
    }

    /**
     * Validates in order, stopping with a toast at the first failure: the trimmed title must be
     * non-empty, at least one category must be selected, and the selection must not be empty. The
     * selected category ids are joined with commas.
     */
    private void checkData() {
        pathS = new ArrayList<>();
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("标题不能为空");
            return;
        }
        String typeItemIds = "";
        if (mList != null) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).isSelected()) {
                    typeItemIds += mList.get(i).getId() + ",";
                }
            }
        }
        if (TextUtils.isEmpty(typeItemIds)) {
            ToastUtils.showShort("请选择头像分类");
            return;
        }
        // Drops the trailing comma, so selected ids 3 and 7 build "3,7," and become "3,7". The
        // empty case has already returned, so there is always a comma to cut.
        typeItemIds = typeItemIds.substring(0, typeItemIds.length() - 1);
        if (mAlbumFiles != null && mAlbumFiles.size() == 0) {
            ToastUtils.showShort("请选择头像");
            return;
        }
        // Collects one compressed path for each selected image, matched by index. When isPic is
        // false nothing is added and pathS stays empty.
        for (int i = 0; i < mAlbumFiles.size(); i++) {
            if (isPic) {
                File file = compressedImage.get(i);
                String path = file.getPath();
                pathS.add(path);
            }
        }
        upLoad(pathS, content, typeItemIds);
    }

    /**
     * Starts one cloud upload for each path, all at once, under a key of the form cache/ plus the
     * day, plus the current millis, user id and index, plus an extension. No request is sent to
     * the server until every upload reports success.
     */
    private void upLoad(List<String> pathS, String content, String typeItemIds) {
        showDialog("上传文件中...");
        String bucket = txCosBean.getCloudBucketName();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = TimeUtils.getNowString(format);
        List<String> txList = new ArrayList<>();
        for (int i = 0; i < pathS.size(); i++) {
            String srcPath = pathS.get(i);

            // The trailing index keeps keys distinct when several files are queued in the same
            // millisecond; with userId 42 and index 1 the key ends in 421.jpg.
            String cosPath = "cache/" + currentTime + "/" + System.currentTimeMillis() + userId + i;
            if (isPic) {
                cosPath += ".jpg";
            } else {
                cosPath += ".mp4";
            }
            String finalCosPath = cosPath;
            COSXMLUploadTask cosxmlUploadTask = transferManager.upload(bucket, finalCosPath, srcPath, null);
            cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    COSXMLUploadTask.COSXMLUploadTaskResult cosxmlResult =
                            (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    // txList is shared by every callback of this call and fills in the order the
                    // uploads finish. When its size equals the number of paths, all uploads have
                    // succeeded and the keys are posted in one request.
                    txList.add(finalCosPath);
                    if (txList.size() == pathS.size()) {
                        String[] imgS = txList.toArray(new String[0]);
                        upPhoto(imgS, content, typeItemIds);
                    }

                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                    // A failure closes the dialog and shows a toast while the other uploads of the
                    // batch keep going; txList then never reaches the full count, so upPhoto is
                    // not called.
                    if (clientException != null) {
                        clientException.printStackTrace();
                    } else {
                        serviceException.printStackTrace();
                    }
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

    /**
     * Opens the picker with the current selection pre-checked and a cap of nine. The add-image
     * tile is hidden at nine images and shown below that.
     */
    public void getPhoto() {
        AlbumPic.selectImage(this, mAlbumFiles, 9, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                mAlbumFiles = result;
                mAdapter.notifyDataSetChanged(mAlbumFiles);
                if (mAlbumFiles.size() < 9) {
                    llPic.setVisibility(View.VISIBLE);
                } else {
                    llPic.setVisibility(View.GONE);
                }
                // the result holds the whole selection, so compress it anew
                compress(result);
            }
        });
    }

    /**
     * Replaces compressedImage with one compressed copy of each picked image.
     */
    private void compress(List<AlbumFile> result) {
        // Cleared first so that compressed files from an earlier selection don't stay alongside
        // the new ones.
        compressedImage.clear();
        for (int i = 0; i < result.size(); i++) {
            // The source file is captured so the error handler can add the uncompressed original
            // in its place.
            final File source = new File(result.get(i).getPath());
            Compressor.getDefault(context)
                    .compressToFileAsObservable(source)
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            compressedImage.add(file);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // keep one entry per image by falling back to the original
                            compressedImage.add(source);
                        }
                    });
        }
    }

    /**
     * Builds the post body from the shared common parameters, marks it as avatar data and adds the
     * category ids, the URL-encoded title and the array of storage keys. On success it closes the
     * dialog, shows a toast and finishes the activity. On failure it only closes the dialog, so
     * the form stays as it was.
     */
    private void upPhoto(String[] imgS, String des, String typeItemIds) {
        Map<String, Object> commMap = CommonData.getCommMap(context);
        commMap.put("type", "HeadImageDataType");
        commMap.put("typeItemIds", typeItemIds);

        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run.
        try {
            if (!TextUtils.isEmpty(des)) {
                commMap.put("title", URLEncoder.encode(des, "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        commMap.put("imgs", imgS);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UploadDataFromUser, commMap, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String obj) {
                stopDialog();
                ToastUtils.showShort("发布头像成功");
                Log.e("上传图片", obj);
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

}
