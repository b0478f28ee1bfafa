/*
 * Binds a simpler feed where view type 0 shows a material's title and review status, and every
 * other type is treated as an ad handled by a base-class helper. The base class gets the
 * application context, while the Activity is kept for the confirmation dialog.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.FeedAdListBean;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.view.DialogSureCancel;

public class WenAnNewAdapter extends BaseAdListAdapter {
    private DialogSureCancel dialogSureCancel;
    private Activity mContext;
    private FeedAdListBean sucaiBean;

    public WenAnNewAdapter(Activity mContext) {
        super(mContext.getApplicationContext());
        this.mContext = mContext;
        dialogSureCancel = new DialogSureCancel(mContext);
        dialogSureCancel.settile("温馨提示");
        dialogSureCancel.setMsg("文字已复制，素材已下载到相册");
        dialogSureCancel.setRightVisible(false);//设置确定取消按钮是否可见
    }

    /**
     * Types 8, 9 and 10 go to their own helpers, and 0 fills the title and status. Any remaining
     * type, such as 1 to 6, falls through to addCsjAdXinXi. A type-0 item without a bean returns
     * early.
     */
    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, FeedAdListBean data) {
        int viewType = getItemViewType(position);
        if (8 == viewType) {
            addTxXinXiAd(holder, position);
        } else if (viewType == 0) {//素材
            SucaiBean sucaiBean = data.getSucaiBean();
            if (sucaiBean == null) {
                return;
            }
            holder.setText(R.id.tv_title, sucaiBean.getTitile());
            TextView tvStatus = holder.getView(R.id.tv_status);
            int isExamineNum = sucaiBean.getIsExamine();
            // Only 1 hides the label. -1 shows the rejected text, and any other value, including
            // 0, shows the pending text.
            if (isExamineNum == 1) {//0待审核 -1不通过 1通过
                tvStatus.setVisibility(View.GONE);
            } else if (isExamineNum == -1) {
                tvStatus.setText("审核不通过");
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setText("待审核");
                tvStatus.setVisibility(View.VISIBLE);
            }
        } else if (9 == viewType) {
            addKsXinXiAd(holder, position);
        } else if (10 == viewType) {
            addBDXinXiAd(holder, position);
        } else {
            addCsjAdXinXi(holder, position);
        }
    }

    /**
     * Types 1 to 6 and 8 to 10 use the ad layout; 0 and all other values use item_wenan.
     */
    @Override
    protected int attachLayoutRes(int viewType) {
        switch (viewType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
                return R.layout.item_express_ad;
            default:
                return R.layout.item_wenan;
        }
    }
}
