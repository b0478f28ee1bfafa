/*
 * Shows one circle post in detail and lets the user act on it. The static starter puts a post id
 * and an optional comment id into the Intent. initView reads them back, and initData fetches the
 * post list filtered by that id and keeps its first entry in quanZiData. showData then fills the
 * views from quanZiData and wires the click handlers, which all read and update that same object,
 * so none of them is active before the fetch succeeds. Like and follow states change locally only
 * after their server calls succeed. The reply count follows the comment dialog's callback, and
 * share results come back through the UMShareListener field into onShareListener.
 */
package com.myapp.happy.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.base.BaseActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.bean.ShareBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetListener;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.JuBaoNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.listener.OnShareListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.myapp.happy.view.DialogShare;
import com.myapp.happy.view.NineGridTestLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuanZiDetailActivity extends BaseActivity {

    /**
     * Post id from the Intent; 0 when the extra is absent. It is sent as the MomentId filter and
     * is also the id handed to zan in initData.
     */
    private int momentId;
    /**
     * Comment id to open the comment dialog on; non-zero makes showData open the dialog as soon as
     * the post is shown. The comment button resets it to 0.
     */
    private int momentComId;

    ImageView ivHead;
    TextView tvName;
    ImageView ivSex;
    ImageView ivVip;
    TextView tvFocus;
    TextView tvLevel;
    TextView tvNick;
    TextView tvTime;
    TextView tvContent;
    JzvdStd videoplayer;
    NineGridTestLayout layoutNineGrid;
    TextView tvCopyNum;
    TextView tvZanNum;
    TextView tvPingLunNum;
    TextView tvShareNum;
    TextView tvDaShangNum;
    TextView tvExamine;
    LinearLayout llZan;
    LinearLayout llCopy;
    LinearLayout llPingLun;
    LinearLayout llShare;
    LinearLayout llDaShang;
    LinearLayout llJuBao;
    RelativeLayout rlContent;

    ImageView ivZan;

    private Context mContext;

    /**
     * The post being shown, or null until getQuanzi gets a non-empty list. Every handler set up in
     * showData reads and mutates this object, so the local like, follow and reply state lives
     * here.
     */
    private QuanziBean.Datas quanZiData;

    private DialogShare dialogShare;
    //分享对象  用于点赞
    private OnShareListener onShareListener;

    /**
     * Platform picked in the share dialog; shareWeb uses it both as the target and to decide
     * whether a description is added.
     */
    private SHARE_MEDIA share_media;

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {
            System.out.println("platform = " + platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (onShareListener != null) {
                onShareListener.onSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (onShareListener != null) {
                onShareListener.onFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (onShareListener != null) {
                onShareListener.onFailed();
            }
        }
    };

    /**
     * The extra keys must match those read in initView. Passing 0 as MomentComId opens the post
     * without the comment dialog.
     */
    public static void startActivity(Context mContext, int MomentId, int MomentComId) {
        Intent intent = new Intent(mContext, QuanZiDetailActivity.class);
        intent.putExtra("MomentId", MomentId);
        intent.putExtra("MomentComId", MomentComId);
        mContext.startActivity(intent);
    }

    @Override
    protected void initView() {
        mContext = this;
        Intent intent = getIntent();
        // Missing extras fall back to 0. For momentComId, 0 means no comment to jump to.
        momentId = intent.getIntExtra("MomentId", 0);
        momentComId = intent.getIntExtra("MomentComId", 0);

    }

    @Override
    protected void initData() {
        // The fetch runs asynchronously, so the zan call below is sent right away with a SucaiBean
        // that carries only the moment id, without waiting for the post to load.
        getQuanzi();

        SucaiBean bean = new SucaiBean();
        bean.setId(momentId);
        zan(5, bean);
    }

    /**
     * Asks for page 1 with a limit of 10, filtered by MomentId, and keeps only the first entry. On
     * an empty or unparsable list quanZiData stays null and nothing is drawn. The loading dialog
     * is closed on both success and failure.
     */
    private void getQuanzi() {
        showDialog("加载中");
        Map<String, Object> map = CommonData.getCommMap(context);
        map.put("page", 1);
        map.put("limit", 10);
        map.put("MomentId", momentId);

        OkGoUtils.post(context, UrlRes2.HOME_URL + UrlRes2.getMomentsList, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {
                stopDialog();
                List<QuanziBean.Datas> list = JsonUtil.parseJson(json, new TypeToken<List<QuanziBean.Datas>>() {
                }.getType());
                if (CommUtils.listNotEmpty(list)) {
                    quanZiData = list.get(0);
                    showData();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                stopDialog();
            }
        });
    }

    private void showData() {

        // Guard so showData is harmless before a successful fetch.
        if (quanZiData == null) return;

        // Levels up to 3 get the first badge with orange text and anything above gets the sixth
        // badge with white text. For example, level 3 uses my_lev_1 and level 4 uses my_lev_6.
        if (quanZiData.getEmpiricalLevel() <= 3) {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
        }
        tvLevel.setText(quanZiData.getEmpiricalDisname());


        // These three paths are captured here, so the copy handler uses the values present when
        // showData ran.
        String videoPath = quanZiData.getVideoPath();
        String images = quanZiData.getImages();
        String mp3Path = quanZiData.getMp3Path();

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                intent.putExtra("user_id", "" + quanZiData.getUserid());
                mContext.startActivity(intent);
            }
        });

        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the first non-empty media path in the order video, images, mp3, or an
                // empty string when there is none, together with the post text. A post with both a
                // video and images passes only the video path.
                if (!TextUtils.isEmpty(videoPath)) {
                    CommonUtils.startUse(mContext, quanZiData.getContent(), videoPath);
                } else if (!TextUtils.isEmpty(images)) {
                    CommonUtils.startUse(mContext, quanZiData.getContent(), images);
                } else if (!TextUtils.isEmpty(mp3Path)) {
                    CommonUtils.startUse(mContext, quanZiData.getContent(), mp3Path);
                } else
                    CommonUtils.startUse(mContext, quanZiData.getContent(), "");
            }
        });


        // Captured once per showData call for the initial label. The follow click and its success
        // callback branch on quanZiData.getFollowUser(), which the callback updates.
        final int followUser;
        //判断是否红名
        if (quanZiData.getIsVip() == 1) {//如果是vip
            tvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            ivVip.setVisibility(View.VISIBLE);
        } else {//不是VIP
            tvName.setTextColor(ColorUtils.getColor(R.color.black_light));
            ivVip.setVisibility(View.GONE);
        }
        //0-女,1-男
        if (quanZiData.getSex() == 1) {
            ivSex.setBackgroundResource(R.mipmap.square_nan);
        } else {
            ivSex.setBackgroundResource(R.mipmap.square_nv);
        }


        // The poster's numeric id is turned into a string, e.g. 42 becomes "42", to compare it
        // with the logged-in user's id; the follow button is hidden on the user's own post.
        if (TextUtils.equals(MyApplication.getInstance().getUserId_2(), quanZiData.getUserid() + "")) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }


        followUser = quanZiData.getFollowUser();
        // Treats 1 as followed; any other value shows the follow prompt.
        showFocus(followUser == 1 ? true : false);

        String userRank = quanZiData.getUserRank();
        if (!TextUtils.isEmpty(userRank)) {
            tvNick.setText(userRank);
        } else {
            tvNick.setText("");
        }

        int admireNum = quanZiData.getAdmireNum();
        int shareNum = quanZiData.getShareNum();
        int replyNum = quanZiData.getReplyNum();

        tvZanNum.setText(admireNum + "");
        tvPingLunNum.setText(replyNum + "");
        tvShareNum.setText(shareNum + "");

        // options is built here but never applied to a request in this method; only options1 is
        // applied below.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH);

        // The avatar is cropped to a circle and skips the disk cache.
        RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(quanZiData.getHeadImg()).apply(options1).into(ivHead);


        if (TextUtils.isEmpty(quanZiData.getUserName())) {
            tvName.setText("佚名");
        } else {
            tvName.setText(quanZiData.getUserName());
        }


        if (quanZiData.getAgree() == 1) {
            ivZan.setBackgroundResource(R.mipmap.zan_success);
        } else {
            ivZan.setBackgroundResource(R.mipmap.zan);
        }


        tvTime.setText(quanZiData.getTimeStr());
        tvContent.setText(quanZiData.getContent());


        // Media precedence matches the copy handler: a video shows the player, images show the
        // nine-grid, and an mp3 or no media hides both.
        if (!TextUtils.isEmpty(videoPath)) {//有视频
            layoutNineGrid.setVisibility(View.GONE);
            videoplayer.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            // Only the first ";"-separated entry is played.
            String[] ss = videoPath.split(";");

            videoplayer.setUp(ss[0], "", 0);
            // The cover image URL is derived from the video URL by replacing ".mp4" with "_0.jpg",
            // e.g. "a/b.mp4" becomes "a/b_0.jpg". A URL without ".mp4" is used unchanged.
            String s = ss[0].replace(".mp4", "_0.jpg");
            Glide.with(mContext).load(s).into(videoplayer.thumbImageView);
        } else if (!TextUtils.isEmpty(images)) {//有图片
            layoutNineGrid.setVisibility(View.VISIBLE);
            videoplayer.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(mp3Path)) {
            layoutNineGrid.setVisibility(View.GONE);
            videoplayer.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        } else {//都没有
            layoutNineGrid.setVisibility(View.GONE);
            videoplayer.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        }

        List<String> list = new ArrayList<>();
        // Any non-null images string, empty included, is split on ";" and given to the grid. Only
        // null hides the grid here, on top of the visibility chosen above.
        if (quanZiData.getImages()!=null) {
            String[] ss = quanZiData.getImages().split(";");
            for (int i = 0; i < ss.length; i++) {
                list.add(ss[i]);
            }
            layoutNineGrid.setUrlList(list);
        } else {
            layoutNineGrid.setVisibility(View.GONE);
        }



        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = CommonData.getCommMap(mContext);
                // Sends the poster id and a direction, e.g. "42;1" to follow and "42;-1" to
                // unfollow, picked from the current local follow flag.
                if (quanZiData.getFollowUser() == 1) {
                    map.put("Data", quanZiData.getUserid() + ";-1");
                } else {
                    map.put("Data", quanZiData.getUserid() + ";1");
                }
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String json) {
                        //刷新
                        if (quanZiData.getFollowUser() == 1) {
                            quanZiData.setFollowUser(0);
                        } else {
                            quanZiData.setFollowUser(1);
                        }
                        showFocus(quanZiData.getFollowUser() == 1 ? true : false);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });

            }
        });

        //点赞
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty stored phone number counts as logged out and opens the login screen
                // instead of liking.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(mContext);
                    return;
                }
                Map<String, Object> map = CommonData.getCommMap(mContext);
                map.put("momId", quanZiData.getId());
                if (quanZiData.getAgree() == 1) {//点赞了
                    // cType -1 withdraws an existing like and 1 adds one, chosen from the local
                    // agree flag.
                    map.put("cType", -1);
                } else {//没有点赞
                    map.put("cType", 1);
                }
                // This request posts the map as a JSON body through OkGo directly, unlike the
                // other calls here, which go through OkGoUtils.
                JSONObject object = new JSONObject(map);
                OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.momentsCollection).tag(this)
                        .upJson(object)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("点赞圈子", response.body());
                                BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                                // The local state changes only when the body parses and its code
                                // is 0. For example, an agreed post with 7 likes becomes not
                                // agreed with 6, and the icon and count follow.
                                if (baseBean != null && baseBean.getCode() == 0) {
                                    int admireNum;
                                    if (quanZiData.getAgree() == 1) {
                                        quanZiData.setAgree(0);
                                        admireNum = quanZiData.getAdmireNum() - 1;
                                        quanZiData.setAdmireNum(admireNum);
                                        ivZan.setBackgroundResource(R.mipmap.zan);
                                    } else {
                                        quanZiData.setAgree(1);
                                        admireNum = quanZiData.getAdmireNum() + 1;
                                        quanZiData.setAdmireNum(admireNum);
                                        ivZan.setBackgroundResource(R.mipmap.zan_success);
                                    }
                                    tvZanNum.setText(admireNum + "");
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }
                        });
            }
        });

        //评论
        llPingLun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(mContext);
                    return;
                }

                // Clearing the target comment makes showPingLun use the constructor without a
                // comment id.
                momentComId = 0;
                showPingLun();
            }
        });

        //分享
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the share page URL from the post id and the "qz" type; the post text
                // becomes the share description.
                String url = CommUtils.getShareWebUrl(quanZiData.getId(), "qz");
                final ShareBean shareBean = new ShareBean(url, "示例应用", quanZiData.getContent(), quanZiData.getId());
                initShare(shareBean, new OnShareListener() {
                    @Override
                    public void onSuccess() {
                        // A completed share is recorded by zan with type 4. A failed or cancelled
                        // share records nothing.
                        zan(shareBean, 4);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });

        llDaShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(mContext);
                    return;
                }

                CommonNetUtils.getGiftConfig(mContext, new DaShangNetListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void daShang(GiftBean giftBean) {
                        // Sends one unit of the chosen gift to the poster. On success it shows a
                        // toast and reloads the user's own data.
                        Map<String, Object> map = CommonData.getCommMap(mContext);
                        map.put("toUserId", quanZiData.getUserid());
                        map.put("giftId", giftBean.getId());
                        map.put("giftNum", "1");
                        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, map, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int code, String json) {
                                ToastUtils.showShort("打赏成功");
                                //获取个人信息
                                CommonNetUtils.getUserData(mContext);
                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }
                        });


                    }
                });
            }
        });

        llJuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonNetUtils.getJuBaoData(mContext, new JuBaoNetListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void juBao(String content) {
                        // Reports the post by its id as a string, with the reason text picked in
                        // the report dialog. The result is not acted on.
                        CommonNetUtils.report(mContext, content, quanZiData.getId() + "", new CommonNetListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed() {

                            }
                        });
                    }

                    @Override
                    public void onFailed() {

                    }
                });
            }
        });


        // Opening the dialog here, after quanZiData is set, is what lets a non-zero comment id
        // from the Intent land directly in the comments.
        if (momentComId != 0) {
            showPingLun();
        }

    }

    /**
     * Needs quanZiData to be non-null, since both branches read its id and reply count.
     */
    private void showPingLun() {
        DialogQuanziPinglun popupWindow;

        if (momentComId != 0) {
            // With a target comment, the dialog also gets momentComId. In both branches the count
            // callback keeps the model and the reply label in step.
            popupWindow = new DialogQuanziPinglun(mContext, quanZiData.getId(), this, quanZiData.getReplyNum(), momentComId, new OnCountChangedLister() {
                @Override
                public void onCountChange(int count) {
                    quanZiData.setReplyNum(count);
                    tvPingLunNum.setText("" + count);
                }
            });
        } else {
            popupWindow = new DialogQuanziPinglun(mContext, quanZiData.getId(), this, quanZiData.getReplyNum(), new OnCountChangedLister() {
                @Override
                public void onCountChange(int count) {
                    quanZiData.setReplyNum(count);
                    tvPingLunNum.setText("" + count);
                }
            });
        }

        // A fresh dialog is built on each call, so the isShowing check only guards that new
        // instance.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.show(mContext);
        }
    }

    /**
     * 添加收藏
     */
    private void zan(ShareBean shareBean, int colleTye) {
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("dataId", shareBean.getId());
        map.put("colleTye", colleTye);
        map.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.collectionData, map, new MyNetWorkListener() {
            @Override
            public void onSuccess(int code, String json) {

            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    /**
     * Stores the listener for shareListener, then shows a dialog whose buttons each pick a
     * platform before calling shareWeb with the same bean.
     */
    private void initShare(final ShareBean shareBean, OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        dialogShare = new DialogShare(mContext) {
            @Override
            public void onClick(View v) {
                // The parent handler runs first. Any other view id leaves share_media at its
                // earlier value before shareWeb runs.
                super.onClick(v);
                switch (v.getId()) {
                    case R.id.id_layout_share_friend:
                        share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.id_layout_share_qq_zone:
                        share_media = SHARE_MEDIA.QZONE;
                        break;
                    case R.id.id_layout_share_weixin:
                        share_media = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.id_layout_share_qq:
                        share_media = SHARE_MEDIA.QQ;
                        break;
                }
                shareWeb(shareBean);

            }
        };
        dialogShare.show(mContext);
    }


    //分享网页
    private void shareWeb(ShareBean shareBean) {

        UMImage thumb;
        // If building the thumbnail from the icon URL throws, the bundled share logo is used
        // instead.
        try {
            thumb = new UMImage(this, shareBean.getIconUrl());
        } catch (Exception e) {
            thumb = new UMImage(mContext, R.mipmap.share_logo);
            e.printStackTrace();
        }
        UMWeb web = new UMWeb(shareBean.getUrl());
        web.setTitle(shareBean.getTitle());//标题
        web.setThumb(thumb);  //缩略图

        //微信朋友圈不支持描述
        if (share_media != SHARE_MEDIA.WEIXIN_CIRCLE) {
            web.setDescription(shareBean.getDesc());//描述
        }
        // The share result is delivered to shareListener, which forwards it to the listener stored
        // by initShare.
        new ShareAction(this)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(shareListener)
                .share();
    }

    /**
     * true shows the followed label, false shows the follow prompt.
     */
    private void showFocus(boolean b) {
        if (b) {
            tvFocus.setText("已关注");
        } else {
            tvFocus.setText("+关注");
        }
    }

    /**
     * Only the back icon is handled; it closes the screen.
     */
    public void onClcik(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getResourceId() {
        // Layout that supplies the views used by showData.
        return R.layout.activity_quan_zi_detail;
    }
}
