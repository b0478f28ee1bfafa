/*
 * Binds yue-dou bill records into item_yuedou_bill rows, each showing a description, a time and a
 * signed amount. BaseAdapter asks attachLayoutRes for the row layout and calls toBindViewHolder
 * once per item.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.myapp.happy.R;
import com.myapp.happy.bean.YueDouBilBean;

public class YueDouBillAdapter extends BaseAdapter<YueDouBilBean> {
    public YueDouBillAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_yuedou_bill;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, YueDouBilBean item) {
        // The recipient name is added only when it is non-empty. For example, type "T" with name
        // "N" shows "T-N", while an empty name shows just "T".
        String toUserName = item.getToUserName();
        if (!TextUtils.isEmpty(toUserName)) {
            holder.setText(R.id.tv_des, item.getItemType() + "-" + toUserName);
        } else {
            holder.setText(R.id.tv_des, item.getItemType());

        }
        holder.setText(R.id.tv_time, item.getIntegralTime());
        // Type 1 shows as income with a plus sign. Every other value, including 0, shows a minus
        // sign in front of the same amount.
        if (item.getIntegralREType() == 1) {
            holder.setText(R.id.tv_count, "+" + item.getIntegralNum() + "悦豆");
        } else {
            holder.setText(R.id.tv_count, "-" + item.getIntegralNum() + "悦豆");
        }
    }
}
