/*
 * Binds each GiftBean category to a list row with a rounded image from memo2 (corner 4), its
 * disName as the title and its memo as the description.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.util.GlideUtils;

/**
 * 精美金句  分类列表
 */

public class GoldenTypeListAdapter extends BaseAdapter<GiftBean> {
    public GoldenTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_golden_type_list;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {

        ImageView iv = holder.getView(R.id.iv);

        GlideUtils.loadRound(mContext, data.getMemo2(), iv, 4);

        holder.setText(R.id.tv_title, data.getDisName());

        holder.setText(R.id.tv_desc, data.getMemo());
    }
}
