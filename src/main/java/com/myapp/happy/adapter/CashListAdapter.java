/*
 * Binds withdrawal records into rows of the cash list, showing the amount, the time, a status
 * label and any error message.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.myapp.happy.R;
import com.myapp.happy.bean.CashBean;

public class CashListAdapter extends BaseAdapter<CashBean> {
    public CashListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, CashBean data) {
        holder.setText(R.id.tv_count, "¥ " + data.getTiXianMoney());
        holder.setText(R.id.tv_time, data.getTiXianTimeStr());
        int state = data.getState();
        // Status codes map to labels: 0 未处理, 1 通过, -1 拒绝, 99 已打款. Any other code, such as 2, shows
        // an empty label.
        holder.setText(R.id.tv_status, (state == 0 ? "未处理" : (state == 1 ? "通过" : (state == -1 ? "拒绝" : (state == 99 ? "已打款" : "")))));
        String errMsg = data.getErrMsg();
        // An empty or null message clears the error view.
        if (!TextUtils.isEmpty(errMsg)) {
            holder.setText(R.id.tv_err, errMsg);
        } else {
            holder.setText(R.id.tv_err, "");
        }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        // Every row uses the same layout, whatever the view type.
        return R.layout.item_cash_list;
    }

}
