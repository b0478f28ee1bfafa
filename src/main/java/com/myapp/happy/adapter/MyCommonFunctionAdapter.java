/*
 * Shows a list of SquareTopBean shortcuts, each as an icon that Glide loads from its resource id,
 * together with its title. The list is kept as passed to the constructor, so the caller's later
 * changes show after a notify call. A tap on the row container goes to the listener set through
 * setOnClickListener, as the row's current adapter position.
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

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.bean.SquareTopBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class MyCommonFunctionAdapter extends RecyclerView.Adapter<MyCommonFunctionAdapter.ViewHolder> {

    private Context mCtx;
    private List<com.myapp.happy.bean.SquareTopBean> dataBeans;
    private OnClickListener onClickListener;


    public MyCommonFunctionAdapter(Context context, List<SquareTopBean> data) {
        mCtx = context;
        dataBeans = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_square_top, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        SquareTopBean bean = dataBeans.get(i);
        Glide.with(mCtx).load(bean.getResId()).into(viewHolder.iv);
        viewHolder.tv.setText(bean.getTitle());
        // The listener field is read at click time, so a listener set after binding still works,
        // and a null one makes the tap do nothing. getAdapterPosition gives the position after any
        // inserts or removals, rather than the bind index.
        viewHolder.llLop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null){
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
        ImageView iv;
        TextView tv;
        LinearLayout llLop;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
            llLop = itemView.findViewById(R.id.ll_top);


        }
    }


    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }
}
