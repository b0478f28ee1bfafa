/*
 * Shows one static wallpaper item and lets the user like it, comment on it, set it as home or lock
 * screen wallpaper, or use (download) it. The SucaiBean from the arguments supplies the first
 * image URL and the starting like and use counts, which are kept in fields and updated after
 * server replies. Liking and using both post to one collection endpoint through zan, differing
 * only in colleTye. Using requires the stored VIP flag; otherwise a dialog offers an ad or the
 * membership screen, and the ad path reaches startUse.
 */
package com.myapp.happy.fragment.bizhi;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.base.BaseVideoFragment;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.LoadAds;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.CameraDialog;
import com.myapp.happy.view.CommentDialog;
import com.myapp.happy.view.JzVideoPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * 壁纸-静态详情
 *
 */
public class BizhiStaticDetailFragment extends BaseVideoFragment {

    /**
     * Argument key for the Serializable SucaiBean this fragment reads in initView.
     */
    public static final String IMAGE_URL_STRING = "image_URL_String";

    JzVideoPlayer idVideo;

    ImageView idImg;
    TextView idTvTitle;
    ImageView idImgLike;
    TextView idTvLikeNum;
    TextView idTvMessageNum;
    TextView idTvDownloadNum;

    private String url;
    private SucaiBean sucaiBean;
    /**
     * agreeNum and useNum start from the bean and then change locally by one in zan's success
     * callback; they are not re-read from the server.
     */
    private int agreeNum = 0;//点赞数
    private int useNum = 0;//使用数

    private TTAdNative ttAdNative;

    private CommentDialog mCommentDg;//评论对话框
    private CameraDialog mDialog;//提示开通会员对话框

    @Override
    protected void initView() {
        ttAdNative = LoadAds.initManager(getActivity());
        // The dialog's buttons offer two ways to unlock the use action: an ad, which is given
        // startUse as its callback, or the membership screen.
        mDialog = new CameraDialog(getActivity()) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.btn_ads:
                        startAds();
                        break;
                    case R.id.btn_vip:
                        Intent intent = new Intent(getActivity(), HuiyuanActivity.class);
                        startActivity(intent);
                        break;
                }
            }
        };

        idImg.setVisibility(View.VISIBLE);
        idVideo.setVisibility(View.GONE);
        sucaiBean = (SucaiBean) getArguments().getSerializable(IMAGE_URL_STRING);
        // Only the first entry of the semicolon-separated image list is used, e.g. "a.jpg;b.jpg"
        // gives "a.jpg"; a value without ';' is used whole.
        url = sucaiBean.getImg().split(";")[0];
        agreeNum = sucaiBean.getAdmireNum();
        idTvLikeNum.setText(agreeNum + "");
        useNum = sucaiBean.getUseNum();
        idTvDownloadNum.setText(useNum + "");
        mCommentDg = new CommentDialog(getActivity(), sucaiBean.getId(), null);
        // The comment count appears only when the dialog reports it through this listener;
        // initView sets no starting value for it.
        mCommentDg.setPinglunNumListener(new CommentDialog.GetPinglunNumListener() {
            @Override
            public void onGetPinglunNumListener(int pinglunNum) {
                idTvMessageNum.setText(pinglunNum + "");
            }
        });
        setView();
    }

    private void setView() {
        idTvTitle.setText(sucaiBean.getTitile());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_layout_set_bizhi://设为壁纸
                SetWallPaper();
                break;
            case R.id.id_layout_set_lock://设置锁屏
                SetLockWallPaper();
                break;
            case R.id.id_layout_like://点赞
                // getAgree() == 1 means already liked, so a tap sends -1 to unlike; any other
                // value sends 1.
                if (sucaiBean.getAgree() == 1) {
                    zan(-1);//取消点赞
                } else {
                    zan(1);//点赞
                }
                break;
            case R.id.id_layout_message://评论
                if (mCommentDg != null && !mCommentDg.isShowing()) {
                    mCommentDg.show(getActivity());
                }
                break;
            case R.id.id_layout_download://使用
                ClickUsePic();
                break;
        }
    }

    @Override
    protected void loadData() {
        showImg();
    }

    private void showImg() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1);
        Glide.with(context)
                .load(url)
                .apply(options).into(idImg);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // While the view is unbound idImg is null and the hint is ignored; each time the page
        // becomes visible the image is requested again.
        if (idImg == null) {
            return;
        }
        if (isVisibleToUser) {
            showImg();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (idImg != null) {
            showImg();
        }
    }

    /**
     * 设置壁纸
     */
    private void SetWallPaper() {
        // returnBitMap blocks on the network, so the download and setBitmap run on a new Thread
        // each time.
        WallpaperManager mWallManager = WallpaperManager.getInstance(context);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Bitmap bitmap = returnBitMap();
                    // A failed download yields null, and the method then stops without a toast.
                    if (bitmap == null) {
                        return;
                    }
                    mWallManager.setBitmap(bitmap);
                    ToastUtils.showShort("壁纸设置成功");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 设置锁屏
     */
    private void SetLockWallPaper() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    WallpaperManager mWallManager = WallpaperManager.getInstance(context);
                    // FLAG_LOCK applies the bitmap to the lock screen only; catching Throwable
                    // also absorbs runtime errors from this call.
                    mWallManager.setBitmap(returnBitMap(), null, true, WallpaperManager.FLAG_LOCK);
                    ToastUtils.showShort("锁屏壁纸设置成功");
                    LogUtils.e("锁屏壁纸设置成功");
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Opens an HttpURLConnection to url and decodes the response stream into a Bitmap. It returns
     * null if the URL is malformed or the connection fails, since IOExceptions are only printed.
     * BitmapFactory also gives null for data it cannot decode. The method blocks, so callers run
     * it off the main thread.
     */
    private Bitmap returnBitMap() {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Posts the common request map plus dataId, colleTye and userId as JSON to the collection
     * endpoint; colleTye 1 or -1 is a like toggle and 3 records a use. The request is tagged with
     * this fragment.
     */
    private void zan(final int colleTye) {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", "" + sucaiBean.getId());//操作数据id
        map.put("colleTye", colleTye);//操作类型
        map.put("userId", (String) SPUtils.get(context, "userId", ""));
        final JSONObject jsonObject = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // Counts change only when the reply parses and its code is 0; any other
                        // code shows nothing.
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            switch (colleTye) {
                                // Case 1 falls through to -1, so both toggle on the bean's current
                                // agree state rather than on the requested type. For example,
                                // agree 1 with agreeNum 5 becomes agree -1, count 4 and grey text.
                                case 1:
                                case -1://取消赞
                                    if (sucaiBean.getAgree() == 1) {
                                        com.myapp.happy.util.ToastUtils.showToast(context, "取消点赞成功");
                                        sucaiBean.setAgree(-1);
                                        agreeNum--;
                                        idImgLike.setImageResource(R.mipmap.zan);
                                        idTvLikeNum.setText(agreeNum + "");
                                        idTvLikeNum.setTextColor(getResources().getColor(R.color.gray66));
                                    } else {
                                        com.myapp.happy.util.ToastUtils.showToast(context, "点赞成功");
                                        sucaiBean.setAgree(1);
                                        agreeNum++;
                                        idImgLike.setImageResource(R.mipmap.bizhi_like);
                                        idTvLikeNum.setText(agreeNum + "");
                                        idTvLikeNum.setTextColor(getResources().getColor(R.color.color_ff5413));
                                    }
                                    break;
                                case 3://使用
                                    // A recorded use adds one to the shown count, e.g. 7 becomes
                                    // 8.
                                    useNum++;
                                    idTvDownloadNum.setText(useNum + "");
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure only the response message is shown, and the counts stay
                        // unchanged.
                        com.myapp.happy.util.ToastUtils.showToast(context, response.message());
                    }
                });
    }

    /**
     * 加载广告
     */
    private void startAds() {
        AdManager.loadExc(getActivity(), () -> startUse());
    }

    /**
     * 使用
     */
    private void ClickUsePic() {
        // The VIP flag is read from shared preferences on each tap, defaulting to 0; only the
        // value 1 skips the dialog.
        int vip = (int) SPUtils.get(context, "user_vip_message_sp", 0);
        if (vip == 1) {//是会员
            startUse();
        } else {
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show(getActivity());
            }
        }
    }

    private void startUse() {
        // The download service is started first and the use is then reported, so the count rises
        // only after the server accepts the colleTye 3 post.
        saveImg();//下载
        zan(3);//统计使用人数
    }

    //下载图片
    private void saveImg() {
        // DownloadService receives the image URL under the extra key imgUrlString.
        Intent intent = new Intent(getActivity(), DownloadService.class);
        intent.putExtra("imgUrlString", url);
        context.startService(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bizhi_detail_image;
    }
}
