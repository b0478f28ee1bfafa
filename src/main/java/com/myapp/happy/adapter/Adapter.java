/*
 * RecyclerView adapter over a list of album files given through notifyDataSetChanged(List), with
 * no rows before that call. Each row's image goes through the loader set in the album library's
 * global config, and the duration label shows only for videos. Clicks report the holder's position
 * at click time.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.impl.OnItemClickListener;
import com.yanzhenjie.album.util.AlbumUtils;

import java.util.List;

/**
 * 已选图片/视频列表。Shows the picked album files through the album's configured loader; a video
 * also shows its length. A tap reports the row to the listener.
 */
public class Adapter extends RecyclerView.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final OnItemClickListener mItemClickListener;
    /**
     * Null until the first list arrives, and getItemCount treats null as zero rows. The list is
     * held by reference, so the caller's later edits show at the next refresh.
     */
    private List<AlbumFile> mAlbumFiles;

    public Adapter(Context context, OnItemClickListener itemClickListener) {
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
    }

    /**
     * Shows the given files in place of the earlier ones.
     */
    public void notifyDataSetChanged(List<AlbumFile> albumFiles) {
        this.mAlbumFiles = albumFiles;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // BaseViewHolder.get inflates without attaching to parent, so the row keeps its own layout
        // params.
        return BaseViewHolder.get(mContext, parent, R.layout.item_album_file);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        AlbumFile albumFile = mAlbumFiles.get(position);
        ImageView iv = holder.getView(R.id.iv);
        Album.getAlbumConfig().getAlbumLoader().load(iv, albumFile);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        if (albumFile.getMediaType() == AlbumFile.TYPE_VIDEO) {
            tvDuration.setText(AlbumUtils.convertDuration(albumFile.getDuration()));
            tvDuration.setVisibility(View.VISIBLE);
        } else {
            // Hidden explicitly because a recycled row may still show a previous video's duration.
            tvDuration.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition is read when clicked, so it stays right after inserts or
                    // moves. It is -1 (NO_POSITION) while the row is being removed.
                    mItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAlbumFiles == null ? 0 : mAlbumFiles.size();
    }
}
