/*
 * Binds one like under a circle message: a round avatar, a VIP badge, the user's name and the time
 * of the like. QuanziMessageAdapter creates it for each row when likes are shown and passes it
 * that item's like list.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.QuanziMessageBean;

public class QuanziMessageZanAdapter extends BaseAdapter<QuanziMessageBean.DataBean.CollListBean> {

    public QuanziMessageZanAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziMessageBean.DataBean.CollListBean data) {
        ImageView ivHead = holder.getView(R.id.head);
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH);
        // Only the circle-crop options are applied; disk caching is off, so avatars are loaded
        // again from their source whenever they are not held in memory.
        RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(data.getUserHeadImg()).apply(options1).into(ivHead);

        // The badge is shown only when isVip equals 1; every other value hides it, which also
        // clears a badge left on a recycled row.
        ImageView comment_isvip_iv = holder.getView(R.id.comment_isvip_iv);
        if (data.getIsVip() == 1) {//是VIP
            comment_isvip_iv.setVisibility(View.VISIBLE);
        } else {
            comment_isvip_iv.setVisibility(View.GONE);
        }

        // An empty user name falls back to a fixed placeholder name.
        if (TextUtils.isEmpty(data.getUserName())) {
            holder.setText(R.id.name, "佚名");
        } else {
            holder.setText(R.id.name, data.getUserName());
        }
        // The time comes straight from the bean's cTime string, with no formatting here.
        holder.setText(R.id.time, data.getcTime());
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_quanzi_message_zan_list;
    }
}
