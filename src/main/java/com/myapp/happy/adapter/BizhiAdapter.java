/*
 * Binds list rows where ordinary entries show an image from their SucaiBean and ad entries place a
 * NativeExpressADView or a TTNativeExpressAd view into express_ad_container. View types come from
 * BaseAdListAdapter.getItemViewType, and attachLayoutRes picks item_bizhi or item_express_ad for
 * them. The isMove string chooses which SucaiBean field supplies the image URL.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.myapp.happy.R;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.view.RoundImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

public class BizhiAdapter extends BaseAdListAdapter {
    private Context mContext;
    private Activity activity;
    private String isMove = "";

    public BizhiAdapter(Context mContext, String isMove, Activity activity) {
        super(mContext);
        this.mContext = mContext;
        this.activity = activity;
        this.isMove = isMove;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, FeedAdListBean bean) {

        switch (getItemViewType(position)) {
            case 0:

                    SucaiBean sucaiBean = bean.getSucaiBean();
                    RoundImageView roundImageView = holder.getView(R.id.img0);
                    // With isMove null or empty, the first part of the semicolon-separated img
                    // value is used, so "a.jpg;b.jpg" gives "a.jpg"; otherwise coverImg is used.
                    // The fixed suffix "?imageMogr2/thumbnail/400x" is appended, and hb1 serves as
                    // placeholder and error image.
                    String imgUrl = StringUtils.isEmpty(isMove)?sucaiBean.getImg().split(";")[0]:sucaiBean.getCoverImg();
                    RequestOptions myOptions = new RequestOptions()
                            .placeholder(R.mipmap.hb1)
                            .error(R.mipmap.hb1);
                    RequestOptions r2 = RequestOptions.circleCropTransform();
                    Glide.with(mContext)
                            .load(imgUrl + "?imageMogr2/thumbnail/400x")
                            .apply(myOptions)
                            .into(roundImageView);
                break;
            case 8:
                NativeExpressADView adView = mData.get(position).getAdView();
                ViewGroup express_ad_container = holder.getView(R.id.express_ad_container);
                //防止重复添加
                if (express_ad_container.getChildCount() > 0
                        && express_ad_container.getChildAt(0) == adView) {
                    // Returning here ends the whole bind, which skips nothing because the switch
                    // is the method's last statement.
                    return;
                }
                //先移除
                if (express_ad_container.getChildCount() > 0) {
                    express_ad_container.removeAllViews();
                }
                //如果ad是新的则先从原有父布局中移除
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                express_ad_container.addView(adView);
                adView.render();
                break;
            default:
                // Reached for every view type other than 0 and 8, so the entry must carry a
                // TTNativeExpressAd; CsjAdvertisingUtils.bindData runs before the view is moved
                // into the container.
                final TTNativeExpressAd csjAd = mData.get(position).getTtFeedAd();
                ViewGroup mExpressContainer = holder.getView(R.id.express_ad_container);
                CsjAdvertisingUtils.bindData(holder, csjAd, activity);
                if (mExpressContainer != null) {
                    View adView1 = csjAd.getExpressAdView();
                    if (adView1 != null) {
                        mExpressContainer.removeAllViews();
                        if (adView1.getParent() != null) {
                            ((ViewGroup) adView1.getParent()).removeView(adView1);
                        }
                        if (adView1.getParent() == null) {
                            mExpressContainer.addView(adView1);
                            csjAd.render();
                        }
                    }
                }
                break;

        }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        // Types 1 to 6 and 8 get the express ad layout; 0 and any other type fall back to
        // item_bizhi.
        switch (viewType) {

            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                return R.layout.item_express_ad;
            case 0:
            default:
                return R.layout.item_bizhi;
        }
    }
}
