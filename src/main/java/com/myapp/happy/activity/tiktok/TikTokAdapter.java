/*
 * Binds a mixed feed where each FeedAdListBean is drawn by its view type. Type 0 is an uploaded
 * content item (SucaiBean) with thumbnail, review status, comments, gifts, likes, share and
 * download, and types 8, 9, 10 and all others bind different ad views into express_ad_container.
 * attachLayoutRes maps the same type numbers to layouts. Content items queue their mp4 path in
 * PreloadManager on bind and drop it on detach. Share and download clicks go out through the two
 * setter listeners, while likes, comments and gifts are handled here by network calls that update
 * the bound SucaiBean and its views in place.
 */
package com.myapp.happy.activity.tiktok;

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

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.activity.tiktok.cache.PreloadManager;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseViewHolder;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.CommonNetUtils;
import com.myapp.happy.http.DaShangNetListener;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.listener.OnCountChangedLister;
import com.myapp.happy.listener.OnUseClickListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogDataPinglun;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TikTokAdapter extends BaseAdListAdapter {
    /**
     * Receives the adapter position when a content item's ll_share row is clicked; while null, the
     * click is only logged as an event.
     */
    private OnClickListener onClickListener;
    /**
     * Receives the adapter position when a content item's ll_download row is clicked; while null,
     * the click is only logged.
     */
    private OnUseClickListener onUseClickListener;
    private Context mContext;
    /**
     * Used only by CsjAdvertisingUtils.bindData in the fallback ad branch; mContext serves
     * everything else.
     */
    private Activity activity;

    public TikTokAdapter(Context mContext, Activity activity) {
        super(mContext);
        this.mContext = mContext;
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean listBean) {
        // attachLayoutRes uses the same type numbers, so each type handled here must get a layout
        // that contains the view ids it looks up.
        int type = getItemViewType(position);
        if (8 == type) {
            // Type 8 takes the NativeExpressADView stored on the item, so the same view can move
            // between holders as rows are recycled.
            NativeExpressADView adView = mData.get(position).getAdView();
            ViewGroup container = holder.getView(R.id.express_ad_container);
            // 同一个广告View已经添加过时不再重复添加
            if (container.getChildCount() > 0 && container.getChildAt(0) == adView) {
                return;
            }
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            // A view may have only one parent, so it is detached from the container that held it
            // last; addView would otherwise throw IllegalStateException.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.addView(adView);
            // render runs after each fresh attach, not when the early return above left the view
            // in place.
            adView.render();
        } else if (type == 0) {
            SucaiBean sucaiBean = mData.get(position).getSucaiBean();
            TextView tvStatus = holder.getView(R.id.tv_status);
            // isExamine 1 hides the status label, -1 shows the rejected text, and any other value
            // (0, 2, ...) shows the pending text.
            int isExamine = sucaiBean.getIsExamine();
            if (isExamine == 1) {
                //成功
                tvStatus.setVisibility(View.GONE);
            } else if (isExamine == -1) {
                tvStatus.setText("审核不通过");
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                //待审核
                tvStatus.setText("待审核");
                tvStatus.setVisibility(View.VISIBLE);
            }
            TextView tv_tag = holder.getView(R.id.tv_type_name);
            TextView tvPinglunNum = holder.getView(R.id.tv_pinglun_num);
            ImageView pingLunImgv = holder.getView(R.id.iv_ping_lun);
            ImageView dashangImgv = holder.getView(R.id.iv_dashang);
            String typeNames = sucaiBean.getTypeNames();
            // A null or empty typeNames, or one without the 表情包 marker, gets the picture-download
            // label.
            if (!TextUtils.isEmpty(typeNames) && typeNames.contains("表情包")) {
                tv_tag.setText("一键下载表情包");
            } else {
                tv_tag.setText("一键下载图片");
            }

            // A count of 0 shows the word label instead of a number; the comment dialog callbacks
            // below repeat this rule when the count changes.
            int replyNum = sucaiBean.getReplyNum();
            if (replyNum == 0) {
                tvPinglunNum.setText("评论");
            } else {
                tvPinglunNum.setText(replyNum + "");
            }
            ImageView ivThumb = holder.getView(R.id.iv_thumb);
            // When only videoPath is set, it is copied into mp4Path with every ';' removed, e.g.
            // 'v.mp4;' becomes 'v.mp4'; mp4Path is then non-empty, so later binds of the same bean
            // skip this step.
            String mp4Path123 = sucaiBean.getVideoPath();
            if (!TextUtils.isEmpty(mp4Path123) && TextUtils.isEmpty(sucaiBean.getMp4Path())) {
                if (mp4Path123.endsWith(";")) {
                    mp4Path123 = mp4Path123.replace(";", "");
                }
                sucaiBean.setMp4Path(mp4Path123);
            }
            String mp4Path = sucaiBean.getMp4Path();
            if (!TextUtils.isEmpty(mp4Path)) {
                // The thumbnail URL comes from the video URL, e.g. 'a/b.mp4' loads 'a/b_0.jpg';
                // with an empty path nothing is loaded into ivThumb.
                String replace = mp4Path.replace(".mp4", "_0.jpg");
                Glide.with(mContext)
                        .load(replace)
                        .into(ivThumb);
            }
            pingLunImgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogDataPinglun dataPinglun;
                    // A non-zero commId selects the constructor that also receives it; both
                    // callbacks store the new count on the bean and refresh tvPinglunNum with the
                    // same 0-means-label rule.
                    if (sucaiBean.getCommId() != 0) {
                        dataPinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), sucaiBean.getCommId(), new OnCountChangedLister() {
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
                        dataPinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), new OnCountChangedLister() {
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
                    if (dataPinglun != null && !dataPinglun.isShowing()) {
                        // commId is cleared before show so the automatic open below fires once:
                        // later binds of this bean see 0 and do not reopen the dialog.
                        sucaiBean.setCommId(0);
                        dataPinglun.show();
                    }
                }
            });
            // Binding an item whose commId is non-zero opens its comment dialog at once through
            // the listener set just above, so that listener must be set before this call.
            if (sucaiBean.getCommId() != 0) {
                pingLunImgv.performClick();
            }
            dashangImgv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getGiftConfig hands a GiftBean to daShang, which then posts one unit of that
                    // gift to the uploader; on success a toast is shown and the user data is
                    // refreshed.
                    CommonNetUtils.getGiftConfig(mContext, new DaShangNetListener() {
                        @Override
                        public void daShang(GiftBean giftBean) {
                            Map<String, Object> params = CommonData.getCommMap(mContext);
                            params.put("toUserId", sucaiBean.getUploadUserId());
                            params.put("giftId", giftBean.getId());
                            params.put("giftNum", "1");
                            OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, params, new MyNetWorkListener() {
                                @Override
                                public void onSuccess(int code, String json) {
                                    ToastUtils.showShort("打赏成功");
                                    CommonNetUtils.getUserData(mContext);
                                }

                                @Override
                                public void onFailed(int code, String errorMsg) {

                                }
                            });
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            });

            try {
                // Queues the video for preloading under this position; any exception is printed
                // and ignored so the rest of the binding still runs.
                PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(sucaiBean.getMp4Path(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView head = holder.getView(R.id.head);
            GlideUtils.loadCircle(mContext, sucaiBean.getPhoto(), head);
            head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MyHomeActivity.class);
                    // The uploader id is passed as a string extra under user_id.
                    intent.putExtra("user_id", "" + sucaiBean.getUploadUserId());
                    mContext.startActivity(intent);
                }
            });

            ImageView ivLike = holder.getView(R.id.iv_like);
            TextView tvLikeNum = holder.getView(R.id.tv_like_num);
            // The like count is shown as stored, and the icon follows agree: 1 shows liked, any
            // other value not liked.
            tvLikeNum.setText(sucaiBean.getAdmireNum() + "");
            //判断用户是否赞
            int agree = sucaiBean.getAgree();
            if (agree == 1) {
                ivLike.setImageResource(R.mipmap.liked);
            } else {
                ivLike.setImageResource(R.mipmap.like_nor_big);
            }
            ivLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like, share and download each require a non-empty stored phone_number;
                    // without one the user is sent to login and nothing else happens.
                    String phone = SPStaticUtils.getString("phone_number", "");
                    if (TextUtils.isEmpty(phone)) {
                        CommUtils.needLogin(mContext);
                        return;
                    }
                    zan(sucaiBean, ivLike, tvLikeNum);

                }
            });
            ((LinearLayout) holder.getView(R.id.ll_share)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = SPStaticUtils.getString("phone_number", "");
                    if (TextUtils.isEmpty(phone)) {
                        CommUtils.needLogin(mContext);
                        return;
                    }
                    Map<String, Object> param = new HashMap<>();
                    try {
                        param.put("uid", sucaiBean.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UmUtils.eventStatistics(mContext, "ImageText_Share", param);
                    // getAdapterPosition is read at click time, so the listener gets the row's
                    // current position even if items moved after binding.
                    if (onClickListener != null) {
                        onClickListener.onClick(holder.getAdapterPosition());
                    }
                }
            });

            ((LinearLayout) holder.getView(R.id.ll_download)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = SPStaticUtils.getString("phone_number", "");
                    if (TextUtils.isEmpty(phone)) {
                        CommUtils.needLogin(mContext);
                        return;
                    }

                    Map<String, Object> param = new HashMap<>();
                    param.put("uid", sucaiBean.getId());
                    UmUtils.eventStatistics(mContext, "ImageText_Download", param);
                    if (onUseClickListener != null) {
                        onUseClickListener.onClick(holder.getAdapterPosition());
                    }
                }
            });
            holder.setText(R.id.tv_des, sucaiBean.getTitile());
        }
       else if (9 == type) {
            ViewGroup container = holder.getView(R.id.express_ad_container);
            // Type 9 attaches the draw view only when it has no parent; a view still held by
            // another container leaves this container unchanged.
            View drawView = mData.get(position).getKsDrawAd().getDrawView(mContext);
            if (drawView != null && drawView.getParent() == null) {
                container.removeAllViews();
                container.addView(drawView);
            }
        }else if (10 == type) {
            ViewGroup container = holder.getView(R.id.express_ad_container);
            mData.get(position).getNativeResponse();
        } else {
            // Every type not matched above, including 1 to 6, is treated as a TTNativeExpressAd
            // item.
            TTNativeExpressAd ad = mData.get(position).getTtFeedAd();
            ViewGroup container = holder.getView(R.id.express_ad_container);
            CsjAdvertisingUtils.bindData(holder, ad, activity);
            if (container != null) {
                View expressAdView = ad.getExpressAdView();
                if (expressAdView != null) {
                    container.removeAllViews();
                    // The container is always cleared, and a view that another container still
                    // holds is detached from it before it is added and rendered.
                    if (expressAdView.getParent() != null) {
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    if (expressAdView.getParent() == null) {
                        container.addView(expressAdView);
                        ad.render();
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // With an empty list there is nothing to release; the lookup below catches any exception,
        // e.g. from an adapter position of -1, so detaching never throws.
        if (mData == null || mData.size() == 0) return;
        try {
            FeedAdListBean feedAdListBean = mData.get(holder.getAdapterPosition());
            // Removes the preload task that toBindViewHolder queued for this item's mp4 path.
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(feedAdListBean.getSucaiBean().getMp4Path());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the like state by posting dataId and colleTye "1" as JSON to collectionData; only
     * when the reply parses with code 0 are agree and admireNum changed, so the UI moves only
     * after the server accepts. Example: agree 1 with admireNum 5 becomes agree -1 with 4, and any
     * other agree becomes 1 with the count raised by one.
     */
    private void zan(SucaiBean sucaiBean, ImageView ivLike, TextView tvLikeNum) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", sucaiBean.getId());
        commMap.put("colleTye", "1");
        final JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean rspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (rspBean != null && rspBean.getCode() == 0) {
                            if (sucaiBean.getAgree() == 1) {
                                //取消
                                sucaiBean.setAgree(-1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                                ivLike.setImageResource(R.mipmap.like_nor_big);
                            } else {
                                //点赞
                                sucaiBean.setAgree(1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                                ivLike.setImageResource(R.mipmap.liked);
                            }
                            Map<String, Object> param = new HashMap<>();
                            param.put("uid", sucaiBean.getId());
                            UmUtils.eventStatistics(mContext, "ImageText_ThumbsUp", param);
                            tvLikeNum.setText(sucaiBean.getAdmireNum() + "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network errors show the response message; a parsed reply with a non-zero
                        // code changes nothing and shows nothing.
                        com.myapp.happy.util.ToastUtils.showToast(mContext, response.message());
                    }
                });
    }

    public void setOnShareClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }

    /**
     * Type 0 and any unlisted type use the content layout; 1 to 6, 8 and 9 share the fullscreen ad
     * layout, and 10 has its own portrait layout.
     */
    @Override
    protected int attachLayoutRes(int type) {
        switch (type) {
            case 0:
            default:
                return R.layout.item_tik_tok;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
                return R.layout.item_express_ad_fullscreen;
           case 10:
                return R.layout.item_express_ad_fullscreen_bd_portrait;
        }
    }
}
