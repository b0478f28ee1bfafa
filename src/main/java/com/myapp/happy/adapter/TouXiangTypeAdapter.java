/*
 * Shows GiftBean items as buttons labelled with each bean's disName, with each button's selected
 * state taken from the bean's isSelected. Taps report the button's current adapter position
 * through the OnClickListener set by setOnClickListener. The list is kept by reference and never
 * changed here.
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

public class TouXiangTypeAdapter extends RecyclerView.Adapter<TouXiangTypeAdapter.ViewHolder> {

    private Context mCtx;
    private List<GiftBean> dataBeans;
    private OnClickListener onClickListener;

    public TouXiangTypeAdapter(Context context, List<GiftBean> list){
        mCtx = context;

        dataBeans = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(mCtx).inflate(R.layout.item_touxiang_type, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        GiftBean bean = dataBeans.get(position);

        // Selection is only read here, never changed, so a new selection shows only after the bean
        // is updated and the item is bound again.
        viewHolder.button.setSelected(bean.isSelected());

        String disName = bean.getDisName();
        viewHolder.button.setText(disName);

        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped when no listener is set. The position is read at tap time and
                // can be RecyclerView.NO_POSITION while the row is being removed.
                if (onClickListener != null) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    onClickListener.onClick(adapterPosition);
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
            button = itemView.findViewById(R.id.btn_group);
        }
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
