/*
 * Shows report reasons as toggle buttons, and any number of them can be selected at once. The
 * selection lives in each ReportBean's selected flag rather than in the adapter. After the user is
 * done, the caller can read the chosen reasons back from the same list it passed in.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.myapp.happy.R;
import com.myapp.happy.bean.ReportReasonBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class JuBaoAdapter extends RecyclerView.Adapter<JuBaoAdapter.ViewHolder> {
    private Context mCtx;//上下文
    /**
     * This is the same list instance the caller passed, and toggling writes into its beans.
     */
    private List<ReportReasonBean.ReportBean> dataBeans;
    private int selectId;

    private OnClickListener onClickListener;


    public JuBaoAdapter(Context context, List<ReportReasonBean.ReportBean> dataBeans) {
        mCtx = context;
        this.dataBeans = dataBeans;
    }

    //创建ViewHolder，返回每一项的布局
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.item_jubao, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    //将数据绑定到控件上
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final ReportReasonBean.ReportBean dataBean = dataBeans.get(position);
        viewHolder.button.setText(dataBean.getDisValue());
        // The bean's flag drives the button state, so a recycled button always shows the state of
        // its own item.
        viewHolder.button.setSelected(dataBean.isSelected());

        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and rebinds only this row. Other rows are left untouched, which
                // is what allows several reasons to be selected at once.
                dataBean.setSelected(!dataBean.isSelected());
                // getAdapterPosition gives the row's current position at the moment of the tap.
                notifyItemChanged(viewHolder.getAdapterPosition());
            }
        });


    }


    //获取集合的大小
    @Override
    public int getItemCount() {
        // There is no cap, so every reason is shown.
        return dataBeans.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.btn_group);
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
