/*
 * Binds circle message items into rows with a round avatar, the author name, content text, an
 * optional grid of images and a nested list. messageType decides which nested list each row shows:
 * likes through QuanziMessageZanAdapter or replies through QuanziMessagePingAdapter. Each nested
 * list gets its own adapter and LinearLayoutManager during binding.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.QuanziMessageBean;
import com.myapp.happy.view.NineGridTestLayout;

import java.util.ArrayList;
import java.util.List;

public class QuanziMessageAdapter extends BaseAdapter<QuanziMessageBean.DataBean> {

    /**
     * A value of 1 selects the likes list; any other value selects replies.
     */
    private int messageType = 1;
    private Context context;

    public QuanziMessageAdapter(Context mContext, int messageType) {
        super(mContext);
        this.context = mContext;
        this.messageType = messageType;
    }

    /**
     * It does not call notifyDataSetChanged, so rows already on screen keep their old nested list
     * until they are bound again.
     */
    public void changeMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, QuanziMessageBean.DataBean data) {

        ImageView iv = holder.getView(R.id.head);

        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.hb1)
                .error(R.mipmap.hb1)
                .priority(Priority.HIGH);
        // Circle-cropped with the disk cache turned off, so Glide keeps no copy of these avatars
        // on disk and any image not in memory is fetched again.
        RequestOptions options1 = RequestOptions.bitmapTransform(new CircleCrop()).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(data.getHeadImg()).apply(options1).into(iv);

        if (TextUtils.isEmpty(data.getUserName())) {
            holder.setText(R.id.name, "佚名");
        } else {
            holder.setText(R.id.name, data.getUserName());
        }
        holder.setText(R.id.content, data.getContent());

        NineGridTestLayout layoutNineGrid = holder.getView(R.id.layout_nine_grid);
        List<String> mUrlList = new ArrayList<>();
        // Images arrive as one semicolon-separated string; Java's split drops trailing empty
        // pieces, so "a.jpg;b.jpg;" yields two URLs, while an empty piece in the middle stays as
        // an empty URL.
        if (!StringUtils.isEmpty(data.getImages())) {
            String[] imageList = data.getImages().split(";");
            for (int i = 0; i < imageList.length; i++) {
                mUrlList.add(imageList[i]);
            }
            layoutNineGrid.setVisibility(View.VISIBLE);
            layoutNineGrid.setUrlList(mUrlList);
        } else {
            layoutNineGrid.setVisibility(View.GONE);
        }
        RecyclerView rv = holder.getView(R.id.id_rv);
        // A new child adapter and layout manager are created on every bind, so a recycled row's
        // nested list always matches the current item and message type.
        if (messageType == 1) {
            QuanziMessageZanAdapter adapter = new QuanziMessageZanAdapter(context);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter);
            adapter.refreshData(data.getCollList());
        } else {
            QuanziMessagePingAdapter adapter = new QuanziMessagePingAdapter(context);
            rv.setLayoutManager(new LinearLayoutManager(context));
            rv.setAdapter(adapter);
            adapter.refreshData(data.getReplyList());
        }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_quanzi_message;
    }
}
