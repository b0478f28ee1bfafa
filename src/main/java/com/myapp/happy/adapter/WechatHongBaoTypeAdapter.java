/*
 * Renders GiftBean category names as tabs. The row at index click gets a visible indicator view
 * and blue2 text, while every other row hides the indicator and uses gray text. The highlighted
 * index starts at 0 and changes only through setClick, which redraws all rows; this adapter sets
 * no click handling.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class WechatHongBaoTypeAdapter extends BaseAdapter<GiftBean> {
    /**
     * Holds the same context passed to super and is used here for color lookups.
     */
    Context mContext;

    public WechatHongBaoTypeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Index of the highlighted tab; 0 marks the first row until setClick is called.
     */
    private int click = 0;

    public void setClick(int click) {
        this.click = click;
        notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, GiftBean data) {
        RelativeLayout rl_root = (RelativeLayout) holder.getView(R.id.rl_root);
        View v = (View) holder.getView(R.id.v);
        TextView textview = (TextView) holder.getView(R.id.textview);

        textview.setText(data.getDisName());

        // Both branches set the indicator and the text color, so a recycled row never keeps the
        // previous highlight. Context.getColor(int) is available from API level 23.
        if (position == click) {
            v.setVisibility(View.VISIBLE);
            textview.setTextColor(mContext.getColor(R.color.blue2));
        } else {
            v.setVisibility(View.GONE);
            textview.setTextColor(mContext.getColor(R.color.color_4d4d4d));
        }

    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_wechat_hong_bao_type_text;
    }

}
