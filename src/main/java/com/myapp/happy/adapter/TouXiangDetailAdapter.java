/*
 * Binds a mixed feed in which each FeedAdListBean is either a content item (view type 0) or an ad,
 * chosen by getItemViewType. A content item shows a swipeable image banner with the uploader's
 * avatar and controls to like, comment, tip, download and share. Like, download and share need a
 * stored phone number first, and otherwise send the user to login. Type 8 uses a
 * NativeExpressADView, types 9 and 10 go to addKsXinXiAd and addBDXinXiAd, and every other type is
 * bound as a TTNativeExpressAd. Download and share go to the MixOnClickListener with actions 2 and
 * 1; liking is handled here by zan.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.DingZhiTouXDetailActivity;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TouXiangDetailAdapter extends BaseAdListAdapter {

    /**
     * Activity handed to CsjAdvertisingUtils.bindData for TTNativeExpressAd rows; the Context goes
     * to the base class and mContext.
     */
    private Activity activity;

    private MixOnClickListener mixOnClickListener;

    public void setMixOnClickListener(MixOnClickListener mixOnClickListener) {
        this.mixOnClickListener = mixOnClickListener;
    }

    public TouXiangDetailAdapter(Context c, Activity activity) {
        super(c);
        mContext = c;
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, final FeedAdListBean adListBean) {
        LogUtils.eTag("feedlog", "position:" + position);
        final int itemViewType = getItemViewType(position);
        // Type 8: the bean's ad view is moved into express_ad_container and rendered only when the
        // container does not already hold that same view.
        if (8 == itemViewType) {
            //展示广点通信息流广告
            final NativeExpressADView adView = mData.get(position).getAdView();
            ViewGroup expressContainer = holder.getView(R.id.express_ad_container);
            // 广告view已在容器中，广告数据没有更新，直接返回
            if (expressContainer.getChildCount() > 0 && expressContainer.getChildAt(0) == adView) {
                return;
            }


            // 广告数据发生更新，需要清空容器，重新添加广告view进行展示
            if (expressContainer.getChildCount() > 0) {
                expressContainer.removeAllViews();
            }
            // 如果修改广告样式，记得在添加广告view前检查广告view是否已经添加过其他容器中，有则自己在外面移除
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            expressContainer.addView(adView);
            // render runs only after a different view has been attached, because an unchanged view
            // returned earlier.
            adView.render();

        } else if (0 == itemViewType) {
            MZBannerView banner;
            // All content-item binding sits in one try block. Any exception is printed and the row
            // keeps whatever was bound before the failure, including listeners already set.
            try {
                banner = holder.getView(R.id.image);

                ImageView ivHead = holder.getView(R.id.head);
                ImageView ivLike = holder.getView(R.id.iv_like);

                TextView tvLikeNum = holder.getView(R.id.tv_like_num);

                RelativeLayout rlDown = holder.getView(R.id.rl_down);
                ImageView ivPingLun = holder.getView(R.id.iv_ping_lun);
                ImageView ivDashang = holder.getView(R.id.iv_dashang);

                final SucaiBean sucaiBean = mData.get(position).getSucaiBean();
                // The bean is stored on the like icon under the icon's own id. zan's asynchronous
                // reply checks this tag to make sure the recycled view still shows this bean
                // before changing it.
                ivLike.setTag(R.id.iv_like, sucaiBean);
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomeActivity.class);
                        intent.putExtra("user_id", "" + sucaiBean.getUploadUserId());
                        mContext.startActivity(intent);
                    }
                });

                // img holds image URLs joined by ';', and each piece becomes one banner page with
                // looping off; for example "a.jpg;b.jpg" gives two pages.
                String[] ss = sucaiBean.getImg().split(";");
                banner.setCanLoop(false);
                banner.setPages(Arrays.asList(ss), new MZHolderCreator() {
                    @Override
                    public MZViewHolder createViewHolder() {
                        // Pages are drawn by DingZhiTouXDetailActivity.BannerViewHolder, not by
                        // the BannerViewHolder declared in this class.
                        return new DingZhiTouXDetailActivity.BannerViewHolder();
                    }
                });

                // Only agree == 1 counts as liked. zan switches between 1 and -1, so any other
                // value shows the unliked icon.
                if (sucaiBean.getAgree() == 1) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.liked_big);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.like_nor_big);
                }
                Glide.with(mContext).load(sucaiBean.getPhoto()).into(ivHead);
                holder.setText(R.id.tv_like_num, "" + sucaiBean.getAdmireNum());
                holder.setText(R.id.tv_use_num, sucaiBean.getUseNum() + "\n使用过");
                holder.setText(R.id.tv_des, sucaiBean.getTitile());
                holder.setText(R.id.tv_title, sucaiBean.getTypeNames());
                int replyNum = sucaiBean.getReplyNum();
                TextView tvPinglunNum = (TextView) holder.getView(R.id.tv_pinglun_num);
                // Zero replies shows the word 评论 instead of a count; the comment dialog callbacks
                // below follow the same rule.
                if (replyNum == 0) {
                    tvPinglunNum.setText("评论");
                } else {
                    tvPinglunNum.setText("" + replyNum);
                }


                ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Being logged in is judged only by a non-empty phone_number in shared
                        // preferences; download and share use the same check.
                        String receiptPhoneNumber1 = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(receiptPhoneNumber1)) {
                            CommUtils.needLogin(mContext);
                        } else {
                            zan(sucaiBean, ivLike, tvLikeNum);
                        }
                    }
                });

                rlDown.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String receiptPhoneNumber1 = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(receiptPhoneNumber1)) {
                            CommUtils.needLogin(mContext);
                        } else {
                            Map<String, Object> map1 = new HashMap<>();
                            map1.put("uid", sucaiBean.getId());
                            UmUtils.eventStatistics(mContext, "Avatar_Download", map1);
                            if (mixOnClickListener != null) {
                                // Download is sent as action 2 with the position at tap time, not
                                // the position at bind time.
                                mixOnClickListener.onClick(holder.getAdapterPosition(), 2);
                            }
                        }
                    }
                });
                ivPingLun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDataPinglun pinglun = null;
                        // A non-zero commId opens the dialog at that comment; otherwise the item's
                        // full comment list opens. In both cases the callback writes the new count
                        // into the bean as well as the label, so a later rebind shows the same
                        // number.
                        if (sucaiBean.getCommId() != 0) {
                            //评论列表带着id 去指定评论下评论
                            pinglun = new DialogDataPinglun(mContext, sucaiBean.getId(),
                                    sucaiBean.getReplyNum(),
                                    sucaiBean.getCommId(),
                                    new OnCountChangedLister() {
                                        @Override
                                        public void onCountChange(int count) {
                                            sucaiBean.setReplyNum(count);
                                            if (count == 0) {
                                                tvPinglunNum.setText("评论");
                                            } else {
                                                tvPinglunNum.setText("" + count);
                                            }

                                        }
                                    });
                        } else {
                            pinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), new OnCountChangedLister() {
                                @Override
                                public void onCountChange(int count) {
                                    sucaiBean.setReplyNum(count);
                                    if (count == 0) {
                                        tvPinglunNum.setText("评论");
                                    } else {
                                        tvPinglunNum.setText("" + count);
                                    }
                                }
                            });
                        }

                        if (pinglun != null && !pinglun.isShowing()) {
                            // commId is cleared before the dialog shows, so the automatic open
                            // below fires once and a later rebind of this item does not reopen it.
                            sucaiBean.setCommId(0);
                            pinglun.show();
                        }
                    }
                });

                // Opens the comment dialog as soon as the item is bound if a commId is pending. It
                // must come after the click listener above is set, since performClick runs that
                // listener.
                if (sucaiBean.getCommId() != 0) {
                    ivPingLun.performClick();
                }
                ivDashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tipping first fetches the gift configuration. Only its daShang callback
                        // sends one unit of the chosen gift to the uploader, then shows a toast
                        // and reloads user data; failures at either step are ignored without any
                        // message.
                        CommonNetUtils.getGiftConfig(mContext, new DaShangNetListener() {
                            @Override
                            public void daShang(GiftBean giftBean) {
                                Map<String, Object> commMap = CommonData.getCommMap(mContext);
                                commMap.put("toUserId", sucaiBean.getUploadUserId());
                                commMap.put("giftId", giftBean.getId());
                                commMap.put("giftNum", "1");

                                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, commMap, new MyNetWorkListener() {
                                    @Override
                                    public void onSuccess(int code, String json) {
                                        ToastUtils.showShort("打赏成功");
                                        CommonNetUtils.getUserData(mContext);
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {

                                    }
                                });
                            }

                            @Override
                            public void onFailed() {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                });

                LinearLayout llShare = holder.getView(R.id.ll_share);
                llShare.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String receiptPhoneNumber = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(receiptPhoneNumber)) {
                            CommUtils.needLogin(mContext);
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            try {
                                map.put("uid", sucaiBean.getId());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            UmUtils.eventStatistics(mContext, "ImageText_Share", map);

                            if (mixOnClickListener != null) {
                                mixOnClickListener.onClick(holder.getAdapterPosition(), 1);
                            }
                        }
                    }
                });

                // Preloads the next item's first image into Glide's disk cache at original size,
                // so its banner can show sooner. Any exception here is caught by the outer catch
                // after this row is already bound.
                if (position + 1 < mData.size()) {
                    FeedAdListBean feedAdListBean = mData.get(position + 1);
                    SucaiBean sucaiBeanNew = feedAdListBean.getSucaiBean();
                    String[] splite = sucaiBeanNew.getImg().split(";");
                    String img = splite[0];
                    Glide.with(mContext).load(img).apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)).preload(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (10 == itemViewType) {
            addBDXinXiAd(holder, position);
        } else if (9 == itemViewType) {
            addKsXinXiAd(holder, position);
        } else {
            //展示穿山甲信息流广告
            TTNativeExpressAd ttNativeExpressAd = mData.get(position).getTtFeedAd();
            ViewGroup expressContainer = holder.getView(R.id.express_ad_container);
            CsjAdvertisingUtils.bindData(holder, ttNativeExpressAd, activity);

            if (expressContainer != null) {
                View expressAdView = ttNativeExpressAd.getExpressAdView();
                // 可能出现的原因
                // 1.广告view已经被释放掉了
                // 2.view已经拥有了父亲，并且该view在父亲中addView了，此时需要调用removeAllViews，否则无法加入到要显示的adContainer中
                if (expressAdView != null) {
                    // The container is cleared on every bind. An ad view still attached
                    // elsewhere is detached first, then added and rendered here.
                    expressContainer.removeAllViews();
                    if (expressAdView.getParent() != null) {
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    expressContainer.addView(expressAdView);
                    ttNativeExpressAd.render();
                }

            }


        }


    }

    /**
     * Sends a like toggle for the item as JSON: dataId, colleTye 1 and the stored userId, added to
     * the common parameters. On a reply with code 0 it flips the bean's like state and count,
     * updates the row if it still shows this bean, posts the bean on EventBus and logs a
     * statistics event. An error response shows its message as a toast.
     */
    private void zan(SucaiBean sucaiBean, ImageView ivLike, TextView tvLikeNum) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", sucaiBean.getId());
        commMap.put("colleTye", "1");
        commMap.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);

        // tag(this) files the request under this adapter's tag in OkGo.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // A reply that can't be parsed, or that has a non-zero code, changes
                        // nothing. On success, agree 1 with admireNum 10 becomes agree -1 and 9;
                        // any other agree becomes 1 and the count goes up by one.
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            if (sucaiBean.getAgree() == 1) {
                                sucaiBean.setAgree(-1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                                // The icon is changed only if its tag still holds this bean, so a
                                // row recycled for another item while the request was running is
                                // left alone.
                                if (ivLike.getTag(R.id.iv_like) == sucaiBean) ivLike.setImageResource(R.mipmap.like_nor_big);
                            } else {
                                sucaiBean.setAgree(1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                                if (ivLike.getTag(R.id.iv_like) == sucaiBean) ivLike.setImageResource(R.mipmap.liked_big);
                            }
                            // The updated bean is posted whether or not a row still shows it, so
                            // subscribers get the new state either way.
                            EventBus.getDefault().post(sucaiBean);
                            if (ivLike.getTag(R.id.iv_like) == sucaiBean) tvLikeNum.setText(sucaiBean.getAdmireNum()+"");
                            Map<String, Object> map = new HashMap<>();
                            map.put("uid", sucaiBean.getId());
                            UmUtils.eventStatistics(mContext, "Avatar_ThumbsUp", map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.message());
                    }
                });
    }

    //不同的视图
    @Override
    protected int attachLayoutRes(int type) {
        // Types 1 to 6 and 8 to 10 get the full-screen ad layout that holds express_ad_container.
        // Any other type, including 0 and 7, gets recycle_pager_item, which the content branch of
        // toBindViewHolder reads from.
        int layout;
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                //广告条目使用全屏广告布局
                layout = R.layout.item_express_ad_fullscreen;
                break;
            case 8:
                layout = R.layout.item_express_ad_fullscreen;
                break;
            case 9:
                layout = R.layout.item_express_ad_fullscreen;
                break;
            case 10:
                layout = R.layout.item_express_ad_fullscreen;
                break;
            default:
                layout = R.layout.recycle_pager_item;
                break;
        }
        return layout;
    }

    /**
     * Banner page holder that inflates item_banner_dingzhitoux and loads one URL into its image.
     * createView must run before onBind, because createView sets mImageView.
     */
    public class BannerViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_dingzhitoux, null);
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            GlideUtils.load(context, data, mImageView);
        }
    }
}
