/*
 * Feeds a full-screen swipe list that mixes material posts with ads from several SDKs, and the
 * view type picks both the layout and the binding branch. For a material item it shows a thumbnail
 * built from the video path, queues the video for preload, and sets up like, share and download
 * taps. All three taps need a stored phone number first. A like sends a POST and changes the bean
 * and views only when the reply has code 0. When a view detaches, its preload task is removed.
 * Share and download taps go to listeners set through the two setters.
 */
package com.myapp.happy.activity.tiktok;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.tiktok.cache.PreloadManager;
import com.myapp.happy.adapter.BaseAdListAdapter;
import com.myapp.happy.adapter.BaseViewHolder;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.listener.OnUseClickListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.XCRoundImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TikTokRadioAdapter extends BaseAdListAdapter {
    private Context mContext;
    private Activity activity;

    public TikTokRadioAdapter(Context context, Activity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
    }


    /**
     * Types 1–6, 8 and 9 use the full-screen ad layout and type 10 uses the portrait variant. Any
     * other type, including 0 and 7, falls to the post layout.
     */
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
            case 9:
                return R.layout.item_express_ad_fullscreen;
            case 10:
                return R.layout.item_express_ad_fullscreen_bd_portrait;
            default:
                return R.layout.item_tik_tok;
        }
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, FeedAdListBean data) {
        final int viewType = getItemViewType(position);


        // Branches go by view type: 8, 0, 9 and 10 each have their own. Every other type is bound
        // as a TTNativeExpressAd.
        if (8 == viewType) {//广点通模板广告
            NativeExpressADView nativeExpressADView = this.mData.get(position).getAdView();
            ViewGroup mFeedContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            // If this container already holds the same ad view, the bind returns early, so the ad
            // is not attached or rendered again.
            if (mFeedContainer.getChildCount() > 0 && mFeedContainer.getChildAt(0) == nativeExpressADView) {
                return;
            }

            if (mFeedContainer.getChildCount() > 0) {
                mFeedContainer.removeAllViews();
            }
            // An Android View can have only one parent, and addView throws if the ad view is still
            // attached to an old container.
            if (nativeExpressADView.getParent() != null) {
                ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
            }
            mFeedContainer.addView(nativeExpressADView);
            // render runs after each new attach into a container.
            nativeExpressADView.render();
        } else if (viewType == 0) {//素材
            final SucaiBean sucaiBean = this.mData.get(position).getSucaiBean();
            TextView tvTypeName = holder.getView(R.id.tv_type_name);
            String typeNames=sucaiBean.getTypeNames();
            if(!TextUtils.isEmpty(typeNames)&&typeNames.contains("表情包")){
                tvTypeName.setText("一键下载表情包");

            }else{
                tvTypeName.setText("一键下载图片");
            }
            ImageView imageView = holder.getView(R.id.iv_thumb);
            // The thumbnail URL comes from the video path, so ".../v1.mp4" becomes ".../v1_0.jpg".
            // replace changes every ".mp4" in the string.
            String imgUrl = sucaiBean.getMp4Path().replace(".mp4", "_0.jpg");
            Glide.with(mContext).load(imgUrl).into(imageView);
            // A preload failure is printed and ignored so the rest of the item still binds.
            try {
                PreloadManager.getInstance(holder.itemView.getContext()).addPreloadTask(sucaiBean.getMp4Path(), position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            XCRoundImageView ivHead = holder.getView(R.id.head);
            Glide.with(mContext).load(sucaiBean.getPhoto()).into(ivHead);

            final ImageView ivLike = holder.getView(R.id.iv_like);
            final TextView tvLikeNum = holder.getView(R.id.tv_like_num);
            tvLikeNum.setText(sucaiBean.getAdmireNum() + "");
            //是否已赞  1已点赞
            if (sucaiBean.getAgree() == 1) {
                ivLike.setImageResource(R.mipmap.liked);
            } else {
                ivLike.setImageResource(R.mipmap.like_nor_big);
            }

            ivLike.setOnClickListener(new View.OnClickListener() {//点赞
                @Override
                public void onClick(View v) {
                    // An empty "phone_number" preference means no login, so the user is prompted
                    // and no request is sent.
                    if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                        CommUtils.needLogin(mContext);
                        return;
                    }
                  zan(sucaiBean, ivLike, tvLikeNum);

                }
            });
            LinearLayout ll_share = holder.getView(R.id.ll_share);
            ll_share.setOnClickListener(new View.OnClickListener() {//分享
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                        CommUtils.needLogin(mContext);
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    try {
                        params.put("uid", sucaiBean.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    UmUtils.eventStatistics(mContext, "ImageText_Share", params);
                    if (onClickListener != null) {
                        // Passes the holder's adapter position read at click time, not the
                        // position captured at bind.
                        onClickListener.onClick(holder.getAdapterPosition());
                    }

                }
            });
            LinearLayout ll_download = holder.getView(R.id.ll_download);
            ll_download.setOnClickListener(new View.OnClickListener() {//使用按钮
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                        CommUtils.needLogin(mContext);
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", sucaiBean.getId());
                    UmUtils.eventStatistics(mContext, "ImageText_Download", params);
                    if (onUseClickListener != null) {
                        onUseClickListener.onClick(holder.getAdapterPosition());
                    }

                }
            });
            holder.setText(R.id.tv_des, sucaiBean.getTitile());

        } else if (9 == viewType) {//快手全屏
            ViewGroup expressContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            // The Kuaishou draw view is added only when it has no parent. If it is attached
            // elsewhere, this container is left as it was.
            View ksDrawView = mData.get(position).getKsDrawAd().getDrawView(mContext);
            if (ksDrawView != null && ksDrawView.getParent() == null) {
                expressContainer.removeAllViews();
                expressContainer.addView(ksDrawView);
            }
        } else if (10 == viewType) {
            ViewGroup mFeedContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            mData.get(position).getNativeResponse();


        } else {//头条
            TTNativeExpressAd ad = mData.get(position).getTtFeedAd();
            ViewGroup mFeedContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            // The ad data is bound to the holder before the ad view is placed in the container.
            CsjAdvertisingUtils.bindData(holder, ad, activity);
            if (mFeedContainer != null) {
                View view = ad.getExpressAdView();
                if (view != null) {
                    // The container is cleared whenever the ad has a view, but the view is added
                    // and rendered only if it has no parent. An ad view still attached elsewhere
                    // therefore leaves this container empty.
                    mFeedContainer.removeAllViews();
                    if (view.getParent() == null) {
                        mFeedContainer.addView(view);


                        ad.render();
                    }
                }
            }
        }

    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // With no data there is no item to look up, so only the superclass handling runs.
        if(mData==null||mData.size()==0){
            return;
        }
        // The item is looked up by the holder's current position. An exception from the lookup, or
        // from an item without material, is printed and not passed on.
        try {
            FeedAdListBean feedAdListBean=mData.get(holder.getAdapterPosition());
            PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(feedAdListBean.getSucaiBean().getMp4Path());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 点赞
     */
    private void zan(final SucaiBean sucaiBean, final ImageView ivLike, final TextView tvLikeNum) {
        // The request has the common parameters plus dataId and colleTye "1". The same request is
        // sent for both like and unlike, and the local state decides which way to flip.
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("dataId", sucaiBean.getId());
        map.put("colleTye", "1");  //1点赞
        JSONObject jsonObject = new JSONObject(map);
        // The request is tagged with this adapter, so OkGo can cancel it by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // An unparseable body or a non-zero code leaves the bean and views
                        // unchanged.
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            // The local state is toggled. For example, agree 1 with admireNum 5
                            // becomes agree -1 with 4 and the normal icon. Any other agree becomes
                            // 1 and the count goes up by one.
                            if (sucaiBean.getAgree() == 1) {//取消
                                sucaiBean.setAgree(-1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() - 1);
                                ivLike.setImageResource(R.mipmap.like_nor_big);
                            } else {
                                sucaiBean.setAgree(1);
                                sucaiBean.setAdmireNum(sucaiBean.getAdmireNum() + 1);
                                ivLike.setImageResource(R.mipmap.liked);
                            }
                            Map<String, Object> map = new HashMap<>();
                            map.put("uid", sucaiBean.getId());
                            UmUtils.eventStatistics(mContext, "ImageText_ThumbsUp", map);
                            tvLikeNum.setText(sucaiBean.getAdmireNum() + "");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error the response message is shown as a toast, and the
                        // like state stays as it was.
                        ToastUtils.showToast(mContext, response.message());
                    }
                });

    }

    /**
     * The share listener gets the adapter position of the tapped item and is skipped while null.
     */
    private OnClickListener onClickListener;

    public void setOnShareClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * The download listener, called the same way as the share listener when the download area is
     * tapped.
     */
    private OnUseClickListener onUseClickListener;

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        this.onUseClickListener = onUseClickListener;
    }
}
