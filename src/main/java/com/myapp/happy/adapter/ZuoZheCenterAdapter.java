/*
 * Lists plain strings as titles in item_zuo_zhe_center rows, one string per row.
 */
package com.myapp.happy.adapter;

import android.content.Context;

import com.myapp.happy.R;

public class ZuoZheCenterAdapter extends BaseAdapter<String> {
    private int click = 0;
    Context mContext;

    public ZuoZheCenterAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_zuo_zhe_center;
    }

    /**
     * Stores the value and calls notifyDataSetChanged, so every visible row is bound again.
     */
    public void setClick(int click) {
        this.click = click;
        notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, String item) {
        holder.setText(R.id.tv_title, item);
    }
}
