/*
 * Turns a list of feed items into rows of three kinds: ad rows, one header row of shortcut grids,
 * and user post rows. attachLayoutRes picks the layout for each view type, and toBindViewHolder
 * fills the views for the same type numbers, so the two switches must stay in step. Ad rows place
 * an SDK-built view into a container. The header builds a fixed set of twelve tiles, plus a label
 * grid from the list given to setBanner. Post rows show the item's QuanziBean.Datas and attach
 * handlers that call the server, then change the bean and the captured views in place. Several
 * actions first check the stored "phone_number" as a login test, and requests for sharing go out
 * through the listener set by setOnClickShareListener.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.ChatSkillListActivity;
import com.myapp.happy.activity.FriendWenAnActivity;
import com.myapp.happy.activity.GoldenSentenceLabelActivity;
import com.myapp.happy.activity.GoldenTypeListActivity;
import com.myapp.happy.activity.HuaTiTaoLunListActivity;
import com.myapp.happy.activity.HuaYangWenZiActivity;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.activity.MyYueDouActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.activity.NinePicsTypeListActivity;
import com.myapp.happy.activity.PublishNineTextActivity;
import com.myapp.happy.activity.PublishWenConfigListActivity;
import com.myapp.happy.activity.RadioDetailActivity;
import com.myapp.happy.activity.RankActivity;
import com.myapp.happy.activity.WechatHongBaoListActivity;
import com.myapp.happy.activity.WenAnActivity;
import com.myapp.happy.activity.WenAnOldActivity;
import com.myapp.happy.activity.ZuoZheCenterActivity;
import com.myapp.happy.activity.my.JfscActivity;
import com.myapp.happy.activity.tiktok.TikTokNewActivity;
import com.myapp.happy.bean.BaseBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.QuanziBean;
import com.myapp.happy.bean.ShareBean;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.http.CommonNetListener;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.JuBaoNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.listener.OnClickShareListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogQuanziPinglun;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.NineGridTestLayout;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class QuanziAdAdapter extends BaseAdListAdapter {

    /**
     * Replaced by a new dialog on every comment click in a post row, so only the latest dialog is
     * kept here.
     */
    private DialogQuanziPinglun mCommentDg;
    private Activity mActivity;
    private DialogSureCancel dialogSureCancel;
    private OnClickShareListener onClickShareListener;
    /**
     * A value of 1 hides the follow button on every post row; any other value, including the
     * default 0, shows it except on the current user's own posts.
     */
    private int uType = 0;

    /**
     * mContext goes to the base class and is used for Glide, intents and network calls. mActivity
     * is kept for ad binding and the comment dialog, which take an Activity.
     */
    public QuanziAdAdapter(Context mContext, Activity mActivity) {
        super(mContext);
        this.mActivity = mActivity;

        // Built once per adapter with a fixed title and message, and its right button hidden.
        dialogSureCancel = new DialogSureCancel(mActivity);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);
    }

    /**
     * When this is null or empty, the header's label grid gets no adapter at all.
     */
    private List<GiftBean> bannerList;

    /**
     * Only position 0 is rebound, so the new banner list appears only when the header item (type
     * 20) sits at position 0; any other header position shows it on its next ordinary bind.
     */
    public void setBanner(List<GiftBean> bannerList) {
        this.bannerList = bannerList;
        notifyItemChanged(0);
    }

    /**
     * Sets no notify call, so rows already on screen keep their follow button state until they are
     * bound again.
     */
    public void setType(int type) {
        this.uType = type;
    }

    /**
     * Picks the branch by view type; the types match those in attachLayoutRes (1–6, 8, 9, 10 are
     * ads, 20 is the header, 0 and anything else use the post layout).
     */
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean data) {
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                // Types 1 to 6 share one path: the express ad object stored on the item supplies a
                // view that is moved into this row's container.
                TTNativeExpressAd nativeExpressAd = mData.get(position).getTtFeedAd();
                ViewGroup expressAdContainer = holder.getView(R.id.express_ad_container);
                // Called before the container null check, so binding runs even when the layout has
                // no ad container.
                CsjAdvertisingUtils.bindData(holder, nativeExpressAd, mActivity);
                if (expressAdContainer != null) {
                    View expressAdView = nativeExpressAd.getExpressAdView();
                    if (expressAdView != null) {
                        // Clear the recycled container first. If the ad view still has a parent,
                        // it is detached from that parent before being added here.
                        expressAdContainer.removeAllViews();
                        ViewParent parent = expressAdView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(expressAdView);
                            parent = null;
                        }
                        // parent is reset to null after the detach, so the add-and-render step
                        // runs both for a view that never had a parent and for one just removed
                        // from a recycled row. A parent that is not a ViewGroup stays non-null,
                        // and the view is then not added.
                        if (parent == null) {
                            expressAdContainer.addView(expressAdView);
                            // render runs after each add, so every rebind of this row renders the
                            // ad again.
                            nativeExpressAd.render();
                        }
                    }
                }
                break;

            case 20:
                RecyclerView topRv = holder.getView(R.id.top_rv);
                RecyclerView topRvType = holder.getView(R.id.top_rv_type);

                // The label grid uses 3 columns and gets a fresh GoldenTypeAdapter on each bind;
                // the shortcut grid below uses 4 columns, so its twelve tiles fill three rows.
                if (bannerList != null && bannerList.size() > 0) {
                    topRvType.setLayoutManager(new GridLayoutManager(mContext, 3));
                    GoldenTypeAdapter goldenTypeAdapter = new GoldenTypeAdapter(mContext);
                    topRvType.setAdapter(goldenTypeAdapter);
                    goldenTypeAdapter.refreshData(bannerList);
                    goldenTypeAdapter.setOnClickListener(new BaseAdapter.setItemOnClickListener<GiftBean>() {
                        @Override
                        public void onClick(GiftBean giftBean, int i) {
                            // The numeric id is turned into a string by concatenation, e.g. id 12
                            // is passed as "12".
                            GoldenSentenceLabelActivity.startActivity(mContext, giftBean.getDisName(), giftBean.getId() + "");
                        }
                    });
                }
                View tv_more = holder.getView(R.id.tv_more);
                tv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext,GoldenTypeListActivity.class));
                    }
                });
                topRv.setLayoutManager(new GridLayoutManager(mContext, 4));

                // Rebuilt on every bind. The click handler below matches tiles by exact title
                // text, so a title changed here needs the same change in the handler, and a title
                // with no matching branch does nothing when tapped.
                List<SquareTopBean> topList = new ArrayList<>();
                topList.add(new SquareTopBean("文案", R.mipmap.square_top_wenan));
                topList.add(new SquareTopBean("文案合集", R.mipmap.square_top_wenan_heji));
                topList.add(new SquareTopBean("朋友圈文案", R.mipmap.square_top_friemds));
                topList.add(new SquareTopBean("九宫格文案", R.mipmap.square_top_jiu_gong_ge_wen_an));
                topList.add(new SquareTopBean("朋友圈潮图", R.mipmap.square_top_beijingtu));
                topList.add(new SquareTopBean("发文配图", R.mipmap.square_top_fawenpeitu));
                topList.add(new SquareTopBean("红包封面", R.mipmap.square_top_hongbaofengmian));
                topList.add(new SquareTopBean("花样文字", R.mipmap.square_top_huayangwenzi));
                topList.add(new SquareTopBean("聊天话术", R.mipmap.square_top_liaotianhuashu));
                topList.add(new SquareTopBean("话题广场", R.mipmap.square_top_huatitaolun));
                topList.add(new SquareTopBean("九宫格文字", R.mipmap.square_top_jiugonggewenzi));
                topList.add(new SquareTopBean("作者中心", R.mipmap.square_top_chengweizuozhe));

                SquareTopAdapter squareTopAdapter = new SquareTopAdapter(mContext, topList);
                topRv.setAdapter(squareTopAdapter);
                squareTopAdapter.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(int pos) {
                        // Read on each click, not at bind time, so a login made after binding is
                        // seen; an empty value sends the gated tiles to the login screen instead.
                        String phoneNum = SPStaticUtils.getString("phone_number", "");
                        // pos indexes the topList built in this bind, which is also the list
                        // handed to SquareTopAdapter.
                        SquareTopBean bean = topList.get(pos);
                        if (TextUtils.equals(bean.getTitle(), "悦图电台")) {
                            ActivityUtils.startActivity(new Intent(mContext, RadioDetailActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "排行榜")) {
                            ActivityUtils.startActivity(new Intent(mContext, RankActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "邀请好友")) {
                            if (onClickShareListener != null) {

                                String tuiGuangUrl = CommUtils.getTuiGuangUrl();
                                // Share code 1 carries the promotion URL; nothing happens when no
                                // share listener is set.
                                onClickShareListener.onClick(1, new ShareBean(tuiGuangUrl, "悦图文案", "悦图文案"));

                            }
                        } else if (TextUtils.equals(bean.getTitle(), "我的悦豆")) {//我的悦豆
                            if (TextUtils.isEmpty(phoneNum)) {
                                NewLoginActivity.start(mContext);
                            } else {
                                ActivityUtils.startActivity(new Intent(mContext, MyYueDouActivity.class));
                            }
                        } else if (TextUtils.equals(bean.getTitle(), "领取悦豆")) {//领取悦豆
                            if (onClickShareListener != null) {
                                // Code 8 is sent with no ShareBean; what it does is up to the
                                // share listener.
                                onClickShareListener.onClick(8, null);
                            }
                        } else if (TextUtils.equals(bean.getTitle(), "悦豆铺子")) {//悦豆铺子
                            if (TextUtils.isEmpty(phoneNum)) {
                                NewLoginActivity.start(mContext);
                            } else {
                                ActivityUtils.startActivity(new Intent(mContext, JfscActivity.class));
                            }
                        } else if (TextUtils.equals(bean.getTitle(), "文案合集")) {
                            ActivityUtils.startActivity(new Intent(mContext, WenAnActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "九宫格文案")) {
                            ActivityUtils.startActivity(new Intent(mContext, NinePicsTypeListActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "文案")) {
                            ActivityUtils.startActivity(new Intent(mContext, WenAnOldActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "朋友圈文案")) {//朋友圈文案
                            ActivityUtils.startActivity(new Intent(mContext, FriendWenAnActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "朋友圈潮图")) {//朋友圈潮图
                            ActivityUtils.startActivity(new Intent(mContext, TikTokNewActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "发文配图")) {//发文配图
                            ActivityUtils.startActivity(new Intent(mContext, PublishWenConfigListActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "九宫格文字")) {//九宫格文字
                            ActivityUtils.startActivity(new Intent(mContext, PublishNineTextActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "红包封面")) {//红包封面
                            ActivityUtils.startActivity(new Intent(mContext, WechatHongBaoListActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "聊天话术")) {//聊天话术
                            ActivityUtils.startActivity(new Intent(mContext, ChatSkillListActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "话题广场")) {//话题广场
                            ActivityUtils.startActivity(new Intent(mContext, HuaTiTaoLunListActivity.class));
                        } else if (TextUtils.equals(bean.getTitle(), "作者中心")) {//作者中心
                            ActivityUtils.startActivity(new Intent(mContext, ZuoZheCenterActivity.class));

                        } else if (TextUtils.equals(bean.getTitle(), "花样文字")) {//花样文字
                            ActivityUtils.startActivity(new Intent(mContext, HuaYangWenZiActivity.class));
                        }
                    }
                });
                break;

            case 8:
                // Type 8 holds a ready-made NativeExpressADView on the item rather than an object
                // that produces one.
                NativeExpressADView adView = mData.get(position).getAdView();
                ViewGroup expressContainer = holder.getView(R.id.express_ad_container);

                // If the container already shows this exact view, the method returns, so scrolling
                // back to the row does not remove, re-add and render the ad again.
                if (expressContainer.getChildCount() > 0 && expressContainer.getChildAt(0) == adView) {
                    return;
                }

                if (expressContainer.getChildCount() > 0) {
                    expressContainer.removeAllViews();
                }

                // A view still attached to an earlier row must be detached first, because Android
                // throws when a view that has a parent is added to another one.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }

                expressContainer.addView(adView);
                adView.render();
                break;

            case 9://快手
                addKsXinXiAd(holder, position);
                break;
            case 10://百度
                addBDXinXiAd(holder, position);
                break;

            case 0:

                TextView tv = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                JzvdStd videoplayer = holder.getView(R.id.videoplayer);
                NineGridTestLayout nineGridTestLayout = holder.getView(R.id.layout_nine_grid);

                ImageView headImg = holder.getView(R.id.head);
                ImageView ivSex = holder.getView(R.id.iv_sex);
                ImageView ivVip = holder.getView(R.id.iv_vip);
                TextView tvFocus = holder.getView(R.id.tv_focus);
                TextView tvNick = holder.getView(R.id.tv_nick);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvLevel = holder.getView(R.id.tv_level);
                RelativeLayout rlVideo = holder.getView(R.id.rl_content);

                LinearLayout llZan = holder.getView(R.id.ll_zan);
                ImageView ivZan = holder.getView(R.id.iv_zan);
                TextView tvZanNum = holder.getView(R.id.tv_zan_num);
                LinearLayout llPinglun = holder.getView(R.id.ll_pinglun);
                TextView tvPingLunNum = holder.getView(R.id.tv_pinglun_num);
                LinearLayout llCopy = holder.getView(R.id.ll_copy);
                TextView tvCopyNum = holder.getView(R.id.tv_copy_num);

                LinearLayout llDashang = holder.getView(R.id.ll_dashang);
                TextView tvDashang = holder.getView(R.id.tv_dashang_num);
                LinearLayout llShare = holder.getView(R.id.ll_share);
                TextView tvShare = holder.getView(R.id.tv_share_num);
                LinearLayout llJubao = holder.getView(R.id.ll_jubao);

                QuanziBean.Datas quanZiData = mData.get(position).getQuanZiData();
                // A row with no post data returns early, so a recycled view keeps whatever the
                // previous binding left in it.
                if (quanZiData == null) return;

                // These three paths decide both the media shown and what the copy action passes
                // on, with video first, then images, then audio.
                String videoPath = quanZiData.getVideoPath();
                String images = quanZiData.getImages();
                String mp3Path = quanZiData.getMp3Path();

                headImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomeActivity.class);
                        // The author id is passed as a string extra "user_id", e.g. 42 becomes
                        // "42".
                        intent.putExtra("user_id", quanZiData.getUserid() + "");
                        mContext.startActivity(intent);
                    }
                });
                llCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first non-empty path wins: a post with both a video and images
                        // passes only the video path; a post with none passes an empty string
                        // together with its text.
                        if (!TextUtils.isEmpty(videoPath)) {
                            CommonUtils.startUse(mContext, quanZiData.getContent(), videoPath);
                        } else if (!TextUtils.isEmpty(images)) {
                            CommonUtils.startUse(mContext, quanZiData.getContent(), images);
                        } else if (!TextUtils.isEmpty(mp3Path)) {
                            CommonUtils.startUse(mContext, quanZiData.getContent(), mp3Path);
                        } else {
                            CommonUtils.startUse(mContext, quanZiData.getContent(), "");
                        }
                    }
                });
                // VIP posts (isVip 1) get a red name and a visible badge; every other value resets
                // both, which matters for recycled rows.
                if (quanZiData.getIsVip() == 1) {
                    tvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
                    ivVip.setVisibility(View.VISIBLE);
                } else {
                    tvName.setTextColor(ColorUtils.getColor(R.color.black_light));
                    ivVip.setVisibility(View.GONE);
                }
                // Only 1 selects the first icon; 0 or any other value selects the second one.
                if (quanZiData.getSex() == 1) {
                    ivSex.setBackgroundResource(R.mipmap.square_nan);
                } else {
                    ivSex.setBackgroundResource(R.mipmap.square_nv);
                }

                String userId = MyApplication.getInstance().getUserId_2();
                // The user id is compared as a string with the post's numeric id plus "", so "42"
                // matches user id 42.
                if (uType == 1) {//此类型不显示关注按钮
                    tvFocus.setVisibility(View.GONE);
                } else if (TextUtils.equals(userId, quanZiData.getUserid() + "")) {
                    tvFocus.setVisibility(View.GONE);
                } else {
                    tvFocus.setVisibility(View.VISIBLE);
                }
                // This value is captured by the follow click handler; after a successful request
                // the bean is flipped and the row is rebound, so the next bind captures the new
                // state and the next tap sends the opposite request.
                int followUser = quanZiData.getFollowUser();//关注用户的情况：1：已关注
                if (followUser == 1) {
                    tvFocus.setText("已关注");
                    tvFocus.setSelected(true);
                } else {
                    tvFocus.setSelected(false);
                    tvFocus.setText("+关注");
                }
                // 等级
                if (quanZiData.getEmpiricalLevel() <= 3) {
                    tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
                    tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));

                } else {
                    tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
                    tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
                }
                tvLevel.setText(quanZiData.getEmpiricalDisname());

                String userRank = quanZiData.getUserRank();
                // An empty rank clears the text, so a recycled row never shows the previous post's
                // rank.
                if (!TextUtils.isEmpty(userRank)) {
                    tvNick.setText(userRank);
                } else {
                    tvNick.setText("");
                }
                int admireNum = quanZiData.getAdmireNum();//点赞数量
                int shareNum = quanZiData.getShareNum();//分享数量
                int replyNum = quanZiData.getReplyNum(); //评论数量
                holder.setText(R.id.tv_zan_num, admireNum + "");
                // The tag marks which post this row currently shows. The like callback checks it
                // before touching the captured views, so a row recycled for another post in the
                // meantime is left alone.
                tvZanNum.setTag(quanZiData);
                holder.setText(R.id.tv_pinglun_num, replyNum + "");
                holder.setText(R.id.tv_share_num, shareNum + "");

                RequestOptions headImgOptions = new RequestOptions().centerCrop()
                        .placeholder(R.mipmap.hb1).error(R.mipmap.hb1)
                        .priority(Priority.HIGH);
                // The avatar is circle-cropped with disk caching turned off, so each load comes
                // from the memory cache or the network.
                RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext).load(quanZiData.getHeadImg()).apply(options).into(headImg);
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

                tv.setText(quanZiData.getContent());

                // Only the first ";"-separated video is played, and its thumbnail URL is made by
                // swapping ".mp4" for "_0.jpg". For example "a/b.mp4;c.mp4" plays "a/b.mp4" with
                // thumbnail "a/b_0.jpg"; a path without ".mp4" uses the video URL itself as the
                // thumbnail.
                if (!TextUtils.isEmpty(videoPath)) {//视频
                    nineGridTestLayout.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.VISIBLE);
                    rlVideo.setVisibility(View.VISIBLE);

                    String[] split = videoPath.split(";");
                    videoplayer.setUp(split[0], "", 0);
                    String ss = split[0].replace(".mp4", "_0.jpg");
                    Glide.with(mContext).load(ss).into(videoplayer.thumbImageView);
                } else if (!TextUtils.isEmpty(images)) {//图片

                    List<String> list = new ArrayList<>();
                    if (quanZiData.getImages() != null) {
                        // Each ";"-separated entry becomes one grid image, e.g. "x.jpg;y.jpg"
                        // gives two cells.
                        String[] split = quanZiData.getImages().split(";");
                        for (int i = 0; i < split.length; i++) {
                            list.add(split[i]);
                        }
                        nineGridTestLayout.setUrlList(list);
                    }

                    nineGridTestLayout.setVisibility(View.VISIBLE);
                    videoplayer.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.GONE);

                } else {//文字
                    // Text-only posts hide all three media views, so a recycled row does not keep
                    // showing an earlier post's images or video.
                    nineGridTestLayout.setVisibility(View.GONE);
                    videoplayer.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.GONE);
                }
                tvFocus.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Map<String, Object> commMap = CommonData.getCommMap(mContext);
                        // The request body is "<userid>;-1" to unfollow an author already followed
                        // (followUser 1), and "<userid>;1" to follow in any other case.
                        if (followUser == 1) {
                            commMap.put("Data", quanZiData.getUserid() + ";-1");
                        } else {
                            commMap.put("Data", quanZiData.getUserid() + ";1");
                        }
                        OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, commMap, new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int msg, String s) {
                                if (followUser == 1) {
                                    quanZiData.setFollowUser(0);
                                } else {
                                    quanZiData.setFollowUser(1);
                                }
                                // The position is read when the response arrives, so the refresh
                                // goes to wherever the row sits at that moment.
                                notifyItemChanged(holder.getAdapterPosition());
                            }

                            @Override
                            public void onFailed(int msg, String error) {
                            }
                        });
                    }
                });


                llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking requires a stored phone number; without one the login screen
                        // opens and no request is sent.
                        String phoneNum = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(phoneNum)) {
                            NewLoginActivity.start(mContext);
                        } else {
                            Map<String, Object> commMap = CommonData.getCommMap(mContext);
                            commMap.put("momId", quanZiData.getId());
                            if (quanZiData.getAgree() == 1) {
                                // cType -1 asks to remove the like and 1 asks to add it, based on
                                // the bean's agree state at the time of the tap.
                                commMap.put("cType", -1);
                            } else {
                                commMap.put("cType", 1);
                            }
                            JSONObject jsonObject = new JSONObject(commMap);
                            OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.momentsCollection)
                                    .tag(this)
                                    .upJson(jsonObject)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.e("点赞圈子", response.body());
                                            BaseBean baseBean = JsonUtil.parseJson(response.body(), BaseBean.class);
                                            // A code of 0 counts as success. The like state and
                                            // count are then set locally to match the request, with no refetch. For
                                            // example, 5 likes become 4 on unlike, or 6 on like.
                                            if (baseBean != null && baseBean.getCode() == 0) {
                                                // Both the current agree state and the cType that
                                                // was sent must match, so one tap changes the count
                                                // at most once. Two quick taps both send cType 1:
                                                // the first response sets agree to 1 and adds one,
                                                // and the second then matches neither branch, so the
                                                // count is not raised twice.
                                                if (quanZiData.getAgree() == 1 && commMap.get("cType").equals(-1)) {//已点赞
                                                    quanZiData.setAgree(0);
                                                    int admireNum = quanZiData.getAdmireNum();//点赞数量
                                                    // zanNumFinal is an adapter field used only as a
                                                    // holding value between reading and writing the
                                                    // count inside this callback.
                                                    zanNumFinal = admireNum;
                                                    zanNumFinal--;
                                                    quanZiData.setAdmireNum(zanNumFinal);
                                                    if (tvZanNum.getTag() == quanZiData) ivZan.setBackgroundResource(R.mipmap.zan);
                                                } else if (quanZiData.getAgree() != 1 && commMap.get("cType").equals(1)) {//未点赞
                                                    quanZiData.setAgree(1);
                                                    int admireNum = quanZiData.getAdmireNum();//点赞数量
                                                    zanNumFinal = admireNum;
                                                    zanNumFinal++;
                                                    quanZiData.setAdmireNum(zanNumFinal);
                                                    if (tvZanNum.getTag() == quanZiData) ivZan.setBackgroundResource(R.mipmap.zan_success);
                                                }
                                                // Updates the views captured at bind time, if they
                                                // still show this post, rather than rebinding the row.
                                                if (tvZanNum.getTag() == quanZiData) tvZanNum.setText(quanZiData.getAdmireNum() + "");
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                        }
                                    });
                        }
                    }
                });
                llPinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phoneNum = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(phoneNum)) {
                            NewLoginActivity.start(mContext);
                        } else {
                            // A new dialog is created on each tap, starting from the post's
                            // current reply count. Its count callback writes the new number into
                            // the bean and into the comment count view captured at bind time.
                            mCommentDg = new DialogQuanziPinglun(mContext, quanZiData.getId(), mActivity, quanZiData.getReplyNum(), new OnCountChangedLister() {
                                @Override
                                public void onCountChange(int num) {
                                    quanZiData.setReplyNum(num);
                                    tvPingLunNum.setText(num + "");
                                }
                            });
                            // show is called only when the dialog is not already showing.
                            if (mCommentDg != null && !mCommentDg.isShowing()) {
                                mCommentDg.show(mActivity);
                            }
                        }
                    }
                });
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickShareListener != null) {
                            // Share code 2 carries a web URL built from the post id and the "qz"
                            // kind, with the post text as the description.
                            String url = CommUtils.getShareWebUrl(quanZiData.getId(), "qz");
                            onClickShareListener.onClick(2, new ShareBean(url, "悦图文案", quanZiData.getContent(), quanZiData.getId()));
                        }
                    }
                });
                llDashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tipping needs a login. The gift list is fetched first, and only the gift
                        // picked in daShang triggers a request to send one unit of it to the
                        // post's author.
                        String phoneNum = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(phoneNum)) {
                            NewLoginActivity.start(mContext);
                        } else {
                            CommonNetUtils.getGiftConfig(mContext, new DaShangNetListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onFailed() {

                                }

                                @Override
                                public void daShang(GiftBean giftBean) {
                                    Map<String, Object> commMap = CommonData.getCommMap(mContext);
                                    commMap.put("toUserId", quanZiData.getUserid());
                                    commMap.put("giftId", giftBean.getId());
                                    commMap.put("giftNum", "1");
                                    OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, commMap, new MyNetWorkListener() {
                                        @Override
                                        public void onSuccess(int msg, String s) {

                                            // On success a toast is shown and the user data is
                                            // reloaded, which picks up the new balance; failures
                                            // are ignored without a message.
                                            ToastUtils.showShort("打赏成功");
                                            CommonNetUtils.getUserData(mContext);
                                        }

                                        @Override
                                        public void onFailed(int msg, String error) {

                                        }
                                    });
                                }
                            });

                        }
                    }
                });
                llJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reporting has no login check. The report reasons are fetched first, and
                        // the chosen reason is sent together with the post id as a string.
                        CommonNetUtils.getJuBaoData(mContext, new JuBaoNetListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void juBao(String content) {
                                CommonNetUtils.report(mContext, content, quanZiData.getId() + "", new CommonNetListener() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onFailed() {

                                    }
                                });
                            }
                        });

                    }
                });


                break;

            default:
                break;
        }
    }

    /**
     * A single field shared by all rows; it holds a like count only while one like response is
     * being handled.
     */
    private int zanNumFinal;

    /**
     * With no listener set, the invite tile, the claim tile and the share button in post rows do
     * nothing. Codes sent are 1 for invite, 2 for a post share and 8 for the claim tile.
     */
    public void setOnClickShareListener(OnClickShareListener onClickShareListener) {
        this.onClickShareListener = onClickShareListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9://快手广告
            case 10://百度广告
                return R.layout.item_express_ad;
            case 20:
                return R.layout.item_quanzi_header;
            default:
                return R.layout.item_quanzi;
        }
    }
}
