/*
 * Turns each SucaiBean into a post row: author header, thumbnail, title, and like and share
 * counters. Tapping the avatar opens the uploader's home page. The follow button posts a follow or
 * unfollow request, flips the bean's followUser flag and rebinds the row. The like area calls zan,
 * which posts to the collection endpoint and toggles the bean's agree flag and count. Share clicks
 * go to the registered MixOnClickListener. Follow, like and share first check for a stored phone
 * number and ask the user to log in when it is empty.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.activity.NewLoginActivity;
import com.myapp.happy.bean.BaseRspBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MixOnClickListener;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.GlideUtils;
import com.myapp.happy.util.JsonUtil;
import com.myapp.happy.util.SPUtils;
import com.myapp.happy.util.UmUtils;
import com.myapp.happy.util.UrlRes2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 精美金句
 */

public class GoldenSentenceSetAdapter extends BaseAdapter<SucaiBean> {
    public GoldenSentenceSetAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_golden_sentence_set;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        // All views come from the holder on every bind, so each branch below must set both of its
        // states; otherwise a recycled row keeps values from the item it showed before.
        ImageView head = holder.getView(R.id.head);
        ImageView ivSex = holder.getView(R.id.iv_sex);
        ImageView ivVIP = holder.getView(R.id.iv_vip);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvLevel = holder.getView(R.id.tv_level);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvSign = holder.getView(R.id.tv_nick);
        final TextView tvFocus = holder.getView(R.id.tv_focus);

        // The uploader id goes to MyHomeActivity as a String extra under "user_id", built by
        // appending an empty string to the id.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                intent.putExtra("user_id", data.getUploadUserId() + "");
                mContext.startActivity(intent);
            }
        });


        GlideUtils.loadCircle(mContext, data.getPhoto(), head);

        // Levels up to 3 use the my_lev_1 badge with orange text, and anything higher uses
        // my_lev_6 with white text. For example, level 3 gets my_lev_1 and level 4 gets my_lev_6.
        if (data.getEmpiricalLevel() <= 3) {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
        }
        tvLevel.setText(data.getEmpiricalDisname());

        // Only isVip == 1 shows the VIP badge and a red name. Every other value hides the badge
        // and uses the normal name colour.
        if (data.getIsVip() == 1) {
            tvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            ivVIP.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(ColorUtils.getColor(R.color.black_light));
            ivVIP.setVisibility(View.GONE);
        }

        // A null or empty user name falls back to the placeholder "佚名".
        if (TextUtils.isEmpty(data.getUserName())) {
            tvName.setText("佚名");
        } else {
            tvName.setText(data.getUserName());
        }
        tvTime.setText(data.getTimeStr());
        // Only sex == 1 gets the square_nan icon; 0 or any other value gets square_nv.
        if (data.getSex() == 1) {
            ivSex.setBackgroundResource(R.mipmap.square_nan);
        } else {
            ivSex.setBackgroundResource(R.mipmap.square_nv);
        }

        // The follow view is hidden on every bind, yet its text and click handler below are still
        // set.
        tvFocus.setVisibility(View.GONE);

        // The click handler and the network callback read this bind-time snapshot, not the bean.
        // After the flag changes, notifyItemChanged rebinds the row so the snapshot is taken
        // again.
        final int followUser = data.getFollowUser();
        if (followUser == 1) {
            tvFocus.setText("已关注");
        } else {
            tvFocus.setText("+关注");
        }

        // A null or empty rank is set to "" so that a recycled row does not keep the previous
        // item's rank text.
        String userRank = data.getUserRank();
        if (!TextUtils.isEmpty(userRank)) {
            tvSign.setText(userRank);
        } else {
            tvSign.setText("");
        }

        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored phone_number the login screen opens and no request is sent.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    NewLoginActivity.start(mContext);
                    return;
                }
                Map<String, Object> map = CommonData.getCommMap(mContext);

                // The Data value is "<uploadUserId>;-1" to unfollow a user already followed, and
                // "<uploadUserId>;1" to follow. For example, followed user 42 gives "42;-1".
                if (followUser == 1) {
                    map.put("Data", (data.getUploadUserId() + ";-1"));
                } else {
                    map.put("Data", (data.getUploadUserId() + ";1"));
                }
                OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, map, new MyNetWorkListener() {
                    @Override
                    public void onSuccess(int code, String result) {
                        // The new flag is the opposite of the bind-time snapshot, and rebinding
                        // the row redraws the follow text from it.
                        if (followUser == 1) {
                            data.setFollowUser(0);
                        } else {
                            data.setFollowUser(1);
                        }
                        notifyItemChanged(holder.getAdapterPosition());
                    }

                    @Override
                    public void onFailed(int code, String error) {

                    }
                });
            }
        });

        ImageView iv = holder.getView(R.id.iv);
        String img = data.getImg();
        // Only the first entry of a ';'-separated list is used; a single URL loads as is. An empty
        // field clears the image.
        if (!TextUtils.isEmpty(img)) {
            String[] split = img.split(";");

            // The first entry gets a 300-pixel-wide thumbnail query; for example, "a.jpg;b.jpg"
            // becomes "a.jpg?imageMogr2/thumbnail/300x".
            img = split[0] + "?imageMogr2/thumbnail/300x";

            GlideUtils.loadRound(mContext, img, iv, 10);
        } else {
            Glide.with(mContext).clear(iv);
        }

        holder.setText(R.id.tv_title, data.getTitile());


        LinearLayout llZan = holder.getView(R.id.ll_zan);
        final ImageView ivZan = holder.getView(R.id.iv_zan);
        final TextView tvZanNum = holder.getView(R.id.tv_zan_num);
        LinearLayout llShare = holder.getView(R.id.ll_share);
        TextView tvShareNum = holder.getView(R.id.tv_share_num);

        // The share counter shows the bean's reprint count.
        tvShareNum.setText(data.getReprintNum() + "");

        // Only agree == 1 shows the liked icon; 0, -1 and any other value show the unliked icon.
        if (data.getAgree() == 1) {
            ivZan.setBackgroundResource(R.mipmap.zan_success);
        } else {
            ivZan.setBackgroundResource(R.mipmap.golden_set_unlike);
        }
        tvZanNum.setText(data.getAdmireNum() + "");
        // The count view is tagged with the bound bean so that the asynchronous callback in zan
        // can tell whether this view has since been recycled for a different item.
        tvZanNum.setTag(data);
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like taps without a stored phone_number go to CommUtils.needLogin instead of
                // zan.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(mContext);
                    return;
                }
                zan(data, ivZan, tvZanNum);
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(mContext);
                    return;
                }
                // The listener gets the position captured at bind time and action code 1. If no
                // listener is set, share taps do nothing after the login check.
                if (mixOnClickListener != null) {
                    mixOnClickListener.onClick(position, 1);
                }

            }
        });
    }

    /**
     * Receives share clicks; it is set through setMixOnClickListener and may stay null.
     */
    private MixOnClickListener mixOnClickListener;

    public void setMixOnClickListener(MixOnClickListener mixOnClickListener) {
        this.mixOnClickListener = mixOnClickListener;
    }


    /**
     * 点赞
     *
     * @param data
     * @param ivZan
     * @param tvZanNum
     */
    private void zan(SucaiBean data, ImageView ivZan, TextView tvZanNum) {
        // The JSON body is the common map plus the item id as dataId, colleTye "1" and the stored
        // userId, which defaults to "".
        Map<String, Object> map = CommonData.getCommMap(mContext);
        map.put("dataId", data.getId());
        map.put("colleTye", "1");
        map.put("userId", (String) SPUtils.get(mContext, "userId", ""));
        JSONObject jsonObject = new JSONObject(map);

        // The request is tagged with this adapter instance, so OkGo can cancel it by that tag.
        OkGo.<String>post(UrlRes2.HOME_URL + UrlRes2.collectionData)
                .tag(this)
                .upJson(jsonObject)
                .execute(
                        new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("点赞", response.body());
                                // Only a parsed response with code 0 changes state. A null parse
                                // or any other code leaves the bean and the views untouched and
                                // shows nothing.
                                BaseRspBean baseRspBean = JsonUtil.parseJson(response.body(), BaseRspBean.class);
                                if (baseRspBean != null && baseRspBean.getCode() == 0) {
                                    // Liked items become agree -1 with one fewer like, and any
                                    // other state becomes agree 1 with one more. For example,
                                    // agree 1 with 10 likes becomes -1 with 9.
                                    if (data.getAgree() == 1) {
                                        data.setAgree(-1);
                                        data.setAdmireNum(data.getAdmireNum() - 1);
                                    } else {
                                        data.setAgree(1);
                                        data.setAdmireNum(data.getAdmireNum() + 1);
                                    }
                                    // The views captured at click time are updated directly
                                    // instead of rebinding the row, if they still show this item.
                                    if (tvZanNum.getTag() == data) {
                                        if (data.getAgree() == 1) {
                                            ivZan.setBackgroundResource(R.mipmap.zan_success);
                                        } else {
                                            ivZan.setBackgroundResource(R.mipmap.golden_set_unlike);
                                        }
                                        tvZanNum.setText(data.getAdmireNum() + "");
                                    }
                                    // The analytics event "BookDigest_ThumbsUp" carries the item
                                    // id as uid and is sent only after a successful toggle.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("uid", data.getId());
                                    UmUtils.eventStatistics(mContext, "BookDigest_ThumbsUp", map);
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                // On a network error the response message is shown as a short
                                // toast, and nothing in the bean changes.
                                super.onError(response);
                                ToastUtils.showShort(response.message());
                            }
                        });

    }
}
