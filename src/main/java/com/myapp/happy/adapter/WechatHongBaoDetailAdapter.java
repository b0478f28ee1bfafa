/*
 * Shows a list of image URLs, one ImageView per row from item_wechat_hong_bao_detail, each sized
 * to the full screen width.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.myapp.happy.R;
import com.myapp.happy.util.GlideUtils;

public class WechatHongBaoDetailAdapter extends BaseAdapter<String> {
    public WechatHongBaoDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, String data) {
        int screenWidth = ScreenUtils.getScreenWidth();
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is set to the screen width and height to WRAP_CONTENT on every bind, so each row's
        // height follows the content GlideUtils.load puts into it.
        layoutParams.width = screenWidth;
        iv.setLayoutParams(layoutParams);
        GlideUtils.load(mContext, data, iv);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_wechat_hong_bao_detail;
    }
}
