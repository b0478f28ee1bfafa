/*
 * Binds user rows for a follow-style list: circular avatar, level badge, VIP styling, sex icon,
 * rank text, a time field and a follow button. The type set through setType only picks which time
 * is shown. Tapping the avatar opens MyHomeActivity for the user's id. Tapping the follow button
 * posts a follow or unfollow request, and on success it updates the bean's flags and rebinds the
 * row so the button reflects the new state.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.my.UserMsgBean;
import com.myapp.happy.http.OkGoUtils;
import com.myapp.happy.listener.MyNetWorkListener;
import com.myapp.happy.util.CommonData;
import com.myapp.happy.util.UrlRes2;

import java.util.Map;

public class MyFocusListAdapter extends BaseAdapter<UserMsgBean> {

    private Context context;
    /**
     * Read during each bind: 3 shows the look time, and every other value shows the fans time.
     * Rows already bound keep their old time until they are rebound.
     */
    private int type = 1;

    public void setType(int type) {
        this.type = type;
    }

    public MyFocusListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final UserMsgBean data) {
        final ImageView head = (ImageView) holder.getView(R.id.head);
        RequestOptions options1 = new RequestOptions().centerCrop().placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH);
        // Avatars are cropped to a circle and kept out of the disk cache.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);//圆形图片

        Glide.with(this.mContext)
                .load(data.getPhoto())
                .apply(options)
                .into(head);

        final ImageView ivSex = (ImageView) holder.getView(R.id.iv_sex);
        final ImageView ivVip = (ImageView) holder.getView(R.id.iv_vip);
        final TextView tvName = (TextView) holder.getView(R.id.tv_name);
        final TextView tvLevel = (TextView) holder.getView(R.id.tv_level);
        final TextView tvNick = (TextView) holder.getView(R.id.tv_nick);
        final TextView tvFocus = (TextView) holder.getView(R.id.tv_focus);

        // Levels up to 3 get the first badge with orange text, and higher levels get the second
        // badge with white text. For example, level 3 uses the first badge and level 4 the second.
        if (data.getEmpiricalLevel() <= 3) {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
            tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
        }
        tvLevel.setText(data.getEmpiricalDisname());


        // Only isVip equal to 1 counts as VIP, which gives a red name and a visible VIP icon. Any
        // other value resets both, which matters because the holder is reused.
        if (data.getIsVip() == 1){
            tvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));

            ivVip.setVisibility(View.VISIBLE);
        }else{
            tvName.setTextColor(ColorUtils.getColor(R.color.black_light));

            ivVip.setVisibility(View.GONE);
        }

        holder.setText(R.id.tv_name, data.getDisName());

        // Sex 1 shows the nan icon, and every other value, including 0, shows the nv icon.
        if (data.getSex() == 1){
            ivSex.setBackgroundResource(R.mipmap.square_nan);
        }else{
            ivSex.setBackgroundResource(R.mipmap.square_nv);
        }
        // The row shows as followed if either flag is 1. The click handler below picks follow or
        // unfollow from that same shown state, as captured at this bind.
        final int isFollow = data.getIsfollow();
        int followUser = data.getFollowUser();
        final boolean followed = isFollow == 1 || followUser == 1;
        if (isFollow == 1 || followUser == 1){
            tvFocus.setText("已关注");
        }else{
            tvFocus.setText("+关注");
        }
        tvFocus.setSelected(isFollow == 1 || followUser == 1);
        String userRank = data.getUserRank();
        // An empty or null rank clears the text, so a reused row doesn't keep an earlier user's
        // rank.
        if (!TextUtils.isEmpty(userRank)){
            tvNick.setText(userRank);
        }else{
            tvNick.setText("");
        }
      if (type == 3){
          holder.setText(R.id.tv_time, data.getLookTime());
      }else {
          holder.setText(R.id.tv_time, data.getFansTime());
      }
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                intent.putExtra("user_id", data.getId() + "");
                mContext.startActivity(intent);

            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, Object> commMap;
                // The request's Data value is the target id and a direction joined by a semicolon.
                // For id 42, an unfollow sends "42;-1" and a follow sends "42;1".
                if (followed) { //已关注
                    commMap = CommonData.getCommMap(mContext);
                    commMap.put("Data", "" + data.getId() + ";-1");
                } else {
                    commMap = CommonData.getCommMap(mContext);
                    commMap.put("Data", "" + data.getId() + ";1");
                }
            // Posted through OkGoUtils with the common parameter map from CommonData. Only the
            // success callback changes any state.
            OkGoUtils.post(mContext, UrlRes2.HOME_URL + UrlRes2.FOLLOW_USER, commMap,
                        new MyNetWorkListener() {
                            @Override
                            public void onSuccess(int code, String msg) {

                            // Success clears both flags after an unfollow and sets isfollow after
                            // a follow. notifyItemChanged then rebinds the row, which captures the
                            // new state. A failure leaves the row unchanged.
                            if (followed) {
                                data.setIsfollow(0);
                                data.setFollowUser(0);
                            } else {
                                data.setIsfollow(1);
                            }
                            // The position is read when the response arrives, rather than taken
                            // from the bind index.
                            notifyItemChanged(holder.getAdapterPosition());
                            }

                            @Override
                            public void onFailed(int code, String msg) {

                            }

                        });

            }
        });


    }

    protected MyFocusListAdapter.OnBtnClickListener setBtnClickListener;

    public interface OnBtnClickListener {
        void onBtnClickListener(int position);
    }


    public void setOnBtnClickListener(MyFocusListAdapter.OnBtnClickListener setBtnClickListener) {
        this.setBtnClickListener = setBtnClickListener;
    }


    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_my_focus;
    }


}
