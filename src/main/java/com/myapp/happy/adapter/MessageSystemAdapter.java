/*
 * Binds system messages into a left-side bubble. The bubble shows the decoded message text and a
 * line with the description and time. An avatar opens MyHomeActivity for the sender when tapped.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.MessageBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class MessageSystemAdapter extends BaseAdapter<MessageBean> {

    public MessageSystemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_message_system;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final MessageBean data) {
        LinearLayout llLeft = holder.getView(R.id.ll_left);
        ImageView ivLeft =  holder.getView(R.id.iv_left);
        TextView tvLeftDesc = holder.getView(R.id.tv_left_desc);
        TextView tvLeftMsg =  holder.getView(R.id.tv_left_msg);

        String messageContent = data.getMessageContent();
        // Content is decoded as UTF-8. If decoding fails, or there is no content, the raw value is
        // shown unchanged.
        try {
            messageContent = URLDecoder.decode(messageContent, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException | NullPointerException e) {
            e.printStackTrace();
        }
        tvLeftMsg.setText(messageContent);

        // The description and time are always joined with a space; for example, "x" and "3m" give
        // "x 3m".
        tvLeftDesc.setText(data.getMessageDess() + " " + data.getTimeStr());

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                // The "user_id" extra carries the sender id as a string, so 42 becomes "42".
                intent.putExtra("user_id", "" + data.getFromUser());
                mContext.startActivity(intent);
            }
        });
    }
}
