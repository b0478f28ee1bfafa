/*
 * Lists gift records from GiftFragmentBean. Each row loads the sender's avatar and the gift image
 * with Glide, shows the user name and gift count, and opens MyHomeActivity for that user when the
 * avatar is tapped.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.GiftFragmentBean;
import com.myapp.happy.view.RoundImageView;

public class GiftFragmentAdapter extends BaseAdapter<GiftFragmentBean> {

    private Context context;
    
    
    
    public GiftFragmentAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftFragmentBean data) {


        RoundImageView head = (RoundImageView) holder.getView(R.id.head);
        ImageView iv = (ImageView) holder.getView(R.id.iv_gift);
        String userHeadImg = data.getUserHeadImg();

        Glide.with(context).load(userHeadImg).into(head);
        Glide.with(context).load(data.getGiftImg()).into(iv);

        holder.setText(R.id.tv_name,data.getUserName());
        // Concatenating with an empty string turns the numeric count into text, e.g. 3 shows as
        // "3".
        holder.setText(R.id.tv_count,""+data.getGiftNum());
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                // The user id is sent as a String extra under user_id, so the opened screen reads
                // it as a string even if getUserId returns a number.
                intent.putExtra("user_id",data.getUserId()+"");
                mContext.startActivity(intent);
            }
        });


    }
   
    
    /**
     * Holds the callback given to setOnBtnClickListener; it stays null until that setter is
     * called.
     */
    protected OnBtnClickListener setBtnClickListener;
    public void setOnBtnClickListener(OnBtnClickListener l) {
        this.setBtnClickListener = l;
    }

    /**
     * Callback for a button on a row, reporting that row's position.
     */
    public interface OnBtnClickListener {
        void onBtnClickListener(int position);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_gift_fragment;
    }
}
