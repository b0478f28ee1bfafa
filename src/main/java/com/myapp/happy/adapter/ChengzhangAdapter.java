/*
 * Lists growth tasks: each row shows a name, a "(used/total)" count, a memo, an image and an
 * action button. The button is active only while the used count is below the total. The image is
 * the first of a semicolon-separated URL list, loaded by Glide without disk caching. A button tap
 * hands the item's code to the registered OnBtnClickListener.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.myapp.happy.R;
import com.myapp.happy.bean.my.ChengzhangListBean;
import com.myapp.happy.view.RoundImageView;

public class ChengzhangAdapter extends BaseAdapter<ChengzhangListBean.DataBean> {
    private Context context;

    public ChengzhangAdapter(Context mContext) {
        super(mContext);
        context = mContext;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, final ChengzhangListBean.DataBean data) {
        RoundImageView imgHead = holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_name, data.getDisName());
        // Example: 2 uses out of 5 shows "(2/5)".
        holder.setText(R.id.tv_use_num, "(" + data.getUseNo() + "/" + data.getNo() + ")");
        holder.setText(R.id.id_tv_pay_num, data.getMemo());
        final Button btnGo = holder.getView(R.id.id_btn_go);
        btnGo.setText(data.getBtnText());
        // With 2 of 5 used the button is active; at 5 of 5 it turns gray and ignores taps.
        if (data.getUseNo() < data.getNo()) {
            btnGo.setEnabled(true);
            btnGo.setBackgroundResource(R.drawable.juxing_9);
        } else {
            btnGo.setEnabled(false);
            btnGo.setBackgroundResource(R.drawable.shape_round_23_gray);
        }
        // An empty image string skips loading, so the reused view keeps whatever image it had
        // before.
        if (!StringUtils.isEmpty(data.getImg())){
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.hb1)
                    .error(R.mipmap.hb1)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .asBitmap()
                    .load(data.getImg().split(";")[0])
                    .apply(options)
                    .into(imgHead);
        }
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs setOnBtnClickListener to have been called before any tap; there is no null
                // check here.
                setBtnClickListener.onBtnClickListener(data.getCode());
            }
        });


    }

    protected OnBtnClickListener setBtnClickListener;

    public interface OnBtnClickListener {
        /**
         * Receives the item's code string, not a date.
         */
        void onBtnClickListener(String date);
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.setBtnClickListener = listener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_rv_czzx_list;
    }
}
