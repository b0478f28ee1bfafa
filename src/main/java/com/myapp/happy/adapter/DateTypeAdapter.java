/*
 * Shows date-type names as a single-selection list in which the item at index click is drawn
 * highlighted; setClick stores a new index and redraws every row, so the previous highlight
 * clears.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.DateTypeRspBean;

public class DateTypeAdapter extends BaseAdapter<DateTypeRspBean.DataBean> {

    /**
     * Starts at 0, so the first item is highlighted before any setClick call; an index outside the
     * list highlights nothing.
     */
    private int click = 0;
    Context mContext;

    public DateTypeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setClick(int click) {
        this.click = click;
        notifyDataSetChanged();
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_text;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, DateTypeRspBean.DataBean data) {
        TextView textView = holder.getView(R.id.textview);
        textView.setText(data.getDisName());
        // Selected row: size 15, white text on the rounded shape; any other row: size 14,
        // black_light text and no background.
        if (position == click) {
            textView.setTextSize(15);
            textView.setTextColor(mContext.getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shape_round15_3da1f5);
        } else {
            textView.setTextSize(14);
            textView.setTextColor(mContext.getColor(R.color.black_light));
            textView.setBackground(null);
        }
    }
}
