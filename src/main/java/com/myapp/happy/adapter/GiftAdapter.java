/*
 * Standalone RecyclerView adapter that shows at most six GiftBean entries, each with image, name
 * and value, and keeps one of them selected. The selection is held both in each bean's selected
 * flag and in selectPosition. A tap moves the flag, records the new index and refreshes rows. If a
 * preview ImageView was given through setImageView, the tap also loads the tapped gift's image
 * into it and makes it visible. The constructor stores the caller's list reference, so outside
 * changes to that list show up on the next bind.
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

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {

    private List<GiftBean> dataBeans;
    private Context mCtx;
    private OnClickListener onClickListener;
    /**
     * Is -1 until the first tap. After that it holds the adapter position of the selected gift,
     * whose bean is unflagged when a different row is tapped.
     */
    private int selectPosition = -1;//记录第几项选中了
    /**
     * Optional preview view outside the list. While it is null, a tap only changes the selection.
     */
    private ImageView imageView;


    public GiftAdapter(Context context, List<GiftBean> dataBeans) {
        this.mCtx = context;
        this.dataBeans = dataBeans;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mCtx).inflate(R.layout.item_da_shang, viewGroup, false);

        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        GiftBean giftBean = dataBeans.get(i);
        viewHolder.tvDes.setText(giftBean.getDisName());
        // The unit suffix is added to the value, e.g. 10 shows as 10悦豆.
        viewHolder.tvValue.setText(giftBean.getDisValue()+"悦豆");

        Glide.with(mCtx).load(giftBean.getMemo()).into(viewHolder.iv);

        // The highlight comes from the bean's selected flag, not from selectPosition. The else
        // branch clears the background that a recycled row may still carry.
        if(giftBean.isSelected()){
            viewHolder.ll.setBackgroundResource(R.drawable.shape_da_shang);
        }else {
            viewHolder.ll.setBackground(null);
        }
        viewHolder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //点击某个item后，这个item的状态置为“选中”，上次选中item的状态置为"未选中"

                if(selectPosition==-1){
                    giftBean.setSelected(true);
                    // The position is read when the click happens rather than taken from the bound
                    // index, so the stored index matches where the row sits now.
                    selectPosition = viewHolder.getAdapterPosition();
                    notifyItemChanged(viewHolder.getAdapterPosition());
                }else {
                    if(selectPosition!=viewHolder.getAdapterPosition()){
                        dataBeans.get(selectPosition).setSelected(false);
                        giftBean.setSelected(true);
                        selectPosition = viewHolder.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }

                if(imageView!=null){
                    Glide.with(mCtx).load(giftBean.getMemo()).into(imageView);
                    imageView.setVisibility(View.VISIBLE);
                }


            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the rows at six, e.g. 9 gifts show the first 6, 4 gifts show all 4, and an empty
        // list shows none.
        return Math.min(dataBeans.size(),6);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Looks up the four views of item_da_shang once for each inflated row, so binding does not
     * search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tvDes;
        TextView tvValue;
        LinearLayout ll;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tvDes = (TextView) itemView.findViewById(R.id.tv_des);
            tvValue = (TextView) itemView.findViewById(R.id.tv_value);
            ll = (LinearLayout) itemView.findViewById(R.id.ll);
        }
    }


}
