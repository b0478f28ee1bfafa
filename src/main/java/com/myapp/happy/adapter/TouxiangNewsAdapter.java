/*
 * Binds a feed of avatar collections interleaved with express ads from two ad SDKs. View type 0
 * shows a collection's title and up to five images, one large and four small. Type 8 hosts a
 * NativeExpressADView, and every other type hosts a TTNativeExpressAd; both come from the row's
 * FeedAdListBean. attachLayoutRes picks the matching row layout for each type.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.happy.R;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.TouXiangBean;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

public class TouxiangNewsAdapter extends BaseAdListAdapter {
    private Context mContext;
    private Activity activity;

    public TouxiangNewsAdapter(Context c, Activity activity) {
        super(c);
        mContext = c;
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean adListBean) {
        switch (getItemViewType(position)) {
            case 8:
                NativeExpressADView nativeExpressADView = mData.get(position).getAdView();
                ViewGroup containerX = (ViewGroup) holder.getView(R.id.express_ad_container);
                if (containerX.getChildCount() > 0 && containerX.getChildAt(0) == nativeExpressADView) {
                    break;
                    // 保证view不重复被添加
                }
                if (containerX.getChildCount() > 0) {
                    containerX.removeAllViews();
                }
                // 保证Ad已经从之前的容器中移除
                if (nativeExpressADView.getParent() != null) {
                    ((ViewGroup) nativeExpressADView.getParent()).removeView(nativeExpressADView);
                }

                // addView throws IllegalStateException if the view still has a parent, which the
                // steps above prevent; render() runs after each fresh attach.
                containerX.addView(nativeExpressADView);
                nativeExpressADView.render();
                break;
            case 0:
                TouXiangBean.TouXiang tuWenBean = adListBean.getTouXiang();
                ImageView view = (ImageView) holder.getView(R.id.img0);
                ImageView view1 = (ImageView) holder.getView(R.id.img1);
                ImageView view2 = (ImageView) holder.getView(R.id.img2);
                ImageView view3 = (ImageView) holder.getView(R.id.img3);
                ImageView view4 = (ImageView) holder.getView(R.id.img4);

                TextView textView = (TextView) holder.getView(R.id.tv_title);
                textView.setText(tuWenBean.getTitle().trim());
                // Placeholder and error image are both hb1, and the loads run at high priority.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.hb1)
                        .error(R.mipmap.hb1)
                        .priority(Priority.HIGH)
                        .circleCrop()//圆形图片
                        .transform(new RoundedCorners(30));
                // Heights are dp converted to pixels with the device density, e.g. at density 3.0,
                // 160dp gives 480 and 76dp gives 228, so the queries become
                // "?imageMogr2/thumbnail/x480" and "?imageMogr2/thumbnail/x228".
                int height = SizeUtils.dp2px((float) 160);
                int height_small = SizeUtils.dp2px((float) 76);

                String param = "?imageMogr2/thumbnail/x"+height;
                String param_small = "?imageMogr2/thumbnail/x"+height_small;
                // With fewer than five URLs, get throws at the first missing index. Views before
                // it are loaded, later ones stay cleared, and the exception is only
                // printed.
                Glide.with(mContext).clear(view);
                Glide.with(mContext).clear(view1);
                Glide.with(mContext).clear(view2);
                Glide.with(mContext).clear(view3);
                Glide.with(mContext).clear(view4);
                try {
                    // Index 0 goes to the large view with the tall query; indexes 1 to 4 go to the
                    // small views with the short one.
                    Glide.with(mContext).load(tuWenBean.getImgs().get(0)+param).apply(options).into(view);
                    Glide.with(mContext).load(tuWenBean.getImgs().get(1)+param_small).apply(options).into(view1);
                    Glide.with(mContext).load(tuWenBean.getImgs().get(2)+param_small).apply(options).into(view2);
                    Glide.with(mContext).load(tuWenBean.getImgs().get(3)+param_small).apply(options).into(view3);
                    Glide.with(mContext).load(tuWenBean.getImgs().get(4)+param_small).apply(options).into(view4);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any type other than 8 and 0 is read as a TTNativeExpressAd, and
                // CsjAdvertisingUtils.bindData runs before the view is attached.
                TTNativeExpressAd ttAd = mData.get(position).getTtFeedAd();

                ViewGroup container = (ViewGroup) holder.getView(R.id.express_ad_container);
                CsjAdvertisingUtils.bindData(holder, ttAd, activity);
                // Nothing is attached when the layout has no express_ad_container or the ad has no
                // express view yet.
                if (container != null) {
                    View adView = ttAd.getExpressAdView();
                    if (adView != null) {
                        // The container is emptied, and an adView still attached elsewhere is
                        // detached first, then added and rendered here.
                        container.removeAllViews();
                        if (adView.getParent() != null) {
                            ((ViewGroup) adView.getParent()).removeView(adView);
                        }
                        container.addView(adView);
                        ttAd.render();
                    }
                }
                break;
        }
    }

    /**
     * Types 1 to 6 and 8 use item_express_ad; type 0 and every other value, such as 9 or 10, use
     * item_touxiangkong.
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
                return R.layout.item_express_ad;
            default:
                return R.layout.item_touxiangkong;
        }
    }
}
