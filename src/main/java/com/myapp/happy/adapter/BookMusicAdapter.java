/*
 * Lists BookMusicBean titles and highlights the one at selectPosition. Selection is owned by the
 * caller: a tap only reports the tapped adapter position to onClickListener. The highlight moves
 * only when the caller passes a new index to setSelectPosition, which redraws every row. At the
 * starting value of -1, no row is highlighted.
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
import com.myapp.happy.bean.BookMusicBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class BookMusicAdapter extends RecyclerView.Adapter<BookMusicAdapter.ViewHolder> {
    private Context mCtx;
    private List<BookMusicBean> dataBeans;
    private OnClickListener onClickListener;

    /**
     * Redraws the whole list because both the old and the new highlighted rows may change. Any
     * index outside the list, such as -1, leaves no row highlighted.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public BookMusicAdapter(Context context, List<BookMusicBean> dataBeans) {
        mCtx = context;
        this.dataBeans = dataBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflateView = LayoutInflater.from(mCtx).inflate(R.layout.item_book_music, parent, false);
        return new ViewHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final BookMusicBean giftBean = dataBeans.get(position);
        // Clearing the background in the else branch stops a reused holder from keeping an old
        // highlight.
        if (selectPosition == position) {
            viewHolder.ll.setBackgroundResource(R.drawable.shape_da_shang);
        } else {
            viewHolder.ll.setBackground(null);
        }
        viewHolder.tv.setText(giftBean.getTitile());
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener set, taps do nothing.
                if (onClickListener != null) {
                    // getAdapterPosition is read at tap time, when the bound position may already
                    // be stale.
                    onClickListener.onClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    private ImageView imageView;

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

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
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_title);
            ll = itemView.findViewById(R.id.ll);
        }
    }
}
