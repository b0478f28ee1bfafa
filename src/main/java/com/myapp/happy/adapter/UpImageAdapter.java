/*
 * CommonAdapter whose base class builds rows from datas and layoutId. convert loads each row's
 * path into its iv view with Glide.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 待上传图片列表。Shows the picked pictures by their local paths, cropped to fill each cell.
 */
public class UpImageAdapter extends CommonAdapter<String> {

    public UpImageAdapter(Context context, int layoutId, List<String> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String path, int position) {
        ImageView iv = holder.getView(R.id.iv);
        // centerCrop scales the picture to cover the whole view and trims whatever overflows.
        Glide.with(mContext).load(path).apply(new RequestOptions().centerCrop()).into(iv);
    }
}
