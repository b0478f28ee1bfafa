/*
 * Binds a list that mixes SucaiBean content cards with native ad items, choosing the binding by
 * the view type of each position: type 8 holds a NativeExpressADView, type 9 a draw view from
 * getKsDrawAd, type 0 a content card, and every other type a TTNativeExpressAd. A content card
 * shows its counts, uploader name, avatar and description, and wires like, comment, reward,
 * report, share and download actions. Like goes through zan, which posts to the collection
 * endpoint and flips the like state and count only after a success reply. Report, share and
 * download are handed to the MixOnClickListener with the adapter position and an action code of 3,
 * 1 or 2. attachLayoutRes gives ad types the full-screen ad container layout and all other types
 * the content card layout.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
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

import org.json.JSONObject;

public class RadioDetailAdapter extends BaseAdListAdapter {

    /**
     * Receives the report, share and download actions as (adapter position, action code); it may
     * stay null, and every use checks for null first.
     */
    private MixOnClickListener mixOnClickListener;

    public void setMixOnClickListener(MixOnClickListener mixOnClickListener) {
        this.mixOnClickListener = mixOnClickListener;
    }

    /**
     * Stores the context and the Activity; the Activity is used only when binding
     * TTNativeExpressAd items.
     */
    public RadioDetailAdapter(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
    }

    private Activity activity;

    /**
     * Toggles the like on one card by sending the same collection request for both liking and
     * unliking; the direction is decided locally from getAgree when the reply arrives. Example:
     * agree 1 and admireNum 5 become agree -1, count 4 and the normal icon, while any other agree
     * value (0 or -1) becomes 1 with count 6 and the selected icon. The bean, icon and label
     * change only on a success reply.
     */
    private void zan(SucaiBean sucaiBean, ImageView ivLike, TextView tvLikeNum) {
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", sucaiBean.getId());
        commMap.put("colleTye", "1");
        // The user id comes from SPUtils with an empty-string default, so the request is still
        // sent when no id is stored.
        commMap.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        JSONObject commMapJson = new JSONObject(commMap);
        // tag(this) ties the request to this adapter, so OkGo can cancel it by tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this).upJson(commMapJson)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        // A reply that does not parse, or carries any code other than 0, is
                        // ignored without a message and leaves the like state unchanged.
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            if (sucaiBean.getAgree() == 1) {
                                sucaiBean.setAgree(-1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                                ivLike.setImageResource(R.mipmap.radio_zan_normal);
                            } else {
                                sucaiBean.setAgree(1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                                ivLike.setImageResource(R.mipmap.radio_zan_select);
                            }
                            tvLikeNum.setText("" + sucaiBean.getAdmireNum());
                            Map<String, Object> map = new HashMap<>();
                            map.put("uid", sucaiBean.getId());
                            // The analytics event is recorded only after the server accepted the
                            // toggle, for both like and unlike.
                            UmUtils.eventStatistics(mContext, "BookDigest_ThumbsUp", map);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a transport error only a toast with the response message is shown;
                        // the bean and views keep their previous state.
                        ToastUtils.showShort(response.message());
                    }
                });
    }


    /**
     * Dispatches on the view type of the position, so the item at that position must carry the
     * object its type expects (ad view, draw ad, SucaiBean or TTNativeExpressAd).
     */
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, FeedAdListBean adListBean) {
        LogUtils.eTag("wellon", "position:" + position);
        final int viewType = getItemViewType(position);
        if (8 == viewType) {
            NativeExpressADView adView = mData.get(position).getAdView();
            ViewGroup adContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            // Returning when the container already holds this exact ad view avoids detaching it
            // and calling render again on a rebind.
            if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == adView) {
                return; // 不需要重新绑定
            }
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews(); // 需要重用的话，需要先清空以前的adView
            }
            // A view can have only one parent, and addView throws if the ad view is still attached
            // elsewhere, for example to a recycled holder.
            if (adView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                parent.removeView(adView);
            }
            adContainer.addView(adView); // 添加到UI容器中
            adView.render(); // 调用render方法后sdk才会开始展示广告
        } else if (viewType == 0) {
            // Any exception thrown while binding the card is printed, and the rest of that card's
            // binding, including the listeners set after the failing line, is skipped.
            try {
                final SucaiBean sucaiBean = mData.get(position).getSucaiBean();

                holder.setText(R.id.tv_zan_num, "" + sucaiBean.getAdmireNum());
                holder.setText(R.id.tv_pinglun_num, "" + sucaiBean.getReplyNum());
                holder.setText(R.id.tv_name, "" + sucaiBean.getUserName());

                LinearLayout llDownload = (LinearLayout) holder.getView(R.id.ll_download);
                ImageView head = (ImageView) holder.getView(R.id.head);
                ImageView ivZan = (ImageView) holder.getView(R.id.iv_zan);
                TextView tvZanNum = (TextView) holder.getView(R.id.tv_zan_num);
                TextView tvName = (TextView) holder.getView(R.id.tv_name);
                TextView tvPingLunNum = (TextView) holder.getView(R.id.tv_pinglun_num);
                LinearLayout llShare = (LinearLayout) holder.getView(R.id.ll_share);
                LinearLayout llZan = (LinearLayout) holder.getView(R.id.ll_zan);
                LinearLayout llJubao = (LinearLayout) holder.getView(R.id.ll_jubao);
                LinearLayout llPinglun = (LinearLayout) holder.getView(R.id.ll_pinglun);
                LinearLayout llDashang = (LinearLayout) holder.getView(R.id.ll_dashang);
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the uploader's home page, passing the upload user id as a string.
                        MyHomeActivity.startActivity(mContext, "" + sucaiBean.getUploadUserId());
                    }
                });
                llDownload.setVisibility(View.INVISIBLE);//先隐藏下载按钮
                // The dialog is created with the commId variant when commId is non-zero and
                // without it otherwise; both callbacks write the new count back into the bean and
                // show the plain label instead of a number when the count drops to 0.
                llPinglun.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogDataPinglun pinglun = null;
                        if (sucaiBean.getCommId() != 0) {
                            pinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), sucaiBean.getCommId(), new OnCountChangedLister() {
                                @Override
                                public void onCountChange(int count) {
                                    sucaiBean.setReplyNum(count);
                                    if (count == 0) {
                                        tvPingLunNum.setText("评论");
                                    } else {
                                        tvPingLunNum.setText("" + count);
                                    }
                                }
                            });
                        } else {
                            pinglun = new DialogDataPinglun(mContext, sucaiBean.getId(), sucaiBean.getReplyNum(), new OnCountChangedLister() {
                                @Override
                                public void onCountChange(int count) {
                                    sucaiBean.setReplyNum(count);
                                    if (count == 0) {
                                        tvPingLunNum.setText("评论");
                                    } else {
                                        tvPingLunNum.setText("" + count);
                                    }
                                }
                            });
                        }
                        if (pinglun != null) {
                            if (!pinglun.isShowing()) {
                                // Clearing commId before showing means that a later rebind of this
                                // card will not open the dialog again automatically.
                                sucaiBean.setCommId(0);
                                pinglun.show();
                            }
                        }
                    }
                });
                // A non-zero commId opens the comment dialog as soon as the card is bound, through
                // the same click path as a user tap.
                if (sucaiBean.getCommId() != 0) {
                    llPinglun.performClick();
                }
                llDashang.setOnClickListener(new View.OnClickListener() {//打赏
                    @Override
                    public void onClick(View v) {
                        // The reward flow first loads the gift configuration; when a gift is
                        // chosen in daShang, one unit of it is sent to the uploader. Failures of
                        // either step are ignored without a message.
                        CommonNetUtils.getGiftConfig(mContext, new DaShangNetListener() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void daShang(GiftBean giftBean) {
                                Map commMap = CommonData.getCommMap(mContext);
                                commMap.put("toUserId", sucaiBean.getUploadUserId());
                                commMap.put("giftId", giftBean.getId());
                                commMap.put("giftNum", "1");
                                // On success a toast is shown and the user data is fetched again.
                                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.SEND_USER_GIFT, commMap, new MyNetWorkListener() {
                                    @Override
                                    public void onSuccess(int requestID, String res) {
                                        ToastUtils.showShort("打赏成功");
                                        CommonNetUtils.getUserData(mContext); //刷新用户信息
                                    }

                                    @Override
                                    public void onFailed(int requestID, String res) {
                                    }
                                });
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                    }
                });
                llJubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mixOnClickListener != null) {
                            // getAdapterPosition is read at click time rather than using the bound
                            // position, so the reported index follows items that moved after
                            // binding; RecyclerView returns NO_POSITION (-1) if the holder no
                            // longer has one.
                            mixOnClickListener.onClick(holder.getAdapterPosition(), 3);
                        }
                    }
                });
                llShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sharing requires a stored phone number; when it is empty, the login
                        // prompt is shown and nothing is reported.
                        String userPhone = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(userPhone)) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        try {
                            map.put("uid", "" + sucaiBean.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UmUtils.eventStatistics(mContext, "BookDigest_Share", map);
                        if (mixOnClickListener != null) {
                            mixOnClickListener.onClick(holder.getAdapterPosition(), 1);
                        }
                    }
                });
                // Only agree == 1 shows the selected icon, matching the rule zan uses to decide
                // the toggle direction.
                if (sucaiBean.getAgree() == 1) {
                    holder.setImageResource(R.id.iv_zan, R.mipmap.radio_zan_select);
                } else {
                    holder.setImageResource(R.id.iv_zan, R.mipmap.radio_zan_normal);
                }
                // The avatar is loaded with a circle crop.
                RequestOptions opt = new RequestOptions();
                opt.circleCrop();
                Glide.with(mContext).load(sucaiBean.getPhoto()).apply(opt).into(head);
                holder.setText(R.id.tv_des, sucaiBean.getTitile());
                llZan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Liking uses the same phone-number login check as sharing before any
                        // request is sent.
                        String userPhone = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(userPhone)) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        zan(sucaiBean, ivZan, tvZanNum);
                    }
                });

                llDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String userPhone = SPStaticUtils.getString("phone_number", "");
                        if (TextUtils.isEmpty(userPhone)) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        // Records the download analytics event and then reports action code 2.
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

        } else if (9 == viewType) {
            // Type 9 items take their view from the draw ad, and a null view leaves the container
            // as it was.
            ViewGroup adContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            View feedView = mData.get(position).getKsDrawAd().getDrawView(mContext);
            if (feedView == null) return;
            // The container is cleared and refilled only when the view has no parent; a view still
            // attached anywhere, including to this container, is left where it is.
            if (feedView.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(feedView);
            }
        } else {
            TTNativeExpressAd ttNativeExpressAd = mData.get(position).getTtFeedAd();
            ViewGroup adContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            // bindData runs before the container null check, so it is called even when the holder
            // has no ad container.
            CsjAdvertisingUtils.bindData(holder, ttNativeExpressAd, activity);
            if (adContainer == null) {
                return;
            }
            // When the ad has no express view yet, nothing is added and render is not called.
            View expressView = ttNativeExpressAd.getExpressAdView();
            if (expressView != null) {
                // The container is cleared first, and a view still attached elsewhere is detached
                // from there before it is added and rendered.
                adContainer.removeAllViews();
                if (expressView.getParent() != null) {
                    ((ViewGroup) expressView.getParent()).removeView(expressView);
                }
                if (expressView.getParent() == null) {
                    adContainer.addView(expressView);
                    ttNativeExpressAd.render();
                    return;
                }
            }
        }
    }

    /**
     * Types 1 to 6, 8 and 9 get the full-screen ad container layout, and all other types,
     * including 0 and 7, get the content card layout.
     */
    @Override
    protected int attachLayoutRes(int viewType) {
        // ad item types use the full-screen ad container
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
                return R.layout.radio_recycle_pager_item;
        }
    }
}
