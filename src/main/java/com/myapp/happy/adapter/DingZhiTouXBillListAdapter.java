/*
 * Binds each TouXBillBean into one row of the item_ding_zhi_tou_x_bill_list layout. The row shows
 * the image loaded through GlideUtils, the title, the price and the buy time with fixed prefixes,
 * a description, and a status label worked out from the bean's state.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.TouXBillBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.GlideUtils;

public class DingZhiTouXBillListAdapter extends BaseAdapter<TouXBillBean> {


    private OnClickListener onClickListener;


    public DingZhiTouXBillListAdapter(Context context) {
        super(context);
    }


    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, TouXBillBean data) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        TextView tvCopy = (TextView) holder.getView(R.id.tv_copy);

        GlideUtils.load(mContext,data.getTxImgs(),iv);

        holder.setText(R.id.tv_title, data.getTxTitle());
        holder.setText(R.id.tv_price, "价格:¥"+data.getPrice());
        holder.setText(R.id.tv_time, "时间:"+data.getBuyTime());

        // Only an isJi value of exactly 1 adds the rush marker after the description; any other
        // value shows the description alone.
        if(data.getIsJi()==1){
            holder.setText(R.id.tv_desc, data.getGoodsDes()+"*加急");
        }else {
            holder.setText(R.id.tv_desc, ""+data.getGoodsDes());
        }

        int status = data.getState();
        // States 0 and 1 each have their own label, and every other value falls through to the
        // finished label, e.g. state 2 or -1 both show 完成.
        holder.setText(R.id.tv_status, status==0?"未接单":status==1?"接单":"完成");
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_ding_zhi_tou_x_bill_list;
    }


}
