package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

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
        // As in the feed, only a semicolon-separated value loads, using its first entry with a
        // 300px-wide thumbnail. With no semicolon no image is loaded.
        if (!TextUtils.isEmpty(imgUrl)) {
            if(imgUrl.contains(";")){
                String[] split = imgUrl.split(";");
                String url = split[0]+ "?imageMogr2/thumbnail/300x";
                GlideUtils.loadRound(mContext, url, iv, 4);
            }

        }

    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_golden_sentence_label;
    }
}
