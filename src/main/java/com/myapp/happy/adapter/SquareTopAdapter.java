/*
 * Binds a list of SquareTopBean items into RecyclerView rows, each showing a background image from
 * the bean's resource id and a title. The caller passes the list in at construction and a click
 * listener through setOnClickListener. Tapping a row's ll_top layout reports that row's current
 * adapter position to the listener. The list is kept by reference, so the owner must call the
 * RecyclerView notify methods after changing it.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class SquareTopAdapter extends RecyclerView.Adapter<SquareTopAdapter.ViewHolder> {

    private Context mCtx;
    private List<SquareTopBean> dataBeans;
    private OnClickListener onClickListener;

    public SquareTopAdapter(Context context, List<SquareTopBean> list){
        mCtx = context;

        dataBeans = list;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with the parent but attachToRoot false, because RecyclerView adds the item view
        // itself; passing the parent still lets the layout's own layout params apply.
        View itemView = LayoutInflater.from(mCtx).inflate(R.layout.item_square_top, viewGroup, false);
        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        SquareTopBean bean = dataBeans.get(position);

        // setBackgroundResource sets the view's background, so any src on the ImageView is left as
        // it is.
        viewHolder.iv.setBackgroundResource(bean.getResId());
        viewHolder.tv.setText(bean.getTitle());

        // A new listener is set on every bind and reads the listener field at click time, so a
        // listener registered after binding still gets taps. It sends getAdapterPosition rather
        // than the bound position, so a row that has moved reports where it is now; during removal
        // that value can be RecyclerView.NO_POSITION.
        viewHolder.llLop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    /**
     * Finds the three views once per inflated row; ll_top is the area that takes taps.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout llLop;
        ImageView iv;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
            llLop = itemView.findViewById(R.id.ll_top);
        }
    }
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
