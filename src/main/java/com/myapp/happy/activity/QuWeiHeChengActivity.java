/*
 * Lets the user pick and crop two images and, after an unlock step, sends both to the server to be
 * combined. Tapping rl_photo or rl_photo2 records the slot in selectPosition and opens the album;
 * the chosen file goes through UCrop, and onActivityResult stores the output in resultUri or
 * resultUri2 and previews it. Tapping tv_buy runs checkData, then getCount asks how this user may
 * unlock. A positive flag unlocks at once; otherwise a dialog offers an ad or the in-app currency,
 * each ending in unLockAction with its own useType. A successful unlock calls getData, which
 * uploads both images and opens the detail screen with the returned order number.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * 趣味合成
 */
public class QuWeiHeChengActivity extends BaseActivity {
    RelativeLayout rl_photo;
    ImageView iv_photo;
    RelativeLayout rl_photo2;
    ImageView iv_photo2;
    ImageView iv;

    /**
     * 0 for the main slot and 1 for the second; it is set on tap and read when the crop result
     * returns, which decides the Uri and preview that receive the result.
     */
    private int selectPosition;
    /**
     * Both Uris must be non-null before checkData goes on, and getData reads both.
     */
    private Uri resultUri;
    private Uri resultUri2;


    /**
     * Sent as actionId in every unlock request and passed to the unlock dialog.
     */
    private String dataId = "35";
    /**
     * Prefixed with the current time in milliseconds on each crop, so every crop writes a new file
     * in the cache directory.
     */
    private String destinationFileName = "SampleCropImage.png";
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        String HeChengTouVideo = SPStaticUtils.getString("HeChengTouVideo", "");
        Glide.with(context).load(HeChengTouVideo).into(iv);

    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                checkData();
                break;
            case R.id.rl_photo:
                selectPosition = 0;
                getPhoto();
                break;
            case R.id.rl_photo2:
                selectPosition = 1;
                getPhoto();
                break;

        }
    }

    /**
     * Both images must be picked before any network call; a missing one shows a toast and stops
     * here.
     */
    private void checkData() {
        if (resultUri == null) {
            ToastUtils.showShort("请选择主图");
            return;
        }
        if (resultUri2 == null) {
            ToastUtils.showShort("请选择副图");
            return;
        }
        getCount();
    }

    private void getCount() {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("Data", "动漫头");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.Get_VIP_UnLock_Action_Num, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int responseCode, String jsonStr) {
                stopDialog();
                // Worked example using the format described below: the reply "1:10:3:5:10" has
                // flag 1, which is above 0, so unLockAction runs at once. The reply "0:10:3:5:10"
                // instead opens the dialog listing 3, 5 and 10 free daily uses, with 10 passed as
                // the price.
                String data = JsonUtil.parseJson(jsonStr, String.class);
                // colon-separated: flag, price, then monthly/quarterly/yearly free counts
                try {
                    String[] split = data.split(":");
                    String isUseFinish = split[0];
                    // split[1] is read before the flag is tested, so a reply with fewer than two
                    // parts throws even when it would unlock directly.
                    String dou = split[1];
                    int user_vip_message_sp = (int) SPUtils.get(context, "user_vip_message_sp", 0);
                    if (Integer.parseInt(isUseFinish) > 0) {
                        unLockAction("合成头", dataId, "会员");

                    } else {
                        String yue = "月卡会员：每天免费使用" + split[2] + "次\n";
                        String ji = "季卡会员：每天免费使用" + split[3] + "次\n";
                        String nian = "年卡会员：每天免费使用" + split[4] + "次\n";
                        String st = "月卡会员：每天免费使用无限次\n";
                        initVipAd("解锁趣味合成", yue + ji + nian + st + "非会员观看视频或者悦豆解锁", R.mipmap.ad_book_bg, dataId, dou, user_vip_message_sp == 1, new OnVipOrAdListener() {
                            @Override
                            public void onAdFinish() {

                                unLockAction("合成头", dataId, "广告");
                            }

                            @Override
                            public void onUseDouFinish() {

                                unLockAction("合成头", dataId, "豆");
                            }
                        });
                    }

                } catch (Exception e) {
                    // A null reply, too few parts or a non-numeric flag all end here; only the
                    // trace is printed, and neither an unlock nor the dialog follows.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int responseCode, String jsonStr) {
                stopDialog();
            }
        });
    }

    /**
     * Any successful reply, whatever its body, moves on to the synthesis request; a failure only
     * closes the loading dialog.
     */
    private void unLockAction(String actionType, String actionId, String useType) {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("actionType", actionType);
        map.put("actionId", actionId);
        map.put("useType", useType);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UNLOCK_ACTION, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int responseCode, String jsonStr) {
                stopDialog();
                getData();
            }

            @Override
            public void onFailed(int responseCode, String jsonStr) {
                stopDialog();
            }
        });
    }

    private void getPhoto() {
        // Requests one image; result.get(0) relies on the album returning at least one file.
        AlbumPic.selectImage(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                long date = System.currentTimeMillis();
                // The crop is forced square and scaled to at most 500 by 500 pixels; UCrop.start
                // reports back to onActivityResult under UCrop.REQUEST_CROP.
                UCrop.of(Uri.fromFile(new File(result.get(0).getPath())), Uri.fromFile(new File(getCacheDir(), date + destinationFileName))).withAspectRatio(1, 1).withMaxResultSize(500, 500).start(QuWeiHeChengActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled or failed crop leaves the image already chosen for that slot untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {

            case UCrop.REQUEST_CROP:
                if (result != null) {
                    if (selectPosition == 0) {
                        resultUri = UCrop.getOutput(result);
                    } else {
                        resultUri2 = UCrop.getOutput(result);
                    }

                    showImage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same selectPosition that onActivityResult just used, so it previews the slot that
     * was updated.
     */
    private void showImage() {
        if (selectPosition == 0) {
            GlideUtils.load(context, resultUri.getPath(), iv_photo);
        } else {
            GlideUtils.load(context, resultUri2.getPath(), iv_photo2);

        }
    }

    /**
     * Both Uris are non-null here because only the path through checkData reaches this method.
     * Each image file is Base64-encoded into a data URI on the calling thread before the request
     * is sent.
     */
    private void getData() {
        showDialog("加载中");
        String path = resultUri.getPath();
        String headImage = "data:image/jpg;base64," + ImageToBase64Utils.imageToBase64(path);
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("toImg", headImage);
        String fromImg = "data:image/jpg;base64," + ImageToBase64Utils.imageToBase64(resultUri2.getPath());
        map.put("fromImg", fromImg);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.CREATE_HE_CHENG_LIAN, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int responseCode, String jsonStr) {
                stopDialog();
                // The reply body is parsed as a plain string and passed on as the order number.
                String orderNumber = JsonUtil.parseJson(jsonStr, String.class);
                QuWeiHeChengDetailActivity.startActivity(context, orderNumber);


            }

            @Override
            public void onFailed(int responseCode, String jsonStr) {
                stopDialog();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_qu_wei_he_cheng;
    }
}
