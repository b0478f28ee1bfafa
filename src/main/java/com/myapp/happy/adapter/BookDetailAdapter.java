/*
 * Binds a full-screen pager of book excerpts mixed with feed ads, choosing the binding by item
 * view type. Type 0 is an excerpt (SucaiBean), 8 is a NativeExpressADView, 9 is a draw view from
 * getKsDrawAd, and any other type is a TTNativeExpressAd. attachLayoutRes pairs types 1 to 6, 8
 * and 9 with the ad container layout and all other types with the excerpt layout. An excerpt page
 * wires like, share, download, comment, tip and avatar clicks: share and download go out through
 * mixOnClickListener, while like and tipping call the server directly. Binding an excerpt also
 * preloads the next item's image.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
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
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BookDetailAdapter extends BaseAdListAdapter {
    /**
     * Receives the adapter position and an action code: 1 for share, 2 for download.
     */
    private MixOnClickListener mixOnClickListener;
    /**
     * Passed to CsjAdvertisingUtils.bindData when binding the fallback ad type.
     */
    private Activity activity;

    public void setMixOnClickListener(MixOnClickListener mixOnClickListener) {
        this.mixOnClickListener = mixOnClickListener;
    }

    public BookDetailAdapter(Context c, Activity activity) {
        super(c);
        this.mContext = c;
        this.activity = activity;
    }

    /**
     * 点赞
     */
    private void zan(final SucaiBean sucaiBean, final ImageView ivLike, final TextView tvLikeNum) {
        // Toggles the like on the server. The change is mirrored locally only when the reply
        // parses with code 0; a failed or unparsable reply leaves the icon and count untouched.
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", sucaiBean.getId());
        commMap.put("colleTye", "1");
        commMap.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            // agree 1 means liked, and any other value counts as not liked. For
                            // example, agree 1 with admireNum 10 becomes agree -1 and 9, while
                            // agree 0 with 10 becomes agree 1 and 11.
                            if (sucaiBean.getAgree() == 1) {
                                sucaiBean.setAgree(-1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                                ivLike.setImageResource(R.mipmap.like_nor_big);
                            } else {
                                sucaiBean.setAgree(1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                                ivLike.setImageResource(R.mipmap.liked_big);
                            }
                            // The updated bean is posted on the default EventBus, so subscribers
                            // elsewhere receive the new agree and admireNum values.
                            EventBus.getDefault().post(sucaiBean);
                            tvLikeNum.setText(sucaiBean.getAdmireNum() + "");
                            Map<String, Object> umaData = new HashMap<>();
                            umaData.put("uid", sucaiBean.getId());
                            UmUtils.eventStatistics(mContext, "BookDigest_ThumbsUp", umaData);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport error only shows the response message; the bean and views
                        // are not changed.
                        ToastUtils.showShort(response.message());
                    }
                });
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, FeedAdListBean data) {
        // Thumbnail bounds are two thirds of the screen. On a 1080x1920 screen the width is 720
        // and the height 1280, so image URLs get the suffix ?imageMogr2/thumbnail/720x1280.
        int height = ScreenUtils.getScreenHeight() * 2 / 3;
        int width = ScreenUtils.getScreenWidth() * 2 / 3;
        String layoutParams = "?imageMogr2/thumbnail/" + width + "x" + height;
        LogUtils.eTag("devtag", "position:" + position);
        // The view type picks the branch, not the item content. It must agree with attachLayoutRes
        // so the inflated layout holds the ids read below.
        int type = getItemViewType(position);
        if (8 == type) {
            NativeExpressADView adView = mData.get(position).getAdView();
            ViewGroup container = holder.getView(R.id.express_ad_container);

            // Rebinding a holder that already shows this exact ad view returns early, so the ad is
            // not added or rendered again.
            if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
                return;
            }

            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // A View can have only one parent, so the ad is detached from any earlier container,
            // such as another recycled holder, before addView, which would throw otherwise.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            adView.render();
        } else if (type == 0) {
            // Any exception while binding the excerpt is caught and printed, leaving the page
            // partly bound; the next-image preload below still runs.
            try {
                LinearLayout llDownload = holder.getView(R.id.ll_download);
                final SucaiBean sucaiBean = mData.get(position).getSucaiBean();
                ImageView ivImage = holder.getView(R.id.image);
                ImageView ivHead = holder.getView(R.id.head);
                final ImageView ivLike = holder.getView(R.id.iv_like);
                final TextView tvLikeNum = holder.getView(R.id.tv_like_num);
                LinearLayout llShare = holder.getView(R.id.ll_share);
                ImageView ivPingLun = holder.getView(R.id.iv_ping_lun);
                ImageView ivDashang = holder.getView(R.id.iv_dashang);
                final TextView tvPinglunNum = holder.getView(R.id.tv_pinglun_num);

                // Opens the uploader's home page, passing the uploader id as a string extra.
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent = new Intent(mContext, MyHomeActivity.class);
                        intent.putExtra("user_id", sucaiBean.getUploadUserId() + "");
                        mContext.startActivity(intent);
                    }
                });
                int replyNum = sucaiBean.getReplyNum();
                // A zero reply count shows the label 评论 instead of the number 0.
                if (replyNum == 0) {
                    tvPinglunNum.setText("评论");
                } else {
                    tvPinglunNum.setText(replyNum + "");
                }
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Share, like and download all treat an empty stored phone_number as
                        // logged out and show the login prompt instead.
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        try {
                            map.put("uid", sucaiBean.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UmUtils.eventStatistics(mContext, "BookDigest_Share", map);
                        if (mixOnClickListener != null) {
                            // The position is read from the holder at click time rather than from
                            // the bound position, since items may have moved since binding.
                            mixOnClickListener.onClick(holder.getAdapterPosition(), 1);
                        }
                    }
                });

                ivPingLun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogDataPinglun dialogDataPinglun = null;
                        // A non-zero commId opens the dialog with that comment id; otherwise the
                        // plain constructor is used. Both callbacks write the new count back into
                        // the bean and apply the same zero-to-label rule as on bind.
                        if (sucaiBean.getCommId() != 0) {
                            dialogDataPinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), sucaiBean.getCommId(), new OnCountChangedLister() {
                                @Override
                                public void onCountChange(int count) {
                                    sucaiBean.setReplyNum(count);
                                    if (count == 0) {
                                        tvPinglunNum.setText("评论");
                                    } else {
                                        tvPinglunNum.setText(count + "");
                                    }
                                }
                            });
                        } else {
                            dialogDataPinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), new OnCountChangedLister() {
                                @Override
                                public void onCountChange(int count) {
                                    sucaiBean.setReplyNum(count);
                                    if (count == 0) {
                                        tvPinglunNum.setText("评论");
                                    } else {
                                        tvPinglunNum.setText(count + "");
                                    }
                                }
                            });
                        }
                        // commId is cleared before the dialog shows, so the automatic open below
                        // fires once per bean rather than on every rebind.
                        if (dialogDataPinglun != null && !dialogDataPinglun.isShowing()) {
                            sucaiBean.setCommId(0);
                            dialogDataPinglun.show();
                        }
                    }
                });
                // When the bean arrives with a commId, the comment dialog opens as soon as the
                // page is bound, by simulating a tap on the comment icon.
                if (sucaiBean.getCommId() != 0) {
                    ivPingLun.performClick();
                }
                ivDashang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tipping first goes through getGiftConfig. The chosen gift comes back in
                        // daShang, and only then is one unit of it sent to the uploader.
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
                                commMap.put("toUserId", sucaiBean.getUploadUserId());
                                commMap.put("giftId", giftBean.getId());
                                commMap.put("giftNum", "1");
                                // On success a toast is shown and the user data is fetched again
                                // through getUserData; the failure callback does nothing.
                                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, commMap, new MyNetWorkListener() {
                                    @Override
                                    public void onSuccess(int what, String json) {
                                        ToastUtils.showShort("打赏成功");
                                        CommonNetUtils.getUserData(mContext);
                                    }

                                    @Override
                                    public void onFailed(int what, String error) {

                                    }
                                });
                            }
                        });
                    }
                });
                // img holds ";"-separated URLs, and only the first is shown. A null img loads
                // nothing into the image view.
                String img = sucaiBean.getImg();
                // Example: img a.jpg;b.jpg gives a.jpg?imageMogr2/thumbnail/720x1280 on the
                // 1080x1920 screen above.
                String s = img == null ? null : img.split(";")[0] + layoutParams;
                // Uses the same URL form and disk-cache strategy as the next-item preload below.
                Glide.with(mContext).load(s).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(ivImage);
                if (sucaiBean.getAgree() == 1) {
                    holder.setImageResource(R.id.iv_like, R.mipmap.liked_big);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.like_nor_big);
                }
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                // The avatar is circle-cropped by Glide.
                Glide.with(mContext).load(sucaiBean.getPhoto()).apply(options).into(ivHead);
                holder.setText(R.id.tv_like_num, sucaiBean.getAdmireNum() + "");
                holder.setText(R.id.tv_des, sucaiBean.getTitile());
                ivLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        // zan updates the icon and count itself after the server replies, so
                        // nothing changes on the tap alone.
                        zan(sucaiBean, ivLike, tvLikeNum);
                    }
                });
                llDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("uid", sucaiBean.getId());
                        UmUtils.eventStatistics(mContext, "BookDigest_Download", map);
                        if (mixOnClickListener != null) {
                            mixOnClickListener.onClick(holder.getAdapterPosition(), 2);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 预加载下一条的图片
            if (position + 1 < mData.size()) {
                try {
                    String s = mData.get(position + 1).getSucaiBean().getImg().split(";")[0];
                    Glide.with(mContext).load(s + layoutParams).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).preload(width, height);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (9 == type) {
            ViewGroup container = holder.getView(R.id.express_ad_container);
            // The draw view is added only when it has no parent. If it is still attached anywhere,
            // including this container, the container is left unchanged.
            View view = mData.get(position).getKsDrawAd().getDrawView(mContext);
            if (view != null) {
                if (view.getParent() == null) {
                    container.removeAllViews();
                    container.addView(view);
                }
            }

        } else {
            // 穿山甲信息流
            TTNativeExpressAd adData = mData.get(position).getTtFeedAd();
            ViewGroup mContainer = holder.getView(R.id.express_ad_container);
            // 监听
            CsjAdvertisingUtils.bindData(holder, adData, activity);
            // 广告数据展示
            if (mContainer != null) {
                // The container is always cleared when an express view exists. The view is added
                // and render is called only if the view has no parent yet; a view still attached
                // elsewhere leaves the container empty.
                final View expressAdView = adData.getExpressAdView();
                if (expressAdView != null) {
                    mContainer.removeAllViews();
                    if (expressAdView.getParent() == null) {
                        mContainer.addView(expressAdView);
                        adData.render(); // 调用render开始渲染广告
                    }

                }

            }
        }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        // Types 1 to 6, 8 and 9 get the full-screen ad container layout; every other type,
        // including 0, uses the excerpt page layout.
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                return R.layout.item_express_ad_fullscreen;
            default:
                return R.layout.book_recycle_pager_item;
        }
    }
}
