/*
 * Draws GiftBean names as tabs, each half the screen wide. The tab at index click shows the
 * indicator view and blue text, and all others hide it and use grey text. setClick stores a new
 * index and redraws every row.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class HuaTiDetailTypeAdapter extends BaseAdapter<GiftBean> {

    public HuaTiDetailTypeAdapter(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Holds an adapter position, not an item id, and defaults to 0, so the first tab starts
     * highlighted.
     */
    private int click = 0;

    public void setClick(int click) {
        this.click = click;
        notifyDataSetChanged();
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_hua_ti_detail_type_text;
    }


    /**
     * The constructor sets this class's own mContext field, and the bind method reads it for
     * colours.
     */
    Context mContext;

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {
        RelativeLayout rl = holder.getView(R.id.rl_root);
        ViewGroup.LayoutParams params = rl.getLayoutParams();
        // Half the screen width in pixels; for example, 1080 px gives 540 px per tab, so two tabs
        // fill the width.
        params.width = ScreenUtils.getScreenWidth() / 2;
        rl.setLayoutParams(params);

        View view = holder.getView(R.id.v);
        TextView textView = holder.getView(R.id.textview);
        textView.setText(data.getDisName());
        if (position == click) {
            view.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getColor(R.color.blue2));
        } else {
            view.setVisibility(View.GONE);
            textView.setTextColor(mContext.getColor(R.color.color_4d4d4d));
        }
    }

}
