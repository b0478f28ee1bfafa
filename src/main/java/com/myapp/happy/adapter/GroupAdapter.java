/*
 * Shows a list of DateTypeRspBean.DataBean entries as buttons. The one whose id equals the
 * selectId given to the constructor is drawn as selected. Taps are forwarded to the
 * OnClickListener, if one is set, with the row's current adapter position; the caller decides what
 * a tap does.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.myapp.happy.R;
import com.myapp.happy.bean.DateTypeRspBean;
import com.myapp.happy.listener.OnClickListener;

import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {

    private Context mCtx;
    /**
     * The constructor stores the caller's list as given, and getItemCount reads its size each
     * time, so later changes to the list need a notify call to show.
     */
    private List<DateTypeRspBean.DataBean> dataBeans;

    /**点击事件*/
    private OnClickListener onClickListener;

    /**
     * Compared with each bean's id, not with its position; it is set only in the constructor.
     */
    private int selectId;

    public GroupAdapter(Context context, List<DateTypeRspBean.DataBean> dataBeans, int selectId) {
        this.mCtx = context;
        this.dataBeans = dataBeans;
        this.selectId = selectId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.item_group, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int i) {
        DateTypeRspBean.DataBean dataBean = dataBeans.get(i);
        // setSelected drives the button's selected state, so only the entry whose id matches
        // selectId looks selected.
        viewHolder.button.setSelected((dataBean.getId() == selectId));
        String name = dataBean.getDisName();
        viewHolder.button.setText(name);
        viewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The position is read at click time rather than taken from the bind-time
                    // index i, so it follows any moves made since binding.
                    onClickListener.onClick(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public ViewHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.btn_group);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
