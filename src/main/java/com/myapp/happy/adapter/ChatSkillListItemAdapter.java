/*
 * Fills one grid cell per GiftBean with its display name, skipping null entries.
 */
package com.myapp.happy.adapter;

import android.content.Context;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

public class ChatSkillListItemAdapter extends BaseAdapter<GiftBean> {
    private OnClickListener onClickListener;

    public ChatSkillListItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {
        // A null entry leaves the reused cell's previous text in place.
        if (data == null) {
            return;
        }

        holder.setText(R.id.text, data.getDisName());
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_chat_skill_list_item;
    }
}
