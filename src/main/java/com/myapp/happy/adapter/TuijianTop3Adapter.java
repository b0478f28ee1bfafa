/*
 * Binds recommended material items (SucaiBean) into item_hot cards, each showing the first image
 * of a semicolon-separated list and, only in type 3, a title below it. The type is fixed at
 * construction and chooses between a full-size image and one with a bottom margin that leaves room
 * for the title. Tapping a card opens JingXuanInforActivity with the whole bean as the
 * "detailsBean" extra, so SucaiBean has to be a type that Intent extras accept.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.activity.JingXuanInforActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.DensityUtil;

public class TuijianTop3Adapter extends BaseAdapter<SucaiBean> {

    /**
     * Layout mode set once in the constructor; only the value 3 shows titles, and every other
     * value hides them.
     */
    private int type = 0;

    Context mContext;

    public TuijianTop3Adapter(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final SucaiBean data) {
        final CardView hot_id = (CardView) holder.getView(R.id.hot_id);
        final ImageView img = (ImageView) holder.getView(R.id.img);
        TextView title = (TextView) holder.getView(R.id.title);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, 0, 0, 0);

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT
                , FrameLayout.LayoutParams.MATCH_PARENT);
        // The 30 passed through DensityUtil.dip2px reserves space under the image for the title
        // row used in type 3.
        layoutParams2.setMargins(0, 0, 0, DensityUtil.dip2px(mContext, 30));
        if(type == 3){
            // A null or empty title hides the TextView, but the image still keeps its bottom
            // margin.
            if (!StringUtils.isEmpty(data.getTitile())) {
                title.setVisibility(View.VISIBLE);
                title.setText(data.getTitile());
            } else {
                title.setVisibility(View.GONE);
            }
            img.setLayoutParams(layoutParams2);
        } else {
            title.setVisibility(View.GONE);
            img.setLayoutParams(layoutParams);
        }
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.hb1);
        RequestOptions.circleCropTransform();
        options.transforms(new RoundedCorners(30));


        // Only the first entry is loaded; a string with no ';' is used whole, e.g. "a.jpg;b.jpg"
        // loads a.jpg and "a.jpg" loads a.jpg. getImg() must be non-null here, since split is
        // called on it directly.
        String[] split = data.getImg().split(";");
        Glide.with(mContext).load(split[0] + "?imageMogr2/thumbnail/400x").apply(options).into(img);

        // The listener captures this row's bean, so a rebound holder gets a new listener with the
        // new bean.
        hot_id.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JingXuanInforActivity.class);
                intent.putExtra("detailsBean", data);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_hot;
    }
}
