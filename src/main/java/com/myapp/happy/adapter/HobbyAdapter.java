/*
 * Shows GiftBean entries as toggle-style buttons whose selected state comes from each bean's own
 * isSelected flag, so more than one can be selected. Taps are forwarded to the OnClickListener
 * with the row's current adapter position; the caller changes the flags and notifies the adapter.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class HobbyAdapter extends RecyclerView.Adapter<HobbyAdapter.ViewHolder> {

    private Context mCtx;
    /**
     * The caller's list is stored as given, so flag changes made by the caller show after a notify
     * call.
     */
    private List<GiftBean> dataBeans;

    /**点击事件*/
    private OnClickListener onClickListener;

    public HobbyAdapter(Context context, List<GiftBean> dataBeans) {
        this.mCtx = context;
        this.dataBeans = dataBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_hobby, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        GiftBean dataBean = dataBeans.get(i);
        // Selection is read from the bean on every bind, so it survives recycling only through
        // that flag.
        viewHolder.button.setSelected(dataBean.isSelected());
        String name = dataBean.getDisName();
        viewHolder.button.setText(name);
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            // The item_hobby layout reuses the btn_group id for its button.
            button = (Button) itemView.findViewById(R.id.btn_group);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
