/*
 * Binds each SucaiBean into a home-page card with a rounded thumbnail of its first image, its
 * title, and a review-status label driven by isExamine.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.GlideUtils;

/**
 * 首页金句
 */

public class HomeGoldenSentenceAdapter extends BaseAdapter<SucaiBean> {
    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_home_golden_sentence;
    }

    public HomeGoldenSentenceAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        ImageView iv = holder.getView(R.id.iv);

        // Only the first ';'-separated image gets a width-400 thumbnail. A value without ';' is
        // loaded as a single image.
        String img = data.getImg();
        if (!TextUtils.isEmpty(img)) {
            String[] split = img.split(";");

            // For example, "a.jpg;b.jpg" loads "a.jpg?imageMogr2/thumbnail/400x" with corner
            // radius 7.
            img = split[0] + "?imageMogr2/thumbnail/400x";

            GlideUtils.loadRound(mContext, img, iv, 7);
        }

        holder.setText(R.id.tv_title, data.getTitile());

        TextView tvStatus = holder.getView(R.id.tv_status);

        // isExamine 1 hides the label, -1 shows "审核不通过", and any other value, such as 0, shows
        // "待审核".
        int isExamine = data.getIsExamine();

        if (isExamine == 1) {
            tvStatus.setVisibility(View.GONE);
        } else if (isExamine == -1) {
            tvStatus.setText("审核不通过");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText("待审核");
            tvStatus.setVisibility(View.VISIBLE);
        }
    }
}
