/*
 * Shows a list of gift packages as selectable rows, at most six of them, with one row marked
 * selected at a time. The selected index starts from the constructor value, where -1 means none,
 * and is kept in selectPosition. A tap on a different row first reports the new position to the
 * registered OnClickListener, then stores it and rebinds every row, so the old row loses its
 * selected state and the new row gains it. Taps are ignored while no listener is set.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class HyAdapter extends RecyclerView.Adapter<HyAdapter.ViewHolder> {
    private Context mCtx;//上下文
    private List<GiftBean> dataBeans;
    private ImageView imageView;

    private OnClickListener onClickListener;
    /**
     * Index of the selected row, or -1 for none; onBindViewHolder compares each bound position
     * against it.
     */
    private int selectPosition = -1;

    public HyAdapter(Context mCtx, List<GiftBean> dataBeans, int selectPosition) {
        this.mCtx = mCtx;
        this.dataBeans = dataBeans;
        this.selectPosition = selectPosition;
    }

    //创建ViewHolder，返回每一项的布局
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.item_hy, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    //将数据绑定到控件上
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final GiftBean dataBean = dataBeans.get(position);
        // The description wraps memo2 as a gift amount, the price gets a yuan sign in front, and
        // the type comes from memo.
        viewHolder.tvDes.setText("赠送" + dataBean.getMemo2() + "悦豆");
        viewHolder.tvPrice.setText("¥" + dataBean.getDisValue());
        viewHolder.tvType.setText(dataBean.getMemo());
        // Recycled views keep their old selected flag, so every bind sets it, whether true or
        // false.
        viewHolder.ll.setSelected(selectPosition == position);

        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time instead of the captured position, which
                // can be stale after the list changes. Tapping the row that is already selected
                // does nothing, and without a listener the selection never moves.
                if (selectPosition != viewHolder.getAdapterPosition() && onClickListener != null) {
                    onClickListener.onClick(viewHolder.getAdapterPosition());
                    selectPosition = viewHolder.getAdapterPosition();
                    // A whole-list refresh, so that both the previously selected row and the newly
                    // selected row are rebound.
                    notifyDataSetChanged();
                }
            }
        });
    }

    //获取集合的大小
    @Override
    public int getItemCount() {
        // Caps the row count at six: a list of 10 shows 6 and a list of 4 shows 4, so items past
        // index 5 are never bound.
        return Math.min(dataBeans.size(), 6);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvType, tvPrice, tvDes;
        LinearLayout ll;

        public ViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_type);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvDes = itemView.findViewById(R.id.tv_des);
            ll = itemView.findViewById(R.id.ll);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
