/*
 * Binds DingZhiTouXBean entries into product cards. Each card gets a square image sized from the
 * screen width, the first of the item's images, the title, the current price, a struck-through
 * price that is always 20 above it, and a count of owners.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.myapp.happy.R;
import com.myapp.happy.bean.DingZhiTouXBean;
import com.myapp.happy.util.GlideUtils;

public class DingZhiTouXListAdapter extends BaseAdapter<DingZhiTouXBean> {
    
    
    public DingZhiTouXListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, DingZhiTouXBean data) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        TextView tv = (TextView) holder.getView(R.id.tv_org_price);

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
        // The square's side is half of the screen width left after 36dp of margins, e.g. a 1080px
        // screen at density 3 gives (1080 - 108) / 2 = 486px, used for both width and height.
        int size = (ScreenUtils.getScreenWidth()- SizeUtils.dp2px(36))  /2;
        layoutParams.height = size;
        layoutParams.width = size;
        iv.setLayoutParams(layoutParams);

        String imgs = data.getImgs();
        // imgs may hold several URLs joined by semicolons, and only the first is shown. An empty
        // value loads nothing and does not clear the view, so the image it already holds stays.
        if(!TextUtils.isEmpty(imgs)){
            if(imgs.contains(";")){
                String[] split = imgs.split(";");
                imgs = split[0];
            }

            GlideUtils.loadRound(mContext,imgs,iv,4);
        }



        holder.setText(R.id.tv_name,data.getTitle());
        holder.setText(R.id.tv_price,"￥"+data.getAndroid_price1());
        // The struck price is the Android price plus 20.0 turned into text by concatenation, e.g.
        // a price of 10 shows as ￥30.0.
        holder.setText(R.id.tv_org_price,"￥"+(data.getAndroid_price1()+20.0));
        holder.setText(R.id.tv_buy_count,data.getSellNumAll()+"人已拥有");


        // The same price text is built again and set on tv_org_price with a strikethrough span
        // over its whole length, which replaces the plain text set just above.
        String text = "￥"+(data.getAndroid_price1()+20.0);
        Spannable ss = new SpannableString(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        ss.setSpan(strikethroughSpan,0,text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_ding_zhi_tou_x_list;
    }

    
}
