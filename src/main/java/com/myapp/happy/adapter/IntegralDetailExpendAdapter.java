/*
 * Binds gold-coin spending records to item_rv_integral_expend rows, each showing a round-cornered
 * avatar, a VIP badge, the user name and the amount spent.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralExpendBean;

public class IntegralDetailExpendAdapter extends BaseAdapter<IntegralExpendBean.DataBean> {
    public IntegralDetailExpendAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_rv_integral_expend;
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, final IntegralExpendBean.DataBean data) {
        ImageView iv = holder.getView(R.id.item_comment_head_iv);
        // The avatar shows the head placeholder while loading and gets rounded corners of radius
        // 30 px through Glide's RoundedCorners.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.head);
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(30));
        Glide.with(mContext).load(data.getHeadImg()).apply(options).into(iv);

        final ImageView isvip = holder.getView(R.id.comment_isvip_iv);
        // Only isVip == 1 shows the badge. Any other value hides it, which also clears a badge
        // left over from a recycled row.
        if (data.getIsVip() == 1) {
            isvip.setVisibility(View.VISIBLE);
        } else {
            isvip.setVisibility(View.GONE);
        }

        String userName = data.getUserName();
        // An empty or null name falls back to the "anonymous" label.
        holder.setText(R.id.item_comment_name_tv, TextUtils.isEmpty(userName) ? "佚名" : userName);

        // The amount text is the record type string followed by the number and the coin unit; for
        // example, type "-" and 20 give "-20金币".
        holder.setText(R.id.id_tv_jifen, data.getIntegralREType() + data.getIntegralNum()+"金币");

    }
}
