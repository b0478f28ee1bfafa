/*
 * Binds chat-practice material items to rows showing a rounded thumbnail, the title, the
 * description and a stats line.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.GlideUtils;

public class LiaoTianShiZhanListAdapter extends BaseAdapter<SucaiBean> {
    public LiaoTianShiZhanListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_liao_tian_shi_zhan_list;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        ImageView iv = holder.getView(R.id.iv);
        final String img = data.getImg();
        // An empty or null image field skips the load. Otherwise the first ';'-separated URL is
        // loaded through GlideUtils with a corner radius of 4.
        if (!TextUtils.isEmpty(img)) {
            String[] imgs = img.split(";");
            GlideUtils.loadRound(mContext, imgs[0], iv, 4);
        }
        holder.setText(R.id.tv_title, data.getTitile());
        holder.setText(R.id.tv_desc, data.getDescribe());
        // The stats line joins the read count, the reply count and the source; for example, 12, 3
        // and "abc" give "12浏览 3回应 由abc提供".
        holder.setText(R.id.tv_other, data.getReadNum() + "浏览 " + data.getReplyNum() + "回应 由" + data.getFrom() + "提供");
    }
}
