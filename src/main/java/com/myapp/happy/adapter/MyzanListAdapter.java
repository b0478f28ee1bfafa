/*
 * Binds collected items with a title, a collect time, a cover image and a go button. The cover
 * starts from a built-in icon chosen by dataType and is replaced by the first listed image when
 * the item has one. Taps on the go button report the bound position to the listener set through
 * setOnBtnClickListener.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.util.GlideUtils;

public class MyzanListAdapter extends BaseAdapter<SucaiBean> {
    private Context context;
    /**
     * Defaults to 0, which leaves the go button as laid out.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public MyzanListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, final SucaiBean data) {
        ImageView view = (ImageView) holder.getView(R.id.id_img);
        holder.setText(R.id.id_tv_name, data.getTitile());
        holder.setText(R.id.id_tv_time, data.getColleTime());
        Button btnGo = (Button) holder.getView(R.id.id_btn_go);
        // Type 1 hides the go button, so setType has to be called before rows bind for this to
        // take effect.
        if (type == 1) {
            btnGo.setVisibility(View.GONE);
        }
        String dataType = data.getDataType();
        // A null dataType is treated as an unknown type. Unknown types clear the image here.
        switch (dataType == null ? "" : dataType) {
            case "TextDataType":  //文案
                GlideUtils.loadRound(mContext, R.mipmap.square_top_wenan, view, 4);

                break;
            case "GroupTextDataType":  //合集
                GlideUtils.loadRound(mContext, R.mipmap.square_top_wenan_heji, view, 4);

                break;
            default:
                Glide.with(mContext).clear(view);
                break;
        }
        // Img holds semicolon-separated URLs and only the first is shown, so "a.jpg;b.jpg" loads
        // a.jpg over whatever the switch set.
        if (!StringUtils.isEmpty(data.getImg())) {
            String[] splitimgs = data.getImg().split(";");
            GlideUtils.loadRound(mContext, splitimgs[0], view, 4);

        }
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind is reported, not the current adapter position.
                setBtnClickListener.onBtnClickListener(position);
            }
        });
    }



    protected OnBtnClickListener setBtnClickListener;

    public interface OnBtnClickListener {
        void onBtnClickListener(int position);
    }


    public void setOnBtnClickListener(OnBtnClickListener setBtnClickListener) {
        this.setBtnClickListener = setBtnClickListener;
    }


    @Override
    protected int attachLayoutRes(int viewtype) {
        return R.layout.item_rv_myzan_list;
    }
}
