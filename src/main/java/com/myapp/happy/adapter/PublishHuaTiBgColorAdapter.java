/*
 * Shows GiftBean items as color swatches, where each item's display name holds a color string
 * painted as the row background. One selected position, set from outside, shows a marker image,
 * and setSelectPosition rebinds every row so the previous marker disappears.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class PublishHuaTiBgColorAdapter extends BaseAdapter<GiftBean> {

    public PublishHuaTiBgColorAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * -1 means no row is selected, so no marker shows until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {

        LinearLayout llRoot = holder.getView(R.id.ll_root);
        ImageView iv = holder.getView(R.id.iv);

        iv.setVisibility(selectPosition == position ? View.VISIBLE : View.GONE);

        // Color.parseColor accepts forms like #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for anything else, including an empty name.
        llRoot.setBackgroundColor(Color.parseColor(data.getDisName()));
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_publish_hua_ti_bg_color;
    }
}
