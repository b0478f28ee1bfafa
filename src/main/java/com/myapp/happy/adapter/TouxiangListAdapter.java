/*
 * Binds a feed that mixes avatar-material cards with several kinds of ad rows, each row backed by
 * a FeedAdListBean held in BaseAdListAdapter. View type 0 draws a card with author photo, cover
 * image, title, use count and a like button. Types 8, 9 and 10 and every other type go to the
 * base-class ad helpers. A like tap checks the stored phone number, tells the optional
 * OnClickListener, then calls zan, which posts to the collection endpoint and flips the bean's
 * like state and count when the server reports success.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.myapp.happy.R;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.DensityUtil;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.ToastUtils;
import com.myapp.happy.util.UrlRes2;
import com.myapp.happy.view.XCRoundImageView;

import java.util.Map;

import org.json.JSONObject;

public class TouxiangListAdapter extends BaseAdListAdapter {
    private Context mContext;
    private Activity activity;

    public TouxiangListAdapter(Context c, Activity activity) {
        super(c);
        mContext = c;
        this.activity = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean adListBean) {
        switch (getItemViewType(position)) {
            case 0:
                final SucaiBean datas = adListBean.getSucaiBean();
                ImageView view = (ImageView) holder.getView(R.id.img0);
                ImageView view1 = (ImageView) holder.getView(R.id.img1);
                ImageView tv_like = (ImageView) holder.getView(R.id.iv_like);
                XCRoundImageView iv_head = (XCRoundImageView) holder.getView(R.id.head);
                if (datas == null) return;
                Glide.with(mContext).load(datas.getPhoto()).into(iv_head);
                // The bean is stored on the like view under its own id, so zan's callback can tell
                // whether this recycled view still shows the same bean when the reply arrives.
                tv_like.setTag(R.id.iv_like, datas);
                if (datas.getAgree() == 1) {
                    tv_like.setImageResource(R.mipmap.liked);
                } else {
                    tv_like.setImageResource(R.mipmap.like_nor);
                }

                tv_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty stored phone_number counts as logged out: CommUtils.needLogin
                        // is called, and neither the listener nor the request runs.
                        if((TextUtils.isEmpty(SPStaticUtils.getString("phone_number","")))) {
                            CommUtils.needLogin(mContext);
                            return;
                        }
                        if (onClickListener != null) {
                            // The listener receives the agree value from before the toggle,
                            // because zan changes it only after the server replies.
                            onClickListener.onClick(datas.getAgree(), datas.getId());
                        }
                        zan(datas, tv_like);
                    }
                });

                TextView tv_use_num = (TextView) holder.getView(R.id.tv_use_num);
                tv_use_num.setText(datas.getUseNum() + "人用过");

                RelativeLayout rlayout = (RelativeLayout) holder.getView(R.id.parent);
                holder.setText(R.id.title, datas.getTitile());
                String[] split = datas.getImg().split(";");
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The cover is fixed at 163dp converted to pixels, with width -1 meaning
                // MATCH_PARENT; the whole row is set to 233dp further down.
                layoutParams.height = DensityUtil.dip2px(mContext,(float) 163);
                layoutParams.width = -1;
                view.setLayoutParams(layoutParams);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                RequestOptions options = new RequestOptions()

                        .centerCrop()//缩放图片充满imageView,图片会显示不全
                        .placeholder(R.mipmap.hb1)
                        .error(R.mipmap.hb1)
                        .priority(Priority.HIGH)
                        .circleCrop()//圆形图片
                        .transform(new RoundedCorners(30));

                // Only the first ';'-separated URL is used, with a 400x thumbnail query appended,
                // e.g. "a.jpg;b.jpg" loads "a.jpg?imageMogr2/thumbnail/400x".
                Glide.with(mContext).load(split[0] + "?imageMogr2/thumbnail/400x").apply(options).into(view);
                rlayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(mContext,(float) 233)));
                break;
            // Types 8, 9 and 10 each have their own base-class ad helper; any type not listed,
            // including 1 to 6, is bound as an ad by addCsjAdXinXi.
            case 8:
                addTxXinXiAd(holder, position);
                break;
            case 9:
                addKsXinXiAd(holder, position);
                break;
            case 10:
                addBDXinXiAd(holder, position);
                break;
            default:
                addCsjAdXinXi(holder, position);
                break;
        }
    }

    /**
     * Sends dataId and colleTye "1", merged into CommonData's common map, as a JSON POST tagged
     * with this adapter. Only a parsed reply with code 0 changes state: agree 1 becomes -1 and
     * admireNum drops by one, while any other agree becomes 1 and admireNum rises. For example,
     * agree 1 with 5 likes ends as -1 with 4. The icon changes only if the view's tag is still
     * this bean.
     */
    private void zan(SucaiBean tuWenBean, ImageView tv_like) {
        //点赞
        Map<String, Object> commMap = CommonData.getCommMap(mContext);
        commMap.put("dataId", tuWenBean.getId());
        commMap.put("colleTye", "1");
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
                                if (tv_like.getTag(R.id.iv_like) == tuWenBean) tv_like.setImageResource(R.mipmap.like_nor);
                            } else {
                                tuWenBean.setAgree(1);
                                tuWenBean.setAdmireNum(tuWenBean.getAdmireNum() + 1);
                                if (tv_like.getTag(R.id.iv_like) == tuWenBean) tv_like.setImageResource(R.mipmap.liked);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request only shows the response message; the bean and the icon
                        // stay as they were.
                        ToastUtils.showToast(mContext, response.message());
                    }
                });
    }

    /**
     * Types 1 to 6 and 8 to 10 use the ad container layout; 0 and any other value use
     * item_touxiang_new.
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
            case 10:
                return R.layout.item_express_ad;
            default:
                return R.layout.item_touxiang_new;
        }
    }

    /**
     * Optional; while null, like taps go straight to zan after the login check.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(int agree, int id);
    }
}
