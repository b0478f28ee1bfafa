/*
 * Binds material items to item_jingxuan_details rows, showing the title, the coin price and the
 * first image from the ';'-separated image field.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;

/**
 * 素材管理列表
 */
public class JingxuanMaybeImgAdapter extends BaseAdapter<SucaiBean> {
    /**
     * Holds the constructor's context, which the Glide load below uses.
     */
    Context mContext;

    public JingxuanMaybeImgAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_jingxuan_details;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final SucaiBean data) {
        ImageView src_img = holder.getView(R.id.author_works_iv);
        RequestOptions options = new RequestOptions();
        // The image shows hb1 while loading and gets rounded corners of radius 30 px.
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(30));
        holder.setText(R.id.author_works_name_tv, data.getTitile());
        // The coin unit is appended to the price, so 10 becomes "10金币".
        holder.setText(R.id.author_works_score_tv, data.getIntegral() + "金币");
        String imgs = data.getImg();
        // Splitting "a.jpg;b.jpg" gives ["a.jpg", "b.jpg"], and the first entry is loaded. A value
        // with no ';' is loaded as it is.
        String imgArr[] = imgs.split(";");
        Glide.with(mContext).load(imgArr[0]).apply(options).into(src_img);
    }
}
