/*
 * Binds a mixed feed of FeedAdListBean rows in which the item view type picks one of three paths:
 * type 8 holds a NativeExpressADView from the qq.e ad SDK, type 0 holds a content item showing its
 * first image, and any other type holds a TTNativeExpressAd from the bytedance SDK.
 * attachLayoutRes gives types 1 to 6 and 8 the shared ad container layout and all other types
 * item_tuwen, so bind and layout must agree on these numbers. Ad views are moved into the recycled
 * container on each bind, because a view can be attached to only one parent at a time.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.happy.R;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.view.RoundImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

public class TuwenAdapter extends BaseAdListAdapter {
    private Context mContext;
    private Activity activity;

    public TuwenAdapter(Context c, Activity activity) {
        super(c);
        this.mContext = c;
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean feedAdListBean) {
            int type = getItemViewType(position);
            if (8 == type) {
                NativeExpressADView ad = mData.get(position).getAdView();
                ViewGroup container = (ViewGroup) holder.getView(R.id.express_ad_container);
                // If the recycled holder already shows this exact ad view, binding stops early so
                // the ad is not removed, re-added and rendered again.
                if (container.getChildCount() > 0 && container.getChildAt(0) == ad) {
                    return;
                }

                // A different child means the holder last showed another ad, so that view is
                // cleared first.
                if (container.getChildCount() > 0) {
                    container.removeAllViews();
                }

                // The ad may still sit in an earlier holder's container; addView throws
                // IllegalStateException for a view that already has a parent.
                if (ad.getParent() != null) {
                    ((ViewGroup) ad.getParent()).removeView(ad);
                }
                container.addView(ad);
                // Rendering follows the addView call, so the ad is drawn inside its new container.
                ad.render();
            } else if (type == 0) {
                RoundImageView img0 = (RoundImageView) holder.getView(R.id.img0);
                RelativeLayout parent = (RelativeLayout) holder.getView(R.id.parent);

                // img is a semicolon-separated URL list and only tu[0] is loaded, e.g.
                // "a.jpg;b.jpg" shows a.jpg.
                String[] tu = feedAdListBean.getSucaiBean().getImg().split(";");

                ViewGroup.LayoutParams layoutParams = img0.getLayoutParams();

                // The image is given a fixed height of 145 inside a parent of 150 (both through
                // dip2px), so every content row has the same height whatever the image's
                // proportions; CENTER_CROP fills that box by cropping.
                int height = DensityUtil.dip2px(mContext, 145);
                layoutParams.height = height;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                img0.setLayoutParams(layoutParams);
                img0.setScaleType(ImageView.ScaleType.CENTER_CROP);

                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.hb1)
                        .error(R.mipmap.hb1);
                RequestOptions.circleCropTransform();
                Glide.with(mContext).load(tu[0] + "?imageMogr2/thumbnail/400x").apply(options).into(img0);

                // -1 is MATCH_PARENT, so the parent row spans the full width at the fixed height.
                RelativeLayout.LayoutParams parentLayoutParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(mContext, 150));
                parent.setLayoutParams(parentLayoutParams);
            } else {
                // Every type other than 0 and 8 lands here and is read as a TTNativeExpressAd, so
                // getTtFeedAd() must be set for those rows.
                TTNativeExpressAd ttNativeExpressAd = mData.get(position).getTtFeedAd();
                ViewGroup container = (ViewGroup) holder.getView(R.id.express_ad_container);
                CsjAdvertisingUtils.bindData(holder, ttNativeExpressAd, activity);
                if (container != null) {
                    View expressView = ttNativeExpressAd.getExpressAdView();
                    if (expressView != null) {
                        container.removeAllViews();
                        // A view can have only one parent, so the express view is detached from any
                        // earlier container before it is added here.
                        if (expressView.getParent() != null) {
                            ((ViewGroup) expressView.getParent()).removeView(expressView);
                        }
                        // After the detach above the parent is null, so the view is added and then
                        // rendered.
                        if (expressView.getParent() == null) {
                            container.addView(expressView);
                            ttNativeExpressAd.render();
                        }
                    }
                }
            }
    }

    @Override
    protected int attachLayoutRes(int type) {
        // Types 1 to 6 and 8 use the ad container layout; 0, 7 and any other value fall through to
        // item_tuwen.
        switch (type) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                return R.layout.item_express_ad;
        }

        return R.layout.item_tuwen;
    }
}
