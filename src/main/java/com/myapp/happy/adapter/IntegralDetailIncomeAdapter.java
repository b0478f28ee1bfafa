/*
 * Binds gold-coin income records to item_rv_integral_income rows, showing the source name, the
 * time and the amount.
 */
package com.myapp.happy.adapter;

import android.content.Context;

import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralIncomeBean;

//金币收入收入适配器
public class IntegralDetailIncomeAdapter extends BaseAdapter<IntegralIncomeBean.DataBean> {
    public IntegralDetailIncomeAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_rv_integral_income;
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, final IntegralIncomeBean.DataBean data) {
        holder.setText(R.id.id_tv_name,data.getObjName());
        holder.setText(R.id.id_tv_time,data.getIntegralTime());
        // The coin unit is appended to the amount, so 15 becomes "15金币".
        holder.setText(R.id.id_tv_jifen,data.getIntegralNum()+"金币");


    }
}
