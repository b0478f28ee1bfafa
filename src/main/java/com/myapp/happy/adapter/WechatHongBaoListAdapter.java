/*
 * Binds product items (HongBaoBean) into cells showing a rounded image with corner value 13, a
 * title and a price after the full-width yen sign.
 */
package com.myapp.happy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.HongBaoBean;
import com.myapp.happy.util.GlideUtils;

public class WechatHongBaoListAdapter extends BaseAdapter<HongBaoBean> {
    public WechatHongBaoListAdapter(Context context) {
        super(context);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final HongBaoBean data) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);

        GlideUtils.loadRound(mContext, data.getImgs(), iv, 13);
        holder.setText(R.id.tv_name, data.getTitle());
        // getPrice1 is joined to the sign as is, so any decimal formatting comes straight from the
        // bean.
        holder.setText(R.id.tv_price, "￥" + data.getPrice1());
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_wechat_hong_bao_list;
    }

}
