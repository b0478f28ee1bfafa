/*
 * Shows each image URL as a square cell of the nine-picture grid, loading it with a fixed 100x
 * thumbnail query appended.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.myapp.happy.R;
import com.myapp.happy.util.GlideUtils;

public class NinePicsListItemAdapter extends BaseAdapter<String> {
    private Context context;

    public NinePicsListItemAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final String data) {
        ImageView view = (ImageView) holder.getView(R.id.iv);
        GlideUtils.load(mContext,data+"?imageMogr2/thumbnail/100x",view);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //减去recyclerView padding 和margin
        int newPicWidth = (ScreenUtils.getScreenWidth()-SizeUtils.dp2px(52))/2;
        //减去item 间的间距之后取其中的一份
        newPicWidth = (newPicWidth- SizeUtils.dp2px(10))/3;
        // On a 1080px screen at density 3, (1080 - 156) / 2 = 462, and then (462 - 30) / 3 = 144px
        // per side.
        layoutParams.width = newPicWidth;
        layoutParams.height = newPicWidth;
        view.setLayoutParams(layoutParams);
    }


    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_nine_pics_list_item;
    }
}
