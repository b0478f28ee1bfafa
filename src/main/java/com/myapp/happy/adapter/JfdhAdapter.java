/*
 * Binds gold-coin exchange purchase records to rows showing the goods image, name, coin price,
 * purchase time and an order-state label. The image field may hold several URLs separated by ';',
 * and only the first of them is loaded. The numeric state picks one of four fixed labels.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.bean.my.IntegralBuyListBean;
import com.myapp.happy.view.RoundImageView;

//金币兑换列表适配器
public class JfdhAdapter extends BaseAdapter<IntegralBuyListBean.DataBean> {

    public JfdhAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_rv_jfdh_list;
    }

    @Override
    protected void toBindViewHolder(final BaseViewHolder holder, final int position, final IntegralBuyListBean.DataBean data) {
        RoundImageView img = holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_vip_name, data.getGoodsName());
        // The price is shown as a deduction, so a price of 300 gives "-300金币".
        holder.setText(R.id.id_tv_pay_num, "-" + data.getGoodsPrice() + "金币");
        holder.setText(R.id.id_tv_data_validity, "购买时间："+data.getBuyTime());
        TextView tv_time = holder.getView(R.id.id_tv_state);

        String goodsImgs = data.getGoodsImg();
        // A null or empty image field skips loading entirely, so the view keeps whatever image it
        // showed last.
        if (!TextUtils.isEmpty(goodsImgs)){
            try {
                // Keeps only the part before the first ';', e.g. "a.jpg;" or "a.jpg;b.jpg"
                // gives "a.jpg".
                if (goodsImgs.contains(";")){
                    goodsImgs=goodsImgs.substring(0,goodsImgs.indexOf(";"));
                }
                Glide.with(mContext).load(goodsImgs).into(img);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // The label text goes into tv_time, which holds the id_tv_state view.
        int state = data.getState();
        // States 0, 10, 11 and 100 set a label; any other value clears it.
        switch (state) {
            case 0:
                tv_time.setText("已接单");
                break;
            case 10:
                tv_time.setText("未发货");
                break;
            case 11:
                tv_time.setText("已发货");
                break;
            case 100:
                tv_time.setText("兑换完成");
                break;
            default:
                tv_time.setText("");
                break;

        }
    }
}
