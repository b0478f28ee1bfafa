/*
 * Lists GiftBean text entries, each with a copy icon that is swapped for a lock icon on rows past
 * the fifth while the adapter is locked. setLock changes the state and redraws all rows.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

/**
 * 话题页面
 * 话题讨论详情---花样文字
 */

public class HuaYangWenZAdapter extends BaseAdapter<GiftBean> {


    public HuaYangWenZAdapter(Context context) {
        super(context);
    }

    /**
     * Starts locked, so rows from the sixth on show the lock icon until setLock(false) is called.
     */
    private boolean isLock = true;

    public void setLock(boolean lock) {
        isLock = lock;
        notifyDataSetChanged();
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_hua_yang_wen_zi;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final GiftBean data) {
        ImageView iv = holder.getView(R.id.iv_copy);
        // Positions 0 to 4 always show the copy icon; while locked, position 5 and later show
        // yinsi.
        if (isLock && position > 4) {
            iv.setImageResource(R.mipmap.yinsi);
        } else {
            iv.setImageResource(R.mipmap.square_item_bottom_fuzhi);
        }

        holder.setText(R.id.tv_content, data.getDisValue());

        // Every row's icon forwards its bean and position, locked or not, so the listener must
        // check the lock itself.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(data, position);
                }
            }
        });
    }
}
