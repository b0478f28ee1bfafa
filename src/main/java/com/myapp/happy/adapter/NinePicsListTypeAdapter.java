/*
 * Binds a list of GiftBean items into rows of item_nine_pics_type_list, each showing a rounded
 * image, a title and a description. The base adapter takes the row layout from attachLayoutRes and
 * fills each row through toBindViewHolder.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.myapp.happy.R;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.util.GlideUtils;

public class NinePicsListTypeAdapter extends BaseAdapter<GiftBean> {

    private Context context;

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public NinePicsListTypeAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, GiftBean data) {

        ImageView iv = holder.getView(R.id.iv);
        // The memo field is used as the image source, with 8 passed as the rounding argument, and
        // memo2 supplies the description.
        GlideUtils.loadRound(mContext, data.getMemo(), iv,8);
        holder.setText(R.id.tv_title, data.getDisName());
        holder.setText(R.id.tv_desc, data.getMemo2());

    }

    protected OnBtnClickListener setBtnClickListener;

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_nine_pics_type_list;
    }

    public void setOnBtnClickListener(OnBtnClickListener onClickListener) {
        setBtnClickListener = onClickListener;
    }

    public interface OnBtnClickListener {
        void onBtnClickListener(int pos);
    }
}
