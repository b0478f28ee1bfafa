/*
 * Fills task rows from the TaskCenterBean items in the base adapter's mData list, showing name,
 * description, button text and a section label. The bean's no field drives both the label and the
 * button's limit, which is checked against useNo. Button taps pass the bean's code to the
 * OnBtnClickListener set through setOnBtnClickListener.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.TaskCenterBean;

public class TaskCenterAdapter extends BaseAdapter<TaskCenterBean> {
    private Context context;
    protected OnBtnClickListener setBtnClickListener;

    public TaskCenterAdapter(Context activity) {
        super(activity);
        this.context = activity;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, TaskCenterBean data) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvNum = holder.getView(R.id.tv_num);
        TextView tvDes = holder.getView(R.id.tv_des);
        Button btn = holder.getView(R.id.btn);

        tvName.setText(data.getDisName());
        btn.setText(data.getBtnText());
        // no and useNo are unboxed by the comparisons below, so neither may be null.
        Integer no = data.getNo();
        if (no == -1) {
            tvType.setText("新手任务");
        } else {
            tvType.setText("每日任务");
        }
        // The label acts as a section header. It shows on the first row; on later rows it shows
        // only when no is -1 and the row above has a different no. So a 每日任务 label appears only if
        // the very first row is a daily task.
        if (position == 0) {
            tvType.setVisibility(View.VISIBLE);
        } else {
            TaskCenterBean daShangOrderBean1 = mData.get(position - 1);
            if (daShangOrderBean1.getNo() == no) {
                tvType.setVisibility(View.GONE);
            } else {
                if (no == -1) {
                    tvType.setVisibility(View.VISIBLE);
                } else {
                    tvType.setVisibility(View.GONE);
                }
            }
        }
        Integer useNo = data.getUseNo();

        // The limit is the absolute value of no. A novice task (no = -1) allows one use: useNo 1
        // gives 1 >= 1 and disables the button. For no = 3, useNo 2 leaves the button enabled.
        int abs = Math.abs(no);

        if (useNo >= abs) {
            btn.setEnabled(false);
        } else {
            btn.setEnabled(true);
        }
        tvDes.setText(data.getMemo());

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so setOnBtnClickListener must be
                // called before the first tap.
                setBtnClickListener.onBtnClickListener(data.getCode());
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener setBtnClickListener) {
        this.setBtnClickListener = setBtnClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_task_center;
    }

    public interface OnBtnClickListener {
        void onBtnClickListener(String code);
    }
}
