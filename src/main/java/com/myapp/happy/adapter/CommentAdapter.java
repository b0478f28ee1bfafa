/*
 * Binds comments: a circle-cropped avatar with a time-based query suffix, a VIP badge, the user
 * name with a fallback label, the comment text and its time.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.CommentBean;

public class CommentAdapter extends BaseAdapter<CommentBean.DataBean.ListBean> {
    Context mContext;

    public CommentAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, CommentBean.DataBean.ListBean data) {
        ImageView headImg = holder.getView(R.id.item_comment_head_iv);
        String url = data.getUserHeadImg();
        // Placeholder, then center crop, then circle crop; the circle crop is applied last to the
        // loaded avatar.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.head);
        requestOptions.centerCrop();
        requestOptions.circleCrop();
        // time-based query parameter so a changed avatar is not served from cache
        int t = (int) (System.currentTimeMillis() % 100000);
        LogUtils.e(t);
        url += "?t=" + t;
        LogUtils.e(url);
        Glide.with(mContext).load(url).apply(requestOptions).into(headImg);

        ImageView cIv = holder.getView(R.id.comment_isvip_iv);
        // The comparison unboxes the Integer, so the bean must hold a value; 1 shows the badge,
        // and any other number hides it.
        Integer isVip = data.getIsVip();
        if (isVip == 1) {
            cIv.setVisibility(View.VISIBLE);
        } else {
            cIv.setVisibility(View.GONE);
        }

        String userName = data.getUserName();
        // A null or empty name falls back to a fixed anonymous label, so the name field is never
        // blank.
        holder.setText(R.id.item_comment_name_tv, TextUtils.isEmpty(userName) ? "佚名" : userName);
        holder.setText(R.id.comment_content_tv, data.getComment());
        holder.setText(R.id.comment_time_tv, data.getCommentTime());
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_comment;
    }
}
