/*
 * Binds search results that mix image-text cards with native ads, choosing the binding by view
 * type: type 8 places a NativeExpressADView, type 0 a SucaiBean card, and any other type a
 * TTNativeExpressAd. A card shows the first of its images at a fixed height, and a tap opens
 * JingXuanInforActivity with the whole bean as the "detailsBean" extra. attachLayoutRes gives
 * types 1 to 6 and 8 the ad container layout and all other types the image-text layout.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.view.RoundImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

public class SearchTuwenAdapter extends BaseAdListAdapter {
    private Activity activity;

    /**
     * Keeps the Activity only for the TTNativeExpressAd binding helper.
     */
    public SearchTuwenAdapter(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean adListBean) {
        final int viewType = getItemViewType(position);
        if (8 == viewType) {
            NativeExpressADView adView = mData.get(position).getAdView();
            ViewGroup adContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            // When the container already holds this exact ad view, binding stops so the ad is not
            // detached and rendered again.
            if (adContainer.getChildCount() > 0 && adContainer.getChildAt(0) == adView) {
                return; // 不需要重新绑定
            }
            if (adContainer.getChildCount() > 0) {
                adContainer.removeAllViews(); // 需要重用的话，需要先清空以前的adView
            }
            // The ad view is detached from any earlier parent because addView throws for a view
            // that already has one.
            if (adView.getParent() != null) {
                ViewGroup parent = (ViewGroup) adView.getParent();
                parent.removeView(adView);
            }
            adContainer.addView(adView); // 添加到UI容器中
            adView.render(); // 调用render方法后sdk才会开始展示广告
        } else if (viewType == 0) {
            // Cards read the bean from the adListBean argument, while the ad branches read from
            // mData at the position.
            final SucaiBean data = adListBean.getSucaiBean();
            RoundImageView img = (RoundImageView) holder.getView(R.id.img0);
            RelativeLayout parentLayout = (RelativeLayout) holder.getView(R.id.parent);
            // getImg holds several URLs joined by ";" and only the first is shown; for
            // "a.jpg;b.jpg", imgs[0] is "a.jpg", and a value without ";" is used whole.
            String[] imgs = data.getImg().split(";");
            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
            // The image height is fixed at 145dp, converted to pixels, with full width, so every
            // card has the same size whatever the image's aspect ratio.
            layoutParams.height = DensityUtil.dip2px(mContext, 145);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            img.setLayoutParams(layoutParams);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1);
            RequestOptions.circleCropTransform();
            // A fixed thumbnail query is appended to the first URL, and the same placeholder is
            // shown while the image loads and when it fails.
            Glide.with(mContext)
                    .load(imgs[0] + "?imageMogr2/thumbnail/400x")
                    .apply(requestOptions)
                    .into(img);
            // The parent is set to 150dp high, 5dp taller than the image inside it.
            parentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 150)));
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                    // The bean goes into the Intent as an extra, so the detail screen gets all of
                    // its fields without another request.
                    intent.putExtra("detailsBean", data);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Any remaining type is treated as a TTNativeExpressAd item. Its view is detached from
            // any earlier parent, added to the cleared container and rendered.
            TTNativeExpressAd ttNativeExpressAd = mData.get(position).getTtFeedAd();
            ViewGroup adContainer = (ViewGroup) holder.getView(R.id.express_ad_container);
            CsjAdvertisingUtils.bindData(holder, ttNativeExpressAd, activity);
            if (adContainer == null) {
                return;
            }
            // Without an express view the container is left unchanged and render is not called.
            View expressView = ttNativeExpressAd.getExpressAdView();
            if (expressView != null) {
                adContainer.removeAllViews();
                if (expressView.getParent() != null) {
                    ((ViewGroup) expressView.getParent()).removeView(expressView);
                }
                adContainer.addView(expressView);
                ttNativeExpressAd.render();
                return;
            }
        }
    }

    /**
     * Unlike the radio detail adapter, type 9 is not listed here, so it gets the image-text
     * layout.
     */
    @Override
    protected int attachLayoutRes(int viewType) {
        // ad item types use the ad container layout
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                return R.layout.item_express_ad;
            default:
                return R.layout.item_tuwen;
        }
    }
}
