/*
 * Shows GiftBean display names as a list of selectable rows, and only the row whose position
 * equals click is highlighted. Callers move the highlight with setClick, which rebinds every row;
 * until then position 0 is highlighted.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class FriendDateTypeAdapter extends BaseAdapter<GiftBean> {

    Context mContext;
    /**
     * Index of the highlighted row. It starts at 0, so the first row starts highlighted, and an
     * index outside the list highlights no row.
     */
    private int click = 0;

    public FriendDateTypeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setClick(int click) {
        this.click = click;
        notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {
        RelativeLayout rootView = (RelativeLayout) holder.getView(R.id.rl_root);
        View v = (View) holder.getView(R.id.v);
        TextView  textView = (TextView) holder.getView(R.id.textview);
        textView.setText(data.getDisName());
        // The highlighted row gets a grey background, a visible indicator view and blue text.
        // Other rows reset all three, because a recycled view keeps the styling of the row it last
        // showed.
        if (position == click) {
            rootView.setBackgroundColor(ColorUtils.getColor(R.color.color_f3f3f3));
            v.setVisibility(View.VISIBLE);
            textView.setTextColor(mContext.getColor(R.color.blue2));
        } else {
            rootView.setBackgroundColor(ColorUtils.getColor(R.color.white));
            v.setVisibility(View.GONE);
            textView.setTextColor(mContext.getColor(R.color.color_4d4d4d));
        }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_friend_type_text;
    }

}
