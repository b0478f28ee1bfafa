/*
 * Binds each SquareTopBean as a cell in item_my_other_function. Its resource-id icon goes through
 * GlideUtils.loadRound with 0 as the last argument, and its title goes into tv_title.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.util.GlideUtils;

public class MyOtherFunctionAdapter extends BaseAdapter<SquareTopBean> {


    public MyOtherFunctionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final SquareTopBean data) {
        ImageView view = (ImageView) holder.getView(R.id.iv);
        GlideUtils.loadRound(mContext, data.getResId(), view, 0);
        holder.setText(R.id.tv_title, data.getTitle());
    }


    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_my_other_function;
    }
}
