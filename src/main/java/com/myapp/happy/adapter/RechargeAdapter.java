/*
 * Lists recharge options from GiftBean items, showing each price after a yuan sign, with its memo
 * and its display value. A tapped row reports its current adapter position to an optional
 * OnClickListener.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.ViewHolder> {

    private int selectPosition = -1;
    /**
     * Held by reference; getItemCount reads its size directly.
     */
    private List<GiftBean> dataBeans;
    private Context mCtx;

    public RechargeAdapter(Context ctx, List<GiftBean> list) {
        this.mCtx = ctx;
        this.dataBeans = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_recharge, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        GiftBean bean = dataBeans.get(position);
        // The yuan sign is prefixed to getDisName, so the price text comes from the display name,
        // not from a numeric field.
        viewHolder.tvValue.setText("¥" + bean.getDisName());
        viewHolder.tvZeng.setText(bean.getMemo());
        viewHolder.tvYueDou.setText(bean.getDisValue());
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the index follows list changes made
                // after binding; nothing happens when no listener is set.
                if (onClickListener != null) onClickListener.onClick(viewHolder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    /**
     * Looks up the row's views once at creation so each bind only sets their values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvYueDou;
        TextView tvZeng;
        TextView tvValue;
        LinearLayout ll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvYueDou = itemView.findViewById(R.id.tv_yue_dou);
            tvZeng = itemView.findViewById(R.id.tv_zeng);
            tvValue = itemView.findViewById(R.id.tv_value);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
