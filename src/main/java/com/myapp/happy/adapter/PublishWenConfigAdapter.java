/*
 * Binds SucaiBean posts into rows showing the author's avatar, name, gender icon, VIP badge, level
 * tag, rank, time and content text. All views are looked up first, then styled from the bean's
 * fields. Tapping the avatar opens MyHomeActivity for that author, and tapping the photo area
 * passes the row position to the listener set through setOnClickListener.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.GlideUtils;

public class PublishWenConfigAdapter extends BaseAdapter<SucaiBean> {

    public PublishWenConfigAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final SucaiBean data) {
        ImageView ivHead = holder.getView(R.id.head);
        ImageView ivSex = holder.getView(R.id.iv_sex);
        ImageView ivVip = holder.getView(R.id.iv_vip);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvNick = holder.getView(R.id.tv_nick);
        TextView tvFocus = holder.getView(R.id.tv_focus);
        TextView tvContent = holder.getView(R.id.tv_content);
        TextView tvBjNick = holder.getView(R.id.tv_level);

        // A null item leaves the row's views as they are.
        if (data == null) return;

        // Levels 3 and below get the my_lev_1 background with color_f8a212 text; level 4 and up
        // get my_lev_6 with white text.
        if (data.getEmpiricalLevel() <= 3) {
            tvBjNick.setBackgroundResource(R.mipmap.my_lev_1);
            tvBjNick.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            tvBjNick.setBackgroundResource(R.mipmap.my_lev_6);
            tvBjNick.setTextColor(ColorUtils.getColor(R.color.white));
        }
        tvBjNick.setText(data.getEmpiricalDisname());

        //VIP
        if (data.getIsVip() == 1) {
            // Only an isVip of exactly 1 colors the name and shows the badge; every other value
            // restores the plain color and hides the badge, which also resets a recycled row.
            tvName.setTextColor(ColorUtils.getColor(R.color.color_ff0d0d));
            ivVip.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(ColorUtils.getColor(R.color.black_light));
            ivVip.setVisibility(View.GONE);
        }
        //性别
        if (data.getSex() == 1) {
            // Only a sex value of 1 picks square_nan; every other value, including 0, falls
            // through to square_nv.
            ivSex.setBackgroundResource(R.mipmap.square_nan);
        } else {
            ivSex.setBackgroundResource(R.mipmap.square_nv);
        }

        //关注
        if (TextUtils.equals(MyApplication.getInstance().getUserId_2(), data.getUserid() + "")) {
            tvFocus.setVisibility(View.GONE);
        } else {
            tvFocus.setVisibility(View.VISIBLE);
        }
        // Whatever the id comparison above chose, this line leaves the follow label hidden on
        // every row.
        tvFocus.setVisibility(View.GONE);

        String rank = data.getUserRank();
        // A null or empty rank clears the text, so a recycled row does not keep the previous
        // author's rank.
        if (!TextUtils.isEmpty(rank)) {
            tvNick.setText(rank);
        } else {
            tvNick.setText("");
        }
        // An empty user name shows a fixed fallback name instead.
        if (TextUtils.isEmpty(data.getUserName())) {
            tvName.setText("佚名");
        } else {
            tvName.setText(data.getUserName());
        }

        GlideUtils.loadCircle(mContext, data.getPhoto(), ivHead);
        tvTime.setText(data.getTimeStr());
        tvContent.setText(data.getTitile());

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                // The author id is passed as a string extra under user_id, built by concatenating
                // getUserid() with an empty string.
                intent.putExtra("user_id", data.getUserid() + "");
                mContext.startActivity(intent);
            }
        });

        // The photo area reports the position captured when this row was bound; with no listener
        // set, taps do nothing.
        holder.getView(R.id.ll_get_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }
            }
        });
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_publish_wen_config;
    }
}
