/*
 * Binds one chat message per row into a two-sided layout. Messages whose sender id matches the
 * current user's id go on the right, and all others go on the left. Each bind URL-decodes the
 * message text, fills the chosen side's name, text and circular Glide avatar, and hides the other
 * side. Tapping the left avatar opens MyHomeActivity for the sender.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.MyApplication;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.MessageBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 消息列表
 */
public class MessageUserAdapter extends BaseAdapter<MessageBean> {

    public MessageUserAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final MessageBean data) {
        LinearLayout llLeft = (LinearLayout) holder.getView(R.id.ll_left);
        LinearLayout llRight = (LinearLayout) holder.getView(R.id.ll_right);
        ImageView ivLeft = (ImageView) holder.getView(R.id.iv_left);
        ImageView ivRight = (ImageView) holder.getView(R.id.iv_right);
        TextView tvLeftName = (TextView) holder.getView(R.id.tv_left_name);
        TextView tvLeftMsg = (TextView) holder.getView(R.id.tv_left_msg);
        TextView tvRightName = (TextView) holder.getView(R.id.tv_right_name);
        TextView tvRightMsg = (TextView) holder.getView(R.id.tv_right_msg);

        RequestOptions options = new RequestOptions();
        options.circleCrop();//圆形图片
        int fromUser = data.getFromUser();
        String messageContent = data.getMessageContent();
        // Message text arrives URL-encoded and is decoded as UTF-8, so "hi+there" shows as "hi
        // there". A malformed escape or a null body is caught, and the raw value is kept, even if
        // it is null.
        try {
            messageContent = URLDecoder.decode(messageContent, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        // The int sender id is turned into a string to compare with the stored user id.
        // TextUtils.equals returns false if either side is null, which puts the row on the left.
        if(TextUtils.equals(""+fromUser, MyApplication.getInstance().getUserId_2())){
            // Both branches set visibility on both sides because the holder is reused and may
            // still show the other layout from an earlier row.
            llRight.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.GONE);
            tvRightMsg.setText(messageContent);
            tvRightName.setText(data.getUserName());
            Glide.with(mContext)
                    .load(data.getHeadImg())
                    .apply(options)
                    .into(ivRight);
        }else{
            llRight.setVisibility(View.GONE);
            llLeft.setVisibility(View.VISIBLE);
            tvLeftMsg.setText(messageContent);
            tvLeftName.setText(data.getUserName());
            Glide.with(mContext)
                    .load(data.getHeadImg())
                    .apply(options)
                    .into(ivLeft);
        }
        // Only the left avatar gets a listener. The sender id comes from the bean bound here, so
        // the profile opened matches this row.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                intent.putExtra("user_id", data.getFromUser() + "");
                mContext.startActivity(intent);

            }
        });
    }

    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_message_user;
    }
}
