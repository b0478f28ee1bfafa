/*
 * Lets the user pick a cartoon-face style, choose and square-crop one photo, unlock the style
 * through the server, and upload the crop for conversion before opening the result screen.
 * initData fetches the style list into a horizontal adapter, and a tap or the first load sets both
 * the selection and the preview. The buy button runs a fixed chain: login check, album pick,
 * UCrop, onActivityResult, getCount, unLockAction, getData, then the detail screen. Later steps in
 * that chain read the shared fields resultUri and selectPosition. The detail screen can restart
 * the photo pick through request code 202.
 */
package com.myapp.happy.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.MyConstants;
import com.myapp.happy.R;
import com.myapp.happy.adapter.BaseAdapter;
import com.myapp.happy.adapter.WechatHongBaoTypeAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnConfigListener;
import com.myapp.happy.listener.OnVipOrAdListener;
import com.myapp.happy.util.AlbumPic;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.ImageToBase64Utils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.AlbumFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CartoonFaceActivity extends BaseActivity {

    /**
     * Package-private so the generated binding class can assign it once the layout is inflated.
     */
    RecyclerView recyclerView;
    ImageView iv;

    private WechatHongBaoTypeAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_cartoon_face;
    }

    @Override
    protected void initView() {
        super.initView();

        // Horizontal so the style choices scroll sideways as a single row.
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new WechatHongBaoTypeAdapter(context);
        recyclerView.setAdapter(adapter);
        adapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean bean, int position) {
                // The later server steps all read selectPosition, so the unlock and the generation
                // use the style that was tapped last.
                selectPosition = position;
                adapter.setClick(position);
                showVideo(bean);
            }
        });
    }

    /**
     * Loads the bean's memo2 value as an image URL into the preview view.
     */
    private void showVideo(GiftBean bean) {
        String itemUrl = bean.getMemo2();
        Glide.with(context).load(itemUrl).into(iv);
    }

    @Override
    protected void initData() {
        getType();
    }

    private void getType() {
        // Fetches the list under the config key "DongManTouConfig". onError is empty, so a failed
        // request leaves the list empty and nothing selected.
        CommonNetUtils.getCommonConfig(context, "DongManTouConfig", new OnConfigListener() {
            @Override
            public void onSuccess(List<GiftBean> giftBeans) {
                // A null or empty list leaves the screen untouched, with no selection and no
                // preview.
                if (giftBeans != null && giftBeans.size() > 0) {
                    for (int i = 0; i < giftBeans.size(); i++) {
                        GiftBean giftBean = giftBeans.get(i);
                        // Rewrites the ids 772 to 775 in place to 31 to 34, one to one, and leaves
                        // other ids as they are. The rewritten id is the one later sent as
                        // actionId.
                        if (giftBean.getId() == 772) {
                            giftBean.setId(31);
                        } else if (giftBean.getId() == 773) {
                            giftBean.setId(32);
                        } else if (giftBean.getId() == 774) {
                            giftBean.setId(33);
                        } else if (giftBean.getId() == 775) {
                            giftBean.setId(34);
                        }
                    }
                    adapter.refreshData(giftBeans);
                    // Highlights the first item. selectPosition keeps its default of 0, so the
                    // highlight and the stored selection agree until the user taps.
                    adapter.setClick(0);
                    showVideo(giftBeans.get(0));
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * A timestamp is put in front of this name for each crop, so a timestamp of 12345 gives
     * 12345SampleCropImage.png and every crop gets its own cache file.
     */
    private String destinationFileName = "SampleCropImage.png";
    /**
     * Passed to the album picker as its selection list.
     */
    private ArrayList<AlbumFile> mAlbumFiles = new ArrayList<>();

    /**
     * Wired by the binding class to the back button and the buy button.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // An empty stored phone number counts as not logged in. The login screen opens
                // instead, and the user has to press buy again afterwards.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(context);
                } else {
                    getPhoto();
                }
                break;
        }
    }

    private void getPhoto() {
        // The limit of 1 means result.get(0) is the only picked file.
        AlbumPic.selectImage(this, mAlbumFiles, 1, new AlbumPic.AlbumInter() {
            @Override
            public void getResult(ArrayList<AlbumFile> result) {
                long timeStamp = System.currentTimeMillis();
                // Crops to a 1:1 ratio with output capped at 2000x2000 in the app cache directory.
                // UCrop reports back through onActivityResult with REQUEST_CROP.
                UCrop.of(Uri.fromFile(new File(result.get(0).getPath())), Uri.fromFile(new File(getCacheDir(), timeStamp + destinationFileName)))
                        .withAspectRatio(1, 1)
                        .withMaxResultSize(2000, 2000)
                        .start(CartoonFaceActivity.this);
            }
        });
    }

    private int selectPosition;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returns 200 when the user wants to retry with another photo
        if (requestCode == 202 && resultCode == MyConstants.COMMON_RESULT_CODE) {
            getPhoto();
        }
        // Only a confirmed crop that carries data continues. A cancelled crop does nothing.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (data != null) {
                // Kept in a field because getData reads this path two network calls later.
                resultUri = UCrop.getOutput(data);
                getCount();
            }
        }
    }


    private Uri resultUri;


    /**
     * Asks the server how many free uses remain. The reply is a colon-separated string: field 0 is
     * the remaining count, field 1 the ad type, and fields 2 to 4 the per-tier daily limits. For
     * example, "3:a:5:10:20" unlocks directly with useType "会员", while "0:a:5:10:20" opens a
     * dialog that lists 5, 10 and 20.
     */
    private void getCount() {
        showDialog("加载中");

        Map map = CommonData.getCommMap(context);
        map.put("Data", "动漫头");
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.Get_VIP_UnLock_Action_Num, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                String result = JsonUtil.parseJson(json, String.class);
                try {
                    String[] split = result.split(":");
                    String useCount = split[0];
                    String adType = split[1];
                    // The stored flag counts as VIP only when it equals 1, which is what initVipAd
                    // receives.
                    int isVip = (int) SPUtils.get(context, "user_vip_message_sp", 0);
                    if (Integer.parseInt(useCount) > 0) {
                        unLockAction("动漫头", adapter.getmData().get(selectPosition).getId() + "", "会员");
                    } else {
                        String yue = "月卡会员：每天免费使用" + split[2] + "次\n";
                        String ji = "季卡会员：每天免费使用" + split[3] + "次\n";
                        String nian = "年卡会员：每天免费使用" + split[4] + "次\n";

                        String des = yue + ji + nian + "月卡会员：每天免费使用无限次\n非会员观看视频或者悦豆解锁";


                        // The dialog's callbacks choose how the unlock is recorded: "广告" after a
                        // watched ad, "豆" after paying with beans.
                        initVipAd("解锁漫画脸", des,
                                R.mipmap.ad_book_bg, adapter.getmData().get(selectPosition).getId() + "", adType, 1 == isVip, new OnVipOrAdListener() {
                                    @Override
                                    public void onAdFinish() {
                                        unLockAction("动漫头", adapter.getmData().get(selectPosition).getId() + "", "广告");
                                    }

                                    @Override
                                    public void onUseDouFinish() {
                                        unLockAction("动漫头", adapter.getmData().get(selectPosition).getId() + "", "豆");
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();

            }
        });
    }

    /**
     * Records the unlock with the action type, the selected item's id and the unlock method. Only
     * a successful reply moves on to generation.
     */
    private void unLockAction(String actionType, String actionId, String useType) {
        showDialog("加载中");
        Map map = CommonData.getCommMap(context);
        map.put("actionType", actionType);
        map.put("actionId", actionId);
        map.put("useType", useType);
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.UNLOCK_ACTION, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                getData();
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    private void getData() {
        showDialog("加载中");
        // Base64-encodes the cropped file as a data URI. This needs resultUri, which
        // onActivityResult sets before the chain starts.
        String s = "data:image/jpg;base64," + ImageToBase64Utils.imageToBase64(resultUri.getPath());
        Map map = CommonData.getCommMap(context);
        map.put("img", s);
        // The style is sent as the selected item's disValue, not its id.
        map.put("type", adapter.getmData().get(selectPosition).getDisValue());
        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.CREATE_DONG_MAN, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                // The reply is read as a plain string and handed to the detail screen as its image
                // path, together with the local crop path for comparison.
                String id = JsonUtil.parseJson(json, String.class);
                CartoonFaceDetailActivity.startActivity(CartoonFaceActivity.this, id, resultUri.getPath(), 202);
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }
}
