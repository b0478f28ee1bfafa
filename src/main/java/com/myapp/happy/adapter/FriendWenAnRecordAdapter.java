/*
 * Lists SucaiBean texts with a review-status label next to each title.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SucaiBean;

public class FriendWenAnRecordAdapter extends BaseAdapter<SucaiBean> {
    
    
    public FriendWenAnRecordAdapter(Context context) {
        super(context);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, SucaiBean data) {
        holder.setText(R.id.tv,data.getTitile());

        TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
        // Each branch sets the label's visibility itself, so a recycled row hidden for an approved
        // entry shows again. For example, isExamine 0 or 2 both fall to the pending label.
        int isExamine = data.getIsExamine();
        if(isExamine==1){
            //通过
            tvStatus.setVisibility(View.GONE);
        }else if(isExamine==-1){
            //不通过
            tvStatus.setText("审核不通过");
            tvStatus.setVisibility(View.VISIBLE);
        }else {
            tvStatus.setText("待审核");
            tvStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_friend_wen_an_record;
    }
    
    
    
}
