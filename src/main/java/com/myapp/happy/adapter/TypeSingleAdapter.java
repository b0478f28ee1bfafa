/*
 * Shows GiftBean category names as buttons, one of which is marked selected. The selected index is
 * only changed through setSelectPosition, which redraws every row. A tap only reports its position
 * to the base class listener, so the handler has to call setSelectPosition to move the highlight.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class TypeSingleAdapter extends BaseAdapter<GiftBean> {
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * -1 matches no row, so nothing is selected until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public TypeSingleAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, GiftBean data) {
        Button btn_group = (Button) holder.getView(R.id.btn_group);
        btn_group.setSelected(position == selectPosition);
        btn_group.setText(data.getDisName());
        btn_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes null for the view and the bound position; the call is made on the
                // listener directly, so one must be set before the first tap.
                setOnClickListener.onClick(null, position);
            }
        });
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_touxiang_type;
    }
}
