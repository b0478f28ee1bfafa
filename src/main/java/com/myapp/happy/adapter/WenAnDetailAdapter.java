/*
 * Feeds a detail list that mixes the same two feed ad kinds with text rows taken from one material
 * group. Each text row reads its like count and like state from per-position maps on the shared
 * SucaiBean, keyed by the position as a string. Share reports an analytics event and passes the
 * adapter position to a listener set through setOnShareClickListener. Copy calls
 * CommonUtils.startUse, reports an event and sends action "4"; like sends action "1". When a like
 * succeeds, zan updates the maps, posts the bean on EventBus and calls notifyItemChanged so the
 * row rebinds from the new values.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.bean.WenAnBean;
import com.myapp.happy.eventbus.EventType;
import com.myapp.happy.eventbus.MessageEvent;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.DialogSureCancel;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WenAnDetailAdapter extends BaseAdListAdapter {
    private Activity mContext;
    private DialogSureCancel dialogSureCancel;
    /**
     * Optional; while it is null, a share tap only records the analytics event.
     */
    private OnClickListener onClickListener;

    public void setOnShareClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the Activity for toasts, analytics and CommonUtils.startUse, and builds the fixed
     * notice dialog once.
     */
    public WenAnDetailAdapter(Activity mContext) {
        super(mContext.getApplicationContext());
        this.mContext = mContext;

        dialogSureCancel = new DialogSureCancel(mContext);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, FeedAdListBean listBean) {
        int viewtype = getItemViewType(position);
        /**绑定广告数据*/
        if (viewtype != 0 && 8 != viewtype) {
            final TTNativeExpressAd ttFeedAd = mData.get(position).getTtFeedAd();
            ViewGroup expressAdContainer = holder.getView(R.id.express_ad_container);
            CsjAdvertisingUtils.bindData(holder, ttFeedAd, mContext);
            if (expressAdContainer != null) {
                View expressAdView = ttFeedAd.getExpressAdView();
                if (expressAdView != null) {
                    expressAdContainer.removeAllViews();
                    // Detaching from an old parent first lets the parent check below pass, so the
                    // ad is always re-added here.
                    if (expressAdView.getParent() != null) {
                        ((ViewGroup) expressAdView.getParent()).removeView(expressAdView);
                    }
                    if (expressAdView.getParent() == null) {
                        expressAdContainer.addView(expressAdView);
                        /**注意这里一定要调用render */
                        ttFeedAd.render();
                    }
                }
            }
        } else if (8 == viewtype) {
            NativeExpressADView feedAdView = mData.get(position).getAdView();
            ViewGroup expressAdContainer = holder.getView(R.id.express_ad_container);
            // The same ad is already shown, so a rebind skips re-rendering it.
            if (expressAdContainer.getChildCount() > 0 && expressAdContainer.getChildAt(0) == feedAdView) {
                return;
            }
            if (expressAdContainer.getChildCount() > 0) {
                expressAdContainer.removeAllViews();
            }
            if (feedAdView.getParent() != null) {
                ((ViewGroup) feedAdView.getParent()).removeView(feedAdView);
            }
            expressAdContainer.addView(feedAdView);
            feedAdView.render();
        } else {
            ImageView zanIv = holder.getView(R.id.iv_zan);
            // WenAnBean supplies this row's text and URL, and SucaiBean is the shared group
            // holding the per-position maps.
            WenAnBean data = listBean.getWenAnBean();
            SucaiBean sucaiBean = listBean.getSucaiBean();
            // Values are looked up under the position as a string, for example position 3 uses key
            // "3"; a missing key or a non-Integer value throws inside the cast, is caught, and
            // leaves 0.
            HashMap groupText_admireNum = sucaiBean.getGroupText_admireNum();
            int admireNum = 0;
            if (groupText_admireNum != null) {
                try {
                    admireNum = (int) groupText_admireNum.get("" + position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            HashMap groupText_agree = sucaiBean.getGroupText_agree();
            int agree = 0;
            if (groupText_agree != null) {
                try {
                    agree = (int) groupText_agree.get("" + position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only agree 1 counts as liked; 0 and -1 both show the plain icon.
            if (agree == 1) {
                zanIv.setImageResource(R.mipmap.zan_success);
            } else {
                zanIv.setImageResource(R.mipmap.zan);
            }

            holder.setText(R.id.tv_zan_num, "" + admireNum);
            holder.setText(R.id.tv_title, data.getContent());
            LinearLayout copyLl = holder.getView(R.id.ll_copy);
            LinearLayout shareLl = holder.getView(R.id.ll_share);
            LinearLayout zanLl = holder.getView(R.id.ll_zan);

            shareLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, Object> params = new HashMap<>();
                    try {
                        params.put("uid", sucaiBean.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    params.put("index", position);
                    UmUtils.eventStatistics(mContext, "Text_Share", params);

                    if (onClickListener != null) {
                        // The current adapter position is passed rather than the bound one,
                        // because the row may have moved since it was bound.
                        onClickListener.onClick(holder.getAdapterPosition());
                    }
                }
            });

            // Copies made for the listeners, so a tap uses the state from the last bind until
            // notifyItemChanged rebinds the row.
            int finalAgree = agree;
            int finalAdmireNum = admireNum;
            zanLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Action "1" is sent for both liking and unliking; the local direction is
                    // taken from finalAgree.
                    zan(sucaiBean, "1", position, finalAgree, finalAdmireNum);
                }
            });
            copyLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonUtils.startUse(mContext, data.getContent(), data.getUrl());
                    Map<String, Object> params = new HashMap<>();
                    params.put("uid", sucaiBean.getId());
                    params.put("index", position);
                    UmUtils.eventStatistics(mContext, "Text_Copy_Download", params);

                    // Action "4" reports the copy, and zan's success handler returns early for it,
                    // so counts stay as they are.
                    zan(sucaiBean, "4", position, finalAgree, finalAdmireNum);
                }
            });
        }
    }

    /**
     * index is both a request parameter and the key used to update the maps and to refresh the
     * row.
     */
    private void zan(SucaiBean data, String colleTye, final int index, final int agree, final int num) {

        Map map = CommonData.getCommMap(mContext);
        map.put("dataId", "" + data.getId());
        map.put("colleTye", colleTye);
        map.put("index", index);
        JSONObject json = new JSONObject(map);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (null != baseRspBean && baseRspBean.getCode() == 0) {
                            // "4" is the copy/download report, which leaves the like state unchanged
                            if (TextUtils.equals(colleTye, "4")) return;
                            // Missing maps are created here, so the first like on a group still
                            // has somewhere to store its values.
                            HashMap groupText_admireNum = data.getGroupText_admireNum();
                            if (groupText_admireNum == null) {
                                groupText_admireNum = new HashMap();
                            }
                            HashMap groupText_agree = data.getGroupText_agree();
                            if (groupText_agree == null) {
                                groupText_agree = new HashMap();
                            }
                            if (agree == 1) {
                                Log.e("取消点赞成功", "取消点赞成功");
                                // Unlike: the count drops by one, for example 5 becomes 4, and the
                                // state becomes -1.
                                groupText_admireNum.put("" + index, (num - 1));
                                data.getGroupText_agree().put("" + index, -1);
                            } else {
                                Log.e("点赞成功", "点赞成功");
                                // Like: the count rises by one, for example 5 becomes 6, and the
                                // state becomes 1.
                                groupText_admireNum.put("" + index, (num + 1));
                                groupText_agree.put("" + index, 1);
                            }
                            // The maps are written back, so a map created above is attached to the
                            // bean before it is sent out.
                            data.setGroupText_admireNum(groupText_admireNum);
                            data.setGroupText_agree(groupText_agree);
                            // Subscribers for the WENAN event receive the same updated bean.
                            EventBus.getDefault().post(new MessageEvent(EventType.WENAN, data));
                            // Rebinding this position re-reads the maps and refreshes the values
                            // the listeners capture.
                            notifyItemChanged(index);

                            Map<String, Object> params = new HashMap<>();
                            params.put("uid", data.getId());
                            params.put("index", index);
                            // A thumbs-up event is recorded only after a like or unlike has
                            // succeeded, never for action "4".
                            UmUtils.eventStatistics(mContext, "Text_ThumbsUp", params);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastUtils.showShort(response.message());
                    }
                });
    }

    /**
     * View types 1 to 6 and 8 use the ad layout; every other type gets the detail text row layout.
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
                return R.layout.item_wenan_detail;
        }
    }
}
