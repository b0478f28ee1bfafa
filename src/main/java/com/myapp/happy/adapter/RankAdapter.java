/*
 * Shows a ranking of users from a RankBean list, in list order. The first three rows show a medal
 * image and later rows show their 1-based rank as text, followed by avatar, name, level badge and
 * count. Tapping an avatar opens that user's home page.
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

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.RankBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.view.RoundImageView;

import java.util.ArrayList;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    private Context mCtx;
    /**
     * The list is held by reference, so changes made by the caller appear here after the adapter
     * is notified.
     */
    private ArrayList<RankBean> dataList;


    public RankAdapter(Context context, ArrayList<RankBean> dataList) {
        this.mCtx = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_rank, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        RankBean bean = dataList.get(position);
        // Both the image and the text are set on every bind because holders are recycled;
        // INVISIBLE rather than GONE keeps the row layout the same width for all ranks.
        if (position <= 2) {
            viewHolder.ivNum.setVisibility(View.VISIBLE);
            viewHolder.tvNum.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.tvNum.setVisibility(View.VISIBLE);
            viewHolder.ivNum.setVisibility(View.INVISIBLE);
        }
        if (position == 0) {
            Glide.with(mCtx).load(R.mipmap.rank_l1).into(viewHolder.ivNum);
        } else if (position == 1) {
            Glide.with(mCtx).load(R.mipmap.rank_l2).into(viewHolder.ivNum);
        } else if (position == 2) {
            Glide.with(mCtx).load(R.mipmap.rank_l3).into(viewHolder.ivNum);
        } else {
            // Rows from position 3 show the rank as position + 1, so position 3 shows "4".
            viewHolder.tvNum.setText((position + 1) + "");
        }
        Glide.with(mCtx).load(bean.getUserHeadImg()).into(viewHolder.head);
        viewHolder.tvName.setText(bean.getUserName());
        // Levels up to 3 get the first badge background with orange text, and higher levels get
        // the sixth badge with white text; for example, level 3 uses the first style and level 4
        // the second.
        if (bean.getEmpiricalLevel() <= 3) {
            viewHolder.tvLevel.setBackgroundResource(R.mipmap.my_lev_1);
            viewHolder.tvLevel.setTextColor(ColorUtils.getColor(R.color.color_f8a212));
        } else {
            viewHolder.tvLevel.setBackgroundResource(R.mipmap.my_lev_6);
            viewHolder.tvLevel.setTextColor(ColorUtils.getColor(R.color.white));
        }
        viewHolder.tvLevel.setText(bean.getEmpiricalDisname());
        viewHolder.tvCount.setText(bean.getListNum() + "");
        viewHolder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the list at the position captured when the row was bound, when the tap
                // happens.
                MyHomeActivity.startActivity(mCtx, dataList.get(position).getUserId() + "");
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivNum;
        TextView tvNum;
        RoundImageView head;
        TextView tvName;
        TextView tvCount;
        TextView tvLevel;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivNum = itemView.findViewById(R.id.iv_num);
            tvNum = itemView.findViewById(R.id.tv_num);
            head = itemView.findViewById(R.id.head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvLevel = itemView.findViewById(R.id.tv_level);
        }
    }

    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
