/*
 * Lays out strings as square text tiles, three across the screen width, with one background color,
 * text color and text size shared by every tile. Each setter stores its style value and calls
 * notifyDataSetChanged, so all visible tiles are rebound with it.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.myapp.happy.R;

public class PublishNineTextAdapter extends BaseAdapter<String> {

    public PublishNineTextAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Empty strings leave the layout's own colors in place, because binding only parses non-empty
     * values.
     */
    private String bgColor = "";
    private String textColor = "";
    private float textSize = 14f;

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
        notifyDataSetChanged();
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyDataSetChanged();
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, String data) {
        TextView tv = holder.getView(R.id.tv);
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        // Width is a third of the screen after 34dp of gaps, in pixels with integer division: a
        // 1080px screen at density 3 gives (1080 - 102) / 3 = 326, and the height copies it to
        // make a square.
        params.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(34)) / 3;
        params.height = params.width;
        tv.setLayoutParams(params);

        if (!TextUtils.isEmpty(bgColor)){
            tv.setBackgroundColor(Color.parseColor(bgColor));
        }
        if (!TextUtils.isEmpty(textColor)){
            tv.setTextColor(Color.parseColor(textColor));
        }
        tv.setText(data);
        // TextView.setTextSize(float) takes scaled-pixel units, so the default 14 follows the
        // user's font scale.
        tv.setTextSize(textSize);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_nine_text;
    }
}
