/*
 * Binds a paged, full-screen feed where each page is either a material post or an express ad from
 * one of two ad SDKs, backed by FeedAdListBean rows in BaseAdListAdapter. Type 0 pages show the
 * post's first image, author photo, like state and count, use count, title and type names. The
 * like button calls zan, and the rl_down area reports the page position to the optional
 * OnClickListener. zan updates the bean and the views, then posts the bean on EventBus once the
 * server accepts the change.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.CsjAdvertisingUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UrlRes2;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TuWenPagerSnapHelperAdapter extends BaseAdListAdapter {
    /**
     * Set from outside; while null, taps on rl_down do nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private Activity activity;

    public TuWenPagerSnapHelperAdapter(Context c, Activity activity) {
        super(c);
        this.mContext = c;
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean adListBean) {
        switch (getItemViewType(position)) {
            case 8:
                // An ad view already in this container is left as it is; otherwise it is detached
                // from its old parent, then added here and rendered.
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

                containerX.addView(nativeExpressADView);
                nativeExpressADView.render();
                break;

            case 0:
                // The whole page binding sits in one try, so any exception, such as a null bean or
                // image string, is printed, and the page keeps whatever was bound before it.
                try {
                    ImageView view = (ImageView) holder.getView(R.id.image);
                    ImageView head = (ImageView) holder.getView(R.id.head);
                    ImageView ivLike = (ImageView) holder.getView(R.id.iv_like);
                    TextView tvLikeNum = (TextView) holder.getView(R.id.tv_like_num);
                    RelativeLayout rlDown = (RelativeLayout) holder.getView(R.id.rl_down);
                    SucaiBean data = mData.get(position).getSucaiBean();
                    String allurl = data.getImg();
                    // Only the first of the ';'-separated URLs is shown, loaded with no thumbnail
                    // query.
                    String[] split = allurl.split(";");
                    Glide.with(mContext).load(split[0]).into(view);
                    // agree 1 shows liked_big; any other value, including -1 after an unlike,
                    // shows like_nor_big.
                    if (data.getAgree() == 1) {
                        holder.setImageResource(R.id.iv_like, R.mipmap.liked_big);
                    } else {
                        holder.setImageResource(R.id.iv_like, R.mipmap.like_nor_big);
                    }
                    Glide.with(mContext).load(data.getPhoto()).into(head);
                    holder.setText(R.id.tv_like_num, data.getAdmireNum() + "");
                    // The count and the label sit on two lines, e.g. 12 gives "12\n使用过".
                    holder.setText(R.id.tv_use_num, data.getUseNum()+"\n使用过");
                    holder.setText(R.id.tv_des, data.getTitile());
                    holder.setText(R.id.tv_title, data.getTypeNames());
                    // zan receives this bind's bean and views and updates them directly when the
                    // reply arrives.
                    ivLike.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点赞
                            zan(data, ivLike, tvLikeNum);
                        }
                    });

                    rlDown.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClickListener != null) {
                                // getAdapterPosition() is read at tap time, so it reflects later
                                // inserts or removals; it is -1 (NO_POSITION) once the item is no
                                // longer in the adapter.
                                onClickListener.onClick(holder.getAdapterPosition());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any type other than 8 and 0 is treated as a TTNativeExpressAd.
                TTNativeExpressAd ttAd = mData.get(position).getTtFeedAd();

                ViewGroup container = (ViewGroup) holder.getView(R.id.express_ad_container);
                CsjAdvertisingUtils.bindData(holder, ttAd, activity);
                if (container != null) {
                    View adView = ttAd.getExpressAdView();
                    if (adView != null) {
                        // The container is emptied first, and adView is added and rendered only
                        // when it has no parent, so an ad still attached elsewhere leaves this
                        // container empty.
                        container.removeAllViews();
                        if (adView.getParent() == null) {
                            container.addView(adView);
                            ttAd.render();
                        }
                    }
                }
                break;
        }
    }

    /**
     * Posts dataId, colleTye "1" and the stored userId (empty string if unset) on top of
     * CommonData's common map. On a parsed reply with code 0, agree toggles between 1 and -1 and
     * admireNum moves with it; for example, agree -1 with 7 likes becomes 1 with 8. The icon and
     * count text are then updated, and the bean is posted on the default EventBus so subscribers
     * can mirror the change.
     */
    private void zan(SucaiBean tuWenBean, ImageView tv_like, TextView tvLikeNum) {
        //点赞
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", tuWenBean.getId());
        commMap.put("colleTye", "1");
        commMap.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        JSONObject jsonObject = new JSONObject(commMap);
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("点赞", response.body());
                        BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                        if (baseRspBean != null && baseRspBean.getCode() == 0) {
                            if (tuWenBean.getAgree() == 1) {
                                tuWenBean.setAgree(-1);
                                tuWenBean.setAdmireNum(tuWenBean.getAdmireNum() - 1);
                                tv_like.setImageResource(R.mipmap.like_nor_big);
                            } else {
                                tuWenBean.setAgree(1);
                                tuWenBean.setAdmireNum(tuWenBean.getAdmireNum() + 1);
                                tv_like.setImageResource(R.mipmap.liked_big);
                            }

                            EventBus.getDefault().post(tuWenBean);
                            tvLikeNum.setText(tuWenBean.getAdmireNum() + "");

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure only shows a short toast with the response message and changes
                        // nothing.
                        ToastUtils.showShort(response.message());
                    }
                });
    }

    /**
     * Types 1 to 6 and 8 get the full-screen ad layout; 0 and every other value get
     * recycle_pager_item.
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
                return R.layout.item_express_ad_fullscreen;
            default:
                return R.layout.recycle_pager_item;
        }
    }
}
