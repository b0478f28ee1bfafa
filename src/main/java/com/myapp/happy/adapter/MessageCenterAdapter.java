/*
 * Binds message-center entries, and each entry's messageType sets the row's look. The type
 * controls two things separately. "message" rows show the time instead of the right-arrow icon.
 * "system", "user" and "fans" rows get fixed category icons, while every other type loads the
 * sender's head image as a circle. Content is URL-decoded as UTF-8 before display.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.MessageBean;

import java.net.URLDecoder;

public class MessageCenterAdapter extends BaseAdapter<MessageBean> {

    public MessageCenterAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_message_center;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final MessageBean data) {
        ImageView iv = holder.getView(R.id.iv);
        View vDot = holder.getView(R.id.v_dot);
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvDes = holder.getView(R.id.tv_des);
        TextView tvTime = holder.getView(R.id.tv_time);
        ImageView ivRight = holder.getView(R.id.iv_right);

        String messageType = data.getMessageType();
        // Only the exact type "message" shows the time. All other types, including null, show the
        // arrow instead.
        if (TextUtils.equals(messageType, "message")) {
            ivRight.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
        }

        // Null or unknown types fall through to the head-image branch, which means a "message" row
        // shows the sender's avatar.
        if (TextUtils.equals(messageType, "system")) {
            iv.setImageResource(R.mipmap.msg_sys);
        } else if (TextUtils.equals(messageType, "user")) {
            iv.setImageResource(R.mipmap.msg_user);
        } else if (TextUtils.equals(messageType, "fans")) {
            iv.setImageResource(R.mipmap.msg_fans);
        } else {
            RequestOptions options = new RequestOptions();
            options.circleCrop();
            Glide.with(mContext).load(data.getHeadImg()).apply(options).into(iv);
        }


        // isRead == 1 hides the unread dot, and any other value shows it.
        if (data.getIsRead() == 1) {
            vDot.setVisibility(View.GONE);
        } else {
            vDot.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(data.getUserName());

        String messageContent = data.getMessageContent();
        // Empty content is shown as it is. If decoding throws, the raw text is kept, because
        // messageContent is only reassigned on success. As an example of decoding, "a%20b" and
        // "a+b" both become "a b".
        if (!TextUtils.isEmpty(messageContent)) {
            try {
                messageContent = URLDecoder.decode(messageContent, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        tvDes.setText(messageContent);
        tvTime.setText(data.getTimeStr());
    }
}
