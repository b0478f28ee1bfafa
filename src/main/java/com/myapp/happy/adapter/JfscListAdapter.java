/*
 * Binds gold-coin shop goods to rows showing the first goods image, the display name, the
 * remaining stock and an exchange button. The button is active only for items with enabled == 1.
 * Tapping it passes the row position to the OnBuyClickListener registered through
 * setOnBuyClickListener, and the caller looks up the item from that position.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralShopListBean;
import com.myapp.happy.view.RoundImageView;

//金币兑换列表适配器
public class JfscListAdapter extends BaseAdapter<IntegralShopListBean.DataBean> {

    private Activity activity;
    private Context context;
    /**
     * Receives buy taps. It stays null until setOnBuyClickListener is called, and taps are dropped
     * while it is null.
     */
    protected JfscListAdapter.OnBuyClickListener onBuyClickListener;

    public JfscListAdapter(Activity activity, Context mContext) {
        super(mContext);
        this.context = mContext;
        this.activity = activity;

    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_rv_jfsc_list;
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, final IntegralShopListBean.DataBean data) {
        RoundImageView img = holder.getView(R.id.id_img);

        holder.setText(R.id.id_tv_vip_name, data.getGoodsDisplay());




        // Stock is shown as "remaining" followed by the count, so 5 gives "剩下5".
        holder.setText(R.id.id_tv_has_change, "剩下" + data.getStock());

        if (!StringUtils.isEmpty(data.getGoodsImgs())) {
            // Disk caching is turned off, so each image is fetched again instead of being read
            // from Glide's disk cache. The hb1 image stands in while loading and on error.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .asBitmap()
                    .load(data.getGoodsImgs().split(";")[0])
                    .apply(options)
                    .into(img);


        }

        final Button btn = (Button) holder.getView(R.id.id_btn_change);
        btn.setText(data.getGoodsPrice() + "豆兑换");

        // Both branches set the enabled state and the background because rows are recycled. A
        // disabled button does not deliver clicks, so the listener from an earlier bind does not
        // fire.
        if (data.getEnabled() == 1) {
            btn.setEnabled(true);
            btn.setBackgroundResource(R.drawable.juxing_9);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBuyClickListener!=null)
                        onBuyClickListener.onBuyClickListener(position);
                }
            });
        } else {
            btn.setEnabled(false);
            btn.setBackgroundResource(R.drawable.shape_round_23_gray);
        }
    }
    public void setOnBuyClickListener(OnBuyClickListener onBuyClickListener) {
        this.onBuyClickListener = onBuyClickListener;
    }

    /**
     * Callback for the exchange button; it receives the row index.
     */
    public interface OnBuyClickListener {
         void onBuyClickListener(int position);
    }
}
