/*
 * Shows each image URL string as a thumbnail by appending a fixed 300x thumbnail query before
 * loading it. The suffix starts with '?', so it fits bare URLs that carry no query of their own.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.util.GlideUtils;

public class NinePicsDetailAdapter  extends BaseAdapter<String> {
    private Context context;

    public NinePicsDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final String data) {
        ImageView view = (ImageView) holder.getView(R.id.iv);
        GlideUtils.load(mContext,data+"?imageMogr2/thumbnail/300x",view);

    }
    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_nine_pics_detail;
    }
}
