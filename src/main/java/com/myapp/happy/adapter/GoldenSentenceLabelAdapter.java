package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.GlideUtils;

import java.util.ArrayList;

public class GoldenSentenceLabelAdapter extends BaseAdapter<SucaiBean> {


    public GoldenSentenceLabelAdapter(Context mContext, ArrayList<SucaiBean> list) {
        super(mContext, list);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {

        holder.setText(R.id.tv_title,data.getTitile());


        ImageView iv = (ImageView) holder.getView(R.id.iv);

        String imgUrl = data.getImg();
        // As in the feed, the first entry of a semicolon-separated value, or a single URL, loads
        // with a 300px-wide thumbnail. An empty value clears the image.
        if (!TextUtils.isEmpty(imgUrl)) {
            String[] split = imgUrl.split(";");
            String url = split[0]+ "?imageMogr2/thumbnail/300x";
            GlideUtils.loadRound(mContext, url, iv, 4);
        } else {
            Glide.with(mContext).clear(iv);
        }

    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_golden_sentence_label;
    }
}
