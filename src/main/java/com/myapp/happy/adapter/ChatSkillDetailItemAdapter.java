/*
 * Binds single lines from a header's body: the first character selects a female, male or default
 * icon, and the rest is shown and copied on tap, with the position passed to an optional listener.
 * When a line can't be parsed, the row resets to the default icon, blank text and no copy handler,
 * so a recycled view shows nothing from its last item.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommonUtils;

public class ChatSkillDetailItemAdapter extends BaseAdapter<String> {
    private OnClickListener onClickListener;

    public ChatSkillDetailItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, String data) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView ivCopy = holder.getView(R.id.iv_copy);

        String content;
        try {
            // An empty or null line throws here and goes to the catch block.
            content = data.substring(0, 1);
            if (TextUtils.equals(content, "0")) {
                iv.setImageResource(R.mipmap.nv);
            } else if (TextUtils.equals(content, "1")) {
                iv.setImageResource(R.mipmap.nan);
            } else {
                iv.setImageResource(R.mipmap.chat_skill_title);
            }

            // "0Hi" shows and copies "Hi"; a one-character line gives "".
            final String value = data.substring(1);
            tv_name.setText(value);

            ivCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }

                    CommonUtils.copy(mContext, value);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            iv.setImageResource(R.mipmap.chat_skill_title);
            tv_name.setText("");
            // Clearing the handler matters because views are reused; otherwise a tap would copy an
            // earlier row's text.
            ivCopy.setOnClickListener(null);
        }
    }

    /**
     * ChatSkillDetailAdapter registers a listener here that forwards the outer row position
     * instead of this one.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_chat_skill_detail_item;
    }
}
