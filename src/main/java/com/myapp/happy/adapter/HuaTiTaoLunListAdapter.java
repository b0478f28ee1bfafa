/*
 * Binds each SucaiBean into a topic-discussion row with the first image, title, description, and a
 * line of read count, reply count and source.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.GlideUtils;

/**
 * 话题讨论列表
 */

public class HuaTiTaoLunListAdapter extends BaseAdapter<SucaiBean> {
    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_hua_ti_tao_lun_list;
    }

    public HuaTiTaoLunListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {

        ImageView iv = holder.getView(R.id.iv);

        String img = data.getImg();
        if (!TextUtils.isEmpty(img)) {
            // The first ';'-separated entry loads without any thumbnail query. With an empty img,
            // no load is made and the view is left as is.
            String[] split = img.split(";");

            GlideUtils.loadRound(mContext, split[0], iv, 4);
        }

        holder.setText(R.id.tv_title, data.getTitile());
        holder.setText(R.id.tv_desc, data.getDescribe());

        // For example, readNum 12, replyNum 3 and source "X" give "12浏览 3回应 由X提供".
        holder.setText(R.id.tv_other, data.getReadNum()+"浏览 "+data.getReplyNum()+"回应 "+"由"+data.getFrom()+"提供");
    }
}
