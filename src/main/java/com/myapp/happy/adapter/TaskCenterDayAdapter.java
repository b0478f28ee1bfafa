/*
 * Draws up to seven sign-in day cells from GiftBean items, each with a reward amount, a middle
 * caption and a day label. setSignDay records how many days are already signed and rebinds every
 * cell. Cells whose position is below that count are drawn selected.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class TaskCenterDayAdapter extends BaseAdapter<GiftBean> {

    /**
     * Number of signed days. It is 0 until setSignDay is called, which leaves every cell
     * unselected.
     */
    private int signDay;

    public TaskCenterDayAdapter(Context activity) {
        super(activity);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {
        TextView tvTop = holder.getView(R.id.tv_top);
        TextView tvCenter = holder.getView(R.id.tv_center);
        TextView tvBottom = holder.getView(R.id.tv_bottom);

        String disValue = data.getDisValue();
        // A zero reward hides the amount with INVISIBLE rather than GONE, so the text still takes
        // up its space in the cell.
        if (TextUtils.equals("0", disValue)) {
            tvTop.setVisibility(View.INVISIBLE);
        } else {
            tvTop.setVisibility(View.VISIBLE);
        }
        tvTop.setText("+" + disValue);
        tvCenter.setText(data.getMemo2());
        tvBottom.setText("第" + data.getDisName() + "天");

        // Example: signDay = 3 selects positions 0, 1 and 2 and clears their middle caption;
        // positions 3 to 6 stay unselected.
        if (signDay > position) {
            tvCenter.setSelected(true);
            tvCenter.setText("");
            tvBottom.setSelected(true);
        } else {
            tvCenter.setSelected(false);
            tvBottom.setSelected(false);
        }

    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        // Caps the list at seven cells even if mData holds more; with fewer items, fewer cells are
        // shown.
        return Math.min(mData.size(), 7);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_task_center_day;
    }
}
