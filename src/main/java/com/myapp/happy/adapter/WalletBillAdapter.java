/*
 * Binds wallet bill entries into item_wallet_bill rows showing a description, a time and a signed
 * amount.
 */
package com.myapp.happy.adapter;

import android.content.Context;

import com.myapp.happy.R;
import com.myapp.happy.bean.WalletBilBean;

public class WalletBillAdapter extends BaseAdapter<WalletBilBean> {
    public WalletBillAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, WalletBilBean data) {
        holder.setText(R.id.tv_des, data.getItemName());
        holder.setText(R.id.tv_time, data.getWalletTime());
        // inOrOut 1 prints the amount as is and -1 adds a minus sign, e.g. amount 5 becomes "5" or
        // "-5". Any other value leaves tv_count untouched, so a recycled row keeps its earlier
        // text.
        int inOrOut = data.getInOrOut();
        if (inOrOut == 1) {
            holder.setText(R.id.tv_count, data.getAmount() + "");
         }
        if (inOrOut == -1) {
            holder.setText(R.id.tv_count, "-" + data.getAmount());
         }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_wallet_bill;
    }
}
