/*
 * Lays out gift entries as square color swatches and marks at most one of them as selected. Each
 * cell's color is parsed from the entry's disName, and setSelectPosition stores the chosen index
 * and redraws all cells.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;

public class DialogNineTextAdapter extends BaseAdapter<GiftBean> {
    /**
     * -1 matches no position, so nothing is marked until setSelectPosition is called.
     */
    private int selectPosition = -1;

    public DialogNineTextAdapter(Context context) {
        super(context);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_dialog_nine_text;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {
        TextView tv = holder.getView(R.id.tv);
        LinearLayout ll = holder.getView(R.id.ll_root);
        ViewGroup.LayoutParams params = ll.getLayoutParams();
        // Six cells share the screen width minus 46 dp; e.g. 1080 px wide at density 3 gives (1080
        // - 138) / 6 = 157 px per side, and the height is set equal to the width.
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(46)) / 6;
        params.height = params.width;
        ll.setLayoutParams(params);

        // The outline rounds the swatch corners by 8 dp, and setClipToOutline clips the background
        // color to that shape.
        tv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(8));
            }
        });
        tv.setClipToOutline(true);
        // Color.parseColor throws IllegalArgumentException when disName is not a color string it
        // accepts, such as #RRGGBB.
        tv.setBackgroundColor(Color.parseColor(data.getDisName()));
        if (selectPosition == position) {
            ll.setBackgroundResource(R.drawable.nine_text_color_selected);
        } else {
            ll.setBackground(null);
        }
    }
}
