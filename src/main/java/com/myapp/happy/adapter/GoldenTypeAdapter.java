/*
 * Shows at most the first three GiftBean categories, each as a rounded square image from memo2
 * with its disName as the title, sized so that three fit across the screen.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.util.GlideUtils;

/**
 * 首页精美金句
 */

public class GoldenTypeAdapter extends BaseAdapter<GiftBean> {
    @Override
    public int getItemCount() {
        // The count is capped at 3 whatever the data size; for example, 5 items show 3 and 2 items
        // show 2.
        return Math.min(3,mData.size());
    }

    public GoldenTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_golden_type;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {

        ImageView iv = holder.getView(R.id.iv);

        holder.setText(R.id.tv_title, data.getDisName());

        // 48 dp of margins comes off the screen width in dp, and the rest is split in three. For
        // example, a 360 dp screen gives 312 / 3 = 104 dp per side, converted back to pixels.
        float screenXDpi = SizeUtils.px2dp(ScreenUtils.getScreenWidth())-28-10-10;
        float dimension = screenXDpi/3;

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(dimension);
        layoutParams.height = SizeUtils.dp2px(dimension);

        GlideUtils.loadRound(mContext, data.getMemo2(), iv, 4);
    }

}
