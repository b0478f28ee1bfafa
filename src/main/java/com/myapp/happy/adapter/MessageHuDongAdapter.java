/*
 * Binds interaction messages. Each row shows the sender's circular avatar and name, an unread dot,
 * the URL-decoded content, and a second line with an optional description and the time. The
 * layout's time and arrow views are hidden. Tapping the avatar opens MyHomeActivity for the user
 * who sent the message.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.MyHomeActivity;
import com.myapp.happy.bean.MessageBean;

import java.net.URLDecoder;

public class MessageHuDongAdapter extends BaseAdapter<MessageBean> {

    public MessageHuDongAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_message_hu_dong;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final MessageBean data) {
        ImageView iv =  holder.getView(R.id.iv);
        View vDot =  holder.getView(R.id.v_dot);
        TextView tvTitle =  holder.getView(R.id.tv_title);
        TextView tvDes =  holder.getView(R.id.tv_des);
        TextView tvDes2 =  holder.getView(R.id.tv_des2);
        TextView tvTime =  holder.getView(R.id.tv_time);
        ImageView ivRight =  holder.getView(R.id.iv_right);

        // Both views are hidden on every bind, and the time appears in tvDes2 instead.
        ivRight.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        RequestOptions options = new RequestOptions();
        options.circleCrop();
        Glide.with(mContext).load(data.getHeadImg()).apply(options).into(iv);

        if (data.getIsRead() == 1) {
            vDot.setVisibility(View.GONE);
        } else {
            vDot.setVisibility(View.VISIBLE);
        }

        tvTitle.setText(data.getUserName());
        String messageContent = data.getMessageContent();
        // Empty content skips decoding, and a failed decode leaves the raw text in place.
        if (!TextUtils.isEmpty(messageContent)) {
            try {
                messageContent = URLDecoder.decode(messageContent, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvDes.setText(messageContent);
        // A present description comes before the time, separated by a space; for example, "liked"
        // and "2h" give "liked 2h". Without a description, only the time is shown.
        if (!TextUtils.isEmpty(data.getMessageDess())){
            tvDes2.setText(data.getMessageDess()+" "+ data.getTimeStr());
        }else {
            tvDes2.setText(data.getTimeStr());
        }

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MyHomeActivity.class);
                // The sender id is passed as a string under "user_id"; prefixing "" turns the
                // value into text, so 42 becomes "42".
                intent.putExtra("user_id", "" + data.getFromUser());
                mContext.startActivity(intent);
            }
        });
    }
}
