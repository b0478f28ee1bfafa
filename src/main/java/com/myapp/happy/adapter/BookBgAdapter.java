/*
 * Shows GiftBean images in a RecyclerView and lets the user pick one, loading each image with
 * Glide from the bean's memo value. The pick is tracked in two places. Each bean's selected flag
 * drives the highlighted background on bind. selectPosition lets the click handler find and clear
 * the previous pick. When a preview ImageView has been given through setImageView, each click also
 * loads the clicked image into it and makes it visible.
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

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class BookBgAdapter extends RecyclerView.Adapter<BookBgAdapter.ViewHolder> {
    private Context mCtx;
    private List<GiftBean> dataBeans;
    private OnClickListener onClickListener;

    public BookBgAdapter(Context context, List<GiftBean> dataBeans) {
        mCtx = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(mCtx).inflate(R.layout.item_book_bg, parent, false);
        return new ViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final GiftBean giftBean = dataBeans.get(position);
        Glide.with(mCtx).load(giftBean.getMemo()).into(viewHolder.iv);
        // The bean's own selected flag decides the highlight. The background is reset to null
        // otherwise, so a reused holder keeps no highlight from another item.
        if (giftBean.isSelected()) {
            viewHolder.ll.setBackgroundResource(R.drawable.shape_da_shang);
        } else {
            viewHolder.ll.setBackground(null);
        }

        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the first pick only the clicked row changes, so one item refresh is enough.
                // Later picks clear the old bean and redraw every row. Clicking the row that is
                // already picked changes no selection state.
                if (selectPosition == -1) {
                    giftBean.setSelected(true);
                    // getAdapterPosition is read at click time, since the position given to
                    // onBindViewHolder may be stale by then.
                    selectPosition = viewHolder.getAdapterPosition();
                    notifyItemChanged(viewHolder.getAdapterPosition());
                } else {
                    if (selectPosition != viewHolder.getAdapterPosition()) {
                        dataBeans.get(selectPosition).setSelected(false);
                        giftBean.setSelected(true);
                        selectPosition = viewHolder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
                // The preview update runs on every click, including a repeat click on the picked
                // row.
                if (imageView != null) {
                    Glide.with(mCtx).load(giftBean.getMemo()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private ImageView imageView;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * -1 means nothing has been picked yet.
     */
    private int selectPosition = -1;

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll;
        ImageView iv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            ll = itemView.findViewById(R.id.ll);
        }
    }
}
