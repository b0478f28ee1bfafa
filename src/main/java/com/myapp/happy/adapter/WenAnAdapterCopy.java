/*
 * Feeds a list that mixes two kinds of feed ads with material cards that can be liked and used.
 * toBindViewHolder branches on the item's view type: types other than 0 and 8 show a
 * TTNativeExpressAd view, type 8 shows a NativeExpressADView, and type 0 fills a card from the
 * item's SucaiBean. Tapping like calls zan, which posts a like or unlike request and flips the
 * local state when the server answers with code 0. Tapping use first stores the tapped item in the
 * shared sucaiBean field and then calls startUse. startUse copies the title to the clipboard and
 * hands the joined image and video URLs to DownloadService.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.service.DownloadService;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.myapp.happy.view.NineGridTestLayout;
import com.myapp.happy.view.XCRoundImageView;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WenAnAdapterCopy extends BaseAdListAdapter {
    /**
     * Kept apart from the application context given to the superclass, and used for Glide, the
     * clipboard, toasts and starting the download service.
     */
    private Activity mContext;
    /**
     * Built once per adapter with a fixed title, a fixed message and the right button hidden.
     */
    private DialogSureCancel dialogSureCancel;
    /**
     * Item whose use button was tapped last; the click listener assigns it just before startUse
     * reads it, so startUse needs it set first.
     */
    private FeedAdListBean sucaiBean;

    public WenAnAdapterCopy(Activity mContext) {
        super(mContext.getApplicationContext());
        this.mContext = mContext;

        dialogSureCancel = new DialogSureCancel(mContext);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, FeedAdListBean listBean) {
        // The view type chooses the branch below, and attachLayoutRes uses the same value to
        // choose the holder's layout, so the two must stay in step.
        int viewtype = getItemViewType(position);
        /**绑定广告数据*/
        if (viewtype != 0 && 8 != viewtype) {
            final TTNativeExpressAd ttFeedAd = mData.get(position).getTtFeedAd();
            ViewGroup expressAdContainer = holder.getView(R.id.express_ad_container);
            CsjAdvertisingUtils.bindData(holder, ttFeedAd, mContext);
            // The null check allows for a holder whose layout has no express ad container.
            if (expressAdContainer != null) {
                View expressAdView = ttFeedAd.getExpressAdView();
                if (expressAdView != null) {
                    // Clearing first keeps a recycled holder from still showing the ad it held
                    // before.
                    expressAdContainer.removeAllViews();
                    // A view can have only one parent, so the ad is added and rendered only when
                    // it is not already attached elsewhere.
                    if (expressAdView.getParent() == null) {
                        expressAdContainer.addView(expressAdView);
                        /**注意这里一定要调用render */
                        ttFeedAd.render();
                    }
                }
            }
        }else if (8 == viewtype) {
            NativeExpressADView feedAdView = mData.get(position).getAdView();
            ViewGroup expressAdContainer = holder.getView(R.id.express_ad_container);
            // The same ad is already in this container, so rebinding skips a second render.
            if (expressAdContainer.getChildCount() > 0 && expressAdContainer.getChildAt(0) == feedAdView) {
                return;
            }
            if (expressAdContainer.getChildCount() > 0) {
                expressAdContainer.removeAllViews();
            }
            // Detach the ad from any earlier parent so that addView cannot fail on a view that
            // already has a parent.
            if (feedAdView.getParent() != null) {
                ((ViewGroup) feedAdView.getParent()).removeView(feedAdView);
            }
            expressAdContainer.addView(feedAdView);
            feedAdView.render();
        } else {
            SucaiBean data = listBean.getSucaiBean();
            XCRoundImageView head = holder.getView(R.id.head);
            ImageView zanIv = holder.getView(R.id.admireIv);
            RelativeLayout useLayout = holder.getView(R.id.use_rl);
            LinearLayout zanLayout = holder.getView(R.id.zanLl);
            NineGridTestLayout nineGridTestLayout = holder.getView(R.id.layout_nine_grid);
            nineGridTestLayout.setCorner(false);
            Glide.with(mContext).load(data.getPhoto()).into(head);
            holder.setText(R.id.name, data.getTypeName());
            holder.setText(R.id.content, data.getTitile());

            if (data.getAgree() == 1) {
                zanIv.setImageResource(R.mipmap.zan_success);
            } else {
                zanIv.setImageResource(R.mipmap.zan);
            }
            // Replaces the name set a few lines above with typeNames, turning each comma into two
            // spaces, for example "a,b" becomes "a  b".
            holder.setText(R.id.name, data.getTypeNames().replace(",", "  "));

            // Videos come before images and empty segments are dropped, for example videoPath
            // "v.mp4;" and img "a.jpg;;b.jpg" give [v.mp4, a.jpg, b.jpg].
            List<String> list = new ArrayList<>();
            String mVideoPath = data.getVideoPath();
            if (!StringUtils.isEmpty(mVideoPath)) {
                String[] split = mVideoPath.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!StringUtils.isEmpty(split[i]))
                        list.add(split[i]);
                }
            }

            // Only null is checked here; an empty img splits to a single empty string, which the
            // loop then filters out.
            if (data.getImg() != null) {
                String[] split = data.getImg().split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!StringUtils.isEmpty(split[i]))
                        list.add(split[i]);
                }
            }

            // With no URLs the grid is hidden instead of showing an empty area.
            if (CommUtils.listNotEmpty(list)) {
                nineGridTestLayout.setUrlList(list);
            } else {
                nineGridTestLayout.setVisibility(View.GONE);
            }

            // The listener captures this bind's bean and icon, so zan updates the bean and icon of
            // the row that was tapped.
            zanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zan(data, zanIv);
                }
            });

            useLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sucaiBean = listBean;
                    startUse();
                }
            });
        }
    }

    /**
     * Sends colleTye 1 to like and -1 to unlike, choosing by the current agree value, where 1
     * means liked.
     */
    private void zan(SucaiBean data, ImageView imageView) {
        int colleTye = 1;
        if (data.getAgree() == 1) {
            colleTye = -1;
        }
        // The common request parameters are extended with the item id as a string and the action.
        Map map = CommonData.getCommMap(mContext);
        map.put("dataId", "" + data.getId());
        map.put("colleTye", colleTye);
        JSONObject json = new JSONObject(map);
        // Tagging the request with the adapter lets OkGo cancel it by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        // State changes only on a parsed response with code 0, and the direction
                        // is read from agree again when the response arrives.
                        if (null != baseRspBean && baseRspBean.getCode() == 0) {
                            if (data.getAgree() == 1) {
                                Log.e("取消点赞成功", "取消点赞成功");
                                data.setAgree(-1);
                                imageView.setImageResource(R.mipmap.zan);
                            } else {
                                Log.e("点赞成功", "点赞成功");
                                data.setAgree(1);
                                imageView.setImageResource(R.mipmap.zan_success);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showToast(mContext, response.message());
                    }
                });
    }

    /**
     * Reads the item stored by the use click, so calling this before that assignment has no item
     * to work on.
     */
    private void startUse() {
        SucaiBean item = sucaiBean.getSucaiBean();

        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", item.getTitile());
        cm.setPrimaryClip(mClipData);
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");
        String query = item.getImg();
        String videoPath = item.getVideoPath();
        // A null img becomes "" so the joining below only has to test for emptiness.
        if (StringUtils.isEmpty(query)) {
            query = "";
        }

        // Images come first, for example img "a.jpg" and video "v.mp4" give "a.jpg;v.mp4"; with no
        // images, query is the video path alone.
        if (!StringUtils.isEmpty(query)) {
            if (!StringUtils.isEmpty(videoPath)) {
                query = query + ";" + videoPath;
            }
        } else {
            query = videoPath;
        }
        // The service starts only when there is at least one URL to download.
        if (!StringUtils.isEmpty(query)) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("imgUrlString", query);
            mContext.startService(intent);
        }
    }

    /**
     * View types 1 to 6 and 8 use the ad layout; every other type gets the card layout.
     */
    @Override
    protected int attachLayoutRes(int viewType) {
        switch (viewType){
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
                return R.layout.item_express_ad;
            default:return R.layout.item_wenan_copy;
        }
    }
}
