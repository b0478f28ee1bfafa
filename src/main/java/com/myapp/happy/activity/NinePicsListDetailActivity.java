/*
 * Shows one nine-grid picture set: a title, its images in a three-column grid, and like, download
 * and share actions. The item comes either from a sticky SPLIT_NINE event delivered during
 * initView's register call or, when initData finds none, from a detail request by dataId; both
 * routes end in showData. Downloading checks a VIP flag, then a per-day counter in SPStaticUtils
 * keyed by nowDate, and otherwise offers a dialog to spend dou, watch an ad or open the membership
 * screen. Likes, downloads and shares are reported to the same collection endpoint with different
 * colleTye values.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.adapter.NinePicsDetailAdapter;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnAdFinishListener;
import com.myapp.happy.listener.OnGetDetailListener;
import com.myapp.happy.util.AdManager;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.VipOrAdDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 九宫格图片详情
 */

public class NinePicsListDetailActivity extends BaseActivity {
    RecyclerView idRv;
    ImageView ivLike;

    private VipOrAdDialog mDialog;

    private SHARE_MEDIA share_media;
    private DialogShare dialogShare;

    /**
     * A dataId of zero means no item id was passed, and only then may the sticky event supply the
     * bean.
     */
    private int dataId = 0, commId = 0;
    private String dataType = "";

    private SucaiBean data;

    private NinePicsDetailAdapter adapter;

    /**
     * Today's date as yyyy-MM-dd, fixed once in initView, so the daily download counter key stays
     * the same for the life of the screen, even past midnight.
     */
    private String nowDate;

    @Override
    protected int getResourceId() {
        return R.layout.activity_nine_pics_detail;
    }

    @Override
    protected void onDestroy() {
        // Unregistering first keeps sticky or later events from reaching a screen that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Sticky, so a SPLIT_NINE event posted before this screen opened is delivered as soon as
     * register() runs. A bean arriving that way lets initData show it without fetching. A screen
     * opened for a dataId ignores it and fetches that item. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(MessageEvent messageEvent) {
        if (messageEvent.getEventType() == EventType.SPLIT_NINE && dataId == 0) {
            data = messageEvent.getMessage();
        }
    }


    /**
     * Packs the item id, type and comm id as extras that initView reads back; pass 0 as dataId to
     * show a previously posted sticky SPLIT_NINE bean instead of fetching.
     */
    public static void startActivity(Context context, int dataId, String dataType, int commId) {

        Intent intent = new Intent(context, NinePicsListDetailActivity.class);
        intent.putExtra("dataId", dataId);
        intent.putExtra("dataType", dataType);
        intent.putExtra("commId", commId);
        context.startActivity(intent);

    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        dataId = intent.getIntExtra("dataId", 0);
        dataType = intent.getStringExtra("dataType");
        commId = intent.getIntExtra("commId", 0);

        nowDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

        // Registration comes after dataId is read, so the sticky handler already sees the real id
        // when it decides whether to keep the posted bean.
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        idRv.setLayoutManager(layoutManager);
        // With no item animator, refreshData swaps grid cells in without the default change
        // animations.
        idRv.setItemAnimator(null);
        adapter = new NinePicsDetailAdapter(context);
        idRv.setAdapter(adapter);

        (mDialog = new VipOrAdDialog(context, R.style.Dialog, "解锁九宫格图片", "观看一次视频可解1次", R.mipmap.ad_book_bg) {
            // Each dialog button dismisses after acting: the dou button pays through useDou, the
            // video button runs an ad and then unlocks, and the VIP button opens the membership
            // screen.
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_yue_dou:
                        useDou();
                        dismiss();
                        break;
                    case R.id.tv_ad:
                        startAds();
                        dismiss();
                        break;
                    case R.id.tv_vip:


                        startActivity(new Intent(NinePicsListDetailActivity.this.context, HuiyuanActivity.class));

                        dismiss();
                        break;


                }
            }
        }).setDouNum("300");

    }

    /**
     * Download path once access is granted: save the images, then report colleTye 3.
     */
    private void startUse() {
        use();
        zan(3);
    }

    private void use() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", data.getId());
        // The analytics event goes out before the save call, with the item id as uid.
        UmUtils.eventStatistics(context, "BookDigest_Download_Success", map);

        CommonUtils.startUse(context, data.getTitile(), data.getImg());
    }

    /**
     * Pays with dou through the collection endpoint. The request itself carries colleTye 3 and
     * useDouDown 1, so on success only use() runs rather than startUse; on failure the loading
     * dialog is just closed.
     */
    private void useDou() {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", "" + data.getId());
        map.put("colleTye", "3");
        map.put("useDouDown", "1");

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int what, String response) {
                //加载成功
                stopDialog();
                use();
            }

            @Override
            public void onFailed(int what, String error) {
                stopDialog();
            }
        });
    }

    /**
     * After the ad finishes, the day's counter is written as 0 and the download starts. Watching
     * an ad therefore grants this one download, and the next tap without VIP opens the dialog
     * again.
     */
    private void startAds() {
        AdManager.loadExc(context, new OnAdFinishListener() {
            @Override
            public void adFinish() {
                SPStaticUtils.put("nine_split_" + nowDate, 0);
                startUse();
            }
        });
    }

    private void initShare() {
        dialogShare = new DialogShare(context) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The platform is picked from the tapped layout id, and shareWeb then sends with
                // that value.
                switch (v.getId()) {
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                }
                shareWeb();
            }
        };
        dialogShare.show(context);
    }

    private void shareWeb() {
        UMImage image = null;
        // The first ';'-separated image becomes the thumbnail; any exception here, such as a null
        // image string, falls back to the bundled share logo.
        try {
            image = new UMImage(this, data.getImg().split(";")[0]);
        } catch (Exception e) {
            image = new UMImage(context, R.mipmap.share_logo);
            e.printStackTrace();
        }
        String userId = (String) SPUtils.get(context, "userId", "");
        int did = data.getId();

        String tt = "";
        // tt is the first five lowercase hex characters of an MD5 over userId, the item id and a
        // fixed suffix; for userId "7" and item 42 the hashed text is "7421234".
        String mdRes = userId + did + "1234";
        String md5 = EncryptUtils.encryptMD5ToString(mdRes);
        if (!TextUtils.isEmpty(md5) && md5.length() > 5) {

            tt = md5.toLowerCase().substring(0, 5);
        }

        String webUrl = UrlRes2.HOME_URL + "/fx/data.html?uid=" + userId + "&did=" + did + "&dty=sc&tt=" + tt;

        UMWeb web = new UMWeb(webUrl);
        web.setTitle(data.getTitile());//标题
        web.setThumb(image);  //缩略图
        // Moments shares get a title and thumbnail but no description.
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(data.getTitile());//描述
        }

        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener).share();
    }

    /**
     * Only a completed share is reported, as colleTye 4; errors and cancels only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("platform = " + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            zan(4);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {

            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showShort("分享已取消");
        }
    };

    /**
     * Bound to the back button together with onClick, so a back tap runs onBackPressed here and
     * then finish in onClick.
     */
    public void onClcik(View view) {
        switch (view.getId()) {
            case R.id.id_img_back:
                this.onBackPressed();
                break;
        }
    }


    @Override
    protected void initData() {
        super.initData();

        // A bean delivered by the sticky event during initView is shown directly; otherwise the
        // item is fetched by dataId.
        if (data != null) {
            showData();
        } else {
            getdetail();
        }

    }

    private void showData() {
        zan(5, data);
        tvTitle.setText(data.getTitile());

        // The image field is a ';'-separated list; "a.jpg;b.jpg;c.jpg" yields three cells, filling
        // one row of the three-column grid.
        List<String> imglist = Arrays.asList(data.getImg().split(";"));
        adapter.refreshData(imglist);

        // Only agree == 1 shows the liked icon; any other value, including the -1 set on unlike,
        // shows the unliked one.
        if (data.getAgree() == 1) {
            ivLike.setImageResource(R.mipmap.nine_pic_like);
        } else {
            ivLike.setImageResource(R.mipmap.nine_pic_unlike);
        }

    }

    private void getdetail() {
        // The error callback is empty, so a failed fetch leaves data null, and onClick's guard
        // then ignores every action except back.
        CommonNetUtils.getDetail(context, "Split9DataType", "" + dataId, new OnGetDetailListener() {
            @Override
            public void onResult(SucaiBean sucaibean) {
                data = sucaibean;
                showData();
            }

            @Override
            public void onError(int what, String error) {

            }
        });
    }

    TextView tvTitle;

    public void onClick(View view) {
        // Until data is loaded, every tap except back is dropped, since each action reads data.
        if (data == null && view.getId() != R.id.id_img_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.id_img_back:

                finish();
                break;
            case R.id.ll_download:

                // A stored phone number is the login check for download and like; without one the
                // user is sent to log in.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(context);
                    return;
                }
                ClickUsePic();
                break;

            case R.id.ll_like:
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(context);
                    return;
                }
                zan(data, ivLike, null);
                break;

            case R.id.ll_share:
                initShare();

                break;
        }
    }

    private void ClickUsePic() {

        // VIP is stored as an int and only 1 counts; any other value falls through to the daily
        // counter.
        Object isVip = SPUtils.get(context, "user_vip_message_sp", 0);
        if ((int) isVip == 1) {
            startUse();
        } else {
            String key = "nine_split_" + nowDate;
            int num = SPStaticUtils.getInt(key, 0);
            // Example: with 2 stored under today's key, a tap stores 1 and downloads. At 0 the
            // unlock dialog opens instead, unless it is already showing.
            if (num == 0) {
                if (mDialog != null) {
                    if (!mDialog.isShowing()) {
                        mDialog.show(context);
                    }
                }
            } else {
                num--;
                SPStaticUtils.put("nine_split_" + nowDate, num);
                startUse();
            }
        }

    }




    /**
     * 点赞收藏转发
     */
    private void zan(int colleTye) {
        // Fire-and-forget report: colleTye picks the action, and both callbacks ignore the result.
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", "" + data.getId());
        map.put("colleTye", colleTye);

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int what, String response) {


            }

            @Override
            public void onFailed(int what, String error) {
            }
        });
    }

    /**
     * Toggles the like on the server and flips the local state only when the server answers with
     * code 0. Agree 1 becomes -1 with admireNum minus one; any other value becomes 1 with
     * admireNum plus one. A liked item with 10 likes thus becomes unliked with 9.
     */
    private void zan(final SucaiBean sucai, final ImageView iv, final TextView tvLikeNum) {
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("dataId", sucai.getId());
        map.put("colleTye", "1");
        String userId = (String) SPUtils.get(context, "userId", "");
        map.put("userId", userId);

        // Unlike zan(int), the map goes out as a JSON body that includes userId, and the request
        // is tagged with this activity.
        JSONObject jsstring = new JSONObject(map);

        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsstring)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null) {
                            if (baseRspBean.getCode() == 0) {
                                if (sucai.getAgree() == 1) {
                                    sucai.setAgree(-1);
                                    sucai.setAdmireNum(sucai.getAdmireNum() - 1);
                                    iv.setImageResource(R.mipmap.nine_pic_unlike);
                                } else {
                                    sucai.setAgree(1);
                                    sucai.setAdmireNum(sucai.getAdmireNum() + 1);
                                    iv.setImageResource(R.mipmap.nine_pic_like);
                                }
                                // Posts the updated bean on the default EventBus, where any
                                // subscriber for SucaiBean receives it.
                                EventBus.getDefault().post(sucai);

                                Map<String, Object> map = new HashMap<>();
                                map.put("uid", sucai.getId());

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show the response message; a non-zero code or an
                        // unparsable body changes nothing.
                        ToastUtils.showShort(response.message());
                    }

                });
    }


}
