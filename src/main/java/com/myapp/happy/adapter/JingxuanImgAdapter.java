/*
 * CommonAdapter subclass: the base class builds rows from datas and layoutId, and convert only
 * loads the row's URL into its iv view through Glide.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 详情页图片列表。One image URL per row, shown with rounded corners and hb1 while it loads.
 */
public class JingxuanImgAdapter extends CommonAdapter<String> {

    public JingxuanImgAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String url, int position) {
        ImageView iv = holder.getView(R.id.iv);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.hb1)
                .transforms(new RoundedCorners(30));
        // Glide follows the lifecycle of mContext for this load.
        Glide.with(mContext).load(url).apply(options).into(iv);
    }
}
