/*
 * Puts the title of each SucaiBean, read through getTitile, into the single TextView of the
 * item_friend_wen_an row; the row has no other fields or click handling.
 */
package com.myapp.happy.adapter;

import android.content.Context;

import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;

public class FriendWenAnAdapter extends BaseAdapter<SucaiBean> {

    public FriendWenAnAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        holder.setText(R.id.tv,data.getTitile());
    }


    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_friend_wen_an;
    }


}
