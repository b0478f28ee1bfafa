/*
 * Shows an array of strings as labels in item_label rows. setBgId applies a background drawable to
 * every label and triggers a full rebind. While no id is set, it stays 0 and the layout's own
 * background remains.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.listener.OnClickListener;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private Context mCtx;//上下文
    /**
     * A fixed array of label texts; the row count equals its length.
     */
    private String[] dataBeans;

    private OnClickListener onClickListener;
    private int selectPosition = -1;
    private ImageView imageView;
    private int bgId;

    public LabelAdapter(Context mCtx, String[] dataBeans) {
        this.mCtx = mCtx;
        this.dataBeans = dataBeans;
    }

    //创建ViewHolder，返回每一项的布局
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.item_label, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    //将数据绑定到控件上
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final String dataBean = dataBeans[position];
        viewHolder.textView.setText(dataBean);

        // An id of 0 means no background was chosen. Once setBgId has given a non-zero id, every
        // bind applies it. Setting 0 afterwards stops further changes, but it does not restore the
        // layout background on views that are already bound.
        if (bgId!=0){
            viewHolder.textView.setBackgroundResource(bgId);
        }
    }

    //获取集合的大小
    @Override
    public int getItemCount() {
        return dataBeans.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Rebinds all rows so that labels already on screen pick up the new background.
     */
    public void setBgId(int bgId) {
        this.bgId = bgId;
        notifyDataSetChanged();
    }
}
