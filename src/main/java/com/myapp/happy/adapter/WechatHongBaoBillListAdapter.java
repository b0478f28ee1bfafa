/*
 * Lists purchase records (HongBaoBean) with a rounded image, gift serial number, order number and
 * purchase time. State 1 shows the key code with a copy action, while any other state hides the
 * copy action and shows the status view instead. The copy click uses the bean captured when the
 * row was bound, so it copies the key of that row.
 */
package com.myapp.happy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.HongBaoBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommonUtils;
import com.myapp.happy.util.GlideUtils;

public class WechatHongBaoBillListAdapter extends BaseAdapter<HongBaoBean> {
    public WechatHongBaoBillListAdapter(Context context) {
        super(context);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final HongBaoBean data) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        TextView tv_copy = (TextView) holder.getView(R.id.tv_copy);
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);

        // mContext is the base class field here; 4 is the corner value passed to
        // GlideUtils.loadRound.
        GlideUtils.loadRound(mContext, data.getImgs(), iv, 4);
        // Only state 1 appends the key code; other states set the label alone, so a recycled row
        // never shows an earlier key.
        if (data.getState() == 1) {
            holder.setText(R.id.tv_num, "赠送序列号:" + data.getKeyCode());
            tv_copy.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
        } else {
            holder.setText(R.id.tv_num, "赠送序列号:");
            tv_copy.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_order, "订单号:" + data.getPayOrder());
        holder.setText(R.id.tv_time, "时间:" + data.getBuyTime());

        // The listener is set on every row, but tv_copy is visible only in state 1, so it can only
        // be tapped there.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils.copy(mContext, data.getKeyCode());
            }
        });


    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_wechat_hong_bao_bill_list;
    }

}
