/*
 * Binds a copywriting feed that mixes content rows with two kinds of express ads, keyed by item
 * view type: 8 for a qq.e NativeExpressADView, 0 for content, and any other value for a
 * TTNativeExpressAd. A content row shows an avatar, type names, text and a nine-grid of media, and
 * offers two actions. zan toggles a like on the server and flips the bean's agree flag once the
 * server accepts it. The use action copies the text to the clipboard and hands all media URLs to
 * DownloadService, through the sucaiBean field that the click sets just before calling startUse.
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

public class WenAnAdapter extends BaseAdListAdapter {
    private Activity mContext;
    /**
     * Built once in the constructor with a title and a message set and its right button hidden.
     */
    private DialogSureCancel dialogSureCancel;

    public WenAnAdapter(Activity c) {
        // The base class gets the application context, while the Activity is kept in mContext for
        // Glide, the clipboard, starting the service and the TT ad binding.
        super(c.getApplicationContext());
        this.mContext = c;
        dialogSureCancel = new DialogSureCancel(c);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final FeedAdListBean listBean) {
        int type = getItemViewType(position);
        if (8 == type) {
            NativeExpressADView ad = mData.get(position).getAdView();
            ViewGroup container = (ViewGroup) holder.getView(R.id.express_ad_container);
            // Same reattach order as for type 8 in the other ad lists: return if already attached,
            // otherwise clear the container and detach the ad before adding and rendering it.
            if (container.getChildCount() > 0 && container.getChildAt(0) == ad) {
                return;
            }

            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }

            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            container.addView(ad);
            ad.render();
        } else if (type == 0) {
            final SucaiBean data = listBean.getSucaiBean();
            XCRoundImageView head = (XCRoundImageView) holder.getView(R.id.head);
            final ImageView zanIv = (ImageView) holder.getView(R.id.admireIv);
            RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.use_rl);
            LinearLayout zanLl = (LinearLayout) holder.getView(R.id.zanLl);
            NineGridTestLayout layoutNineGrid = (NineGridTestLayout) holder.getView(R.id.layout_nine_grid);
            layoutNineGrid.setCorner(false);
            Glide.with(mContext).load(data.getPhoto()).into(head);
            holder.setText(R.id.name, data.getTypeName());
            holder.setText(R.id.content, data.getTitile());

            // agree 1 means liked; any other value, including the -1 that zan stores after an
            // unlike, shows the plain icon.
            if (data.getAgree() == 1) {
                zanIv.setImageResource(R.mipmap.zan_success);
            } else {
                zanIv.setImageResource(R.mipmap.zan);
            }
            // This second write to name replaces the type name set above, with commas turned into
            // two spaces, e.g. "a,b" shows as "a  b".
            holder.setText(R.id.name, data.getTypeNames().replace(",", "  "));

            // Videos come first, then images; empty pieces such as the middle of "a;;b" are
            // dropped before the grid gets the list.
            List<String> list = new ArrayList<>();
            String videoPath = data.getVideoPath();
            if (!StringUtils.isEmpty(videoPath)) {
                String[] split = videoPath.split(";");
                for (int i = 0; i < split.length; i++) {
                    if (!StringUtils.isEmpty(split[i])) {
                        list.add(split[i]);
                    }
                }
            }
            if (data.getImg() != null) {
                String[] split = data.getImg().split(";");
                for (int j = 0; j < split.length; j++) {
                    if (!StringUtils.isEmpty(split[j])) {
                        list.add(split[j]);
                    }
                }
            }

            // The grid is shown only when listNotEmpty accepts the collected list, and is hidden
            // otherwise.
            if (CommUtils.listNotEmpty(list)) {
                layoutNineGrid.setVisibility(View.VISIBLE);
                layoutNineGrid.setUrlList(list);
            } else {
                layoutNineGrid.setVisibility(View.GONE);
            }

            // The like action receives this row's bean and icon, captured at bind time.
            zanLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    zan(data, zanIv);

                }
            });
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tapped row is stored in the field first, because startUse takes no
                    // parameters and reads it from there.
                    sucaiBean = listBean;
                    startUse();
                }
            });
        } else {
            // Any type other than 0 and 8 is read as a TTNativeExpressAd; its express view is
            // detached from an old parent, added and then rendered.
            TTNativeExpressAd ttNativeExpressAd = mData.get(position).getTtFeedAd();
            ViewGroup container = (ViewGroup) holder.getView(R.id.express_ad_container);
            CsjAdvertisingUtils.bindData(holder, ttNativeExpressAd, mContext);
            if (container != null) {
                View expressView = ttNativeExpressAd.getExpressAdView();
                if (expressView != null) {
                    container.removeAllViews();
                    // If the express view is attached elsewhere, it is removed from there first.
                    if (expressView.getParent() != null) {
                        ((ViewGroup) expressView.getParent()).removeView(expressView);
                    }
                    container.addView(expressView);
                    ttNativeExpressAd.render();
                }
            }
        }
    }

    /**
     * Sends colleTye 1 to like or -1 to unlike, based on the agree flag at tap time. The local
     * flag and icon change only when the server answers with code 0, so a failed call leaves the
     * row as it was.
     */
    private void zan(final SucaiBean data, final ImageView zanIv) {
        int zanType = 1;
        if (data.getAgree() == 1) {
            zanType = -1;
        }
        // Shared request fields come from CommonData.getCommMap; dataId is sent as a string, while
        // colleTye stays an integer in the JSON body.
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", data.getId() + "");
        commMap.put("colleTye", zanType);
        JSONObject jsonObject = new JSONObject(commMap);

        // tag(this) marks the request with the adapter, so OkGo can cancel pending requests by
        // that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            // Flips on the current flag: 1 becomes -1 with the plain icon, and any
                            // other value becomes 1 with the success icon.
                            if (data.getAgree() == 1) {
                                Log.e("取消点赞成功", "取消点赞成功");
                                data.setAgree(-1);
                                zanIv.setImageResource(R.mipmap.zan);
                            } else {
                                Log.e("点赞成功", "点赞成功");
                                data.setAgree(1);
                                zanIv.setImageResource(R.mipmap.zan_success);

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Errors show only a toast with the response message; the flag and icon
                        // are left unchanged.
                        ToastUtils.showToast(mContext, response.message());
                    }
                });

    }

    private FeedAdListBean sucaiBean;

    /**
     * Reads the row stored by the use click, so it must only be called after that field is set.
     */
    private void startUse() {
        SucaiBean sucaiBean = this.sucaiBean.getSucaiBean();
        // The text is copied before any download starts, so the copy happens even when the row has
        // no media.
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("Label", sucaiBean.getTitile()));
        com.blankj.utilcode.util.ToastUtils.showShort("内容已复制至剪贴板");

        // Builds one ';'-joined list with images before videos, e.g. img "a.jpg" and video "v.mp4"
        // give "a.jpg;v.mp4". A null img becomes "", so only the video list is used.
        String img = sucaiBean.getImg();
        String videoPath = sucaiBean.getVideoPath();
        if (StringUtils.isEmpty(img)) {
            img = "";
        }
        if (!StringUtils.isEmpty(img)) {
            if (!StringUtils.isEmpty(videoPath)) {
                videoPath = img + ";" + videoPath;
            } else {
                videoPath = img;
            }
        }
        // Nothing is started when both lists are empty; otherwise the whole string goes to
        // DownloadService under the "imgUrlString" extra.
        if (!StringUtils.isEmpty(videoPath)) {
            Intent intent = new Intent(mContext, DownloadService.class);
            intent.putExtra("imgUrlString", videoPath.toString());
            mContext.startService(intent);
        }
    }

    @Override
    protected int attachLayoutRes(int type) {
        // Types 1 to 6 and 8 use the ad container layout; every other type, including 0, uses
        // item_wenan_copy.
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

        return R.layout.item_wenan_copy;
    }
}
