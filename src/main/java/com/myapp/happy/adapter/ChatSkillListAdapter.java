/*
 * Shows skill categories: each ChatSkillBean row gets its name, its memo and a three-column grid
 * of its child GiftBeans, bound by ChatSkillListItemAdapter. Tapping a grid cell opens
 * ChatSkillDetailActivity with the tapped GiftBean.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.myapp.happy.R;
import com.myapp.happy.activity.ChatSkillDetailActivity;
import com.myapp.happy.bean.ChatSkillBean;
import com.myapp.happy.bean.GiftBean;
import com.myapp.happy.listener.OnClickListener;

public class ChatSkillListAdapter extends BaseAdapter<ChatSkillBean> {
    private OnClickListener onClickListener;

    public ChatSkillListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, int position, ChatSkillBean data) {
        // A null entry returns early and leaves the reused row's old contents in place.
        if (data == null) {
            return;
        }

        holder.setText(R.id.tv_title, data.getDisName());
        holder.setText(R.id.tv_desc, data.getMemo());

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // Three columns: 7 children make rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        ChatSkillListItemAdapter adapter = new ChatSkillListItemAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // A new inner adapter is made on every bind, so the grid always shows only this category's
        // children.
        adapter.refreshData(data.getChildrens());

        adapter.setOnClickListener(new setItemOnClickListener<GiftBean>() {
            @Override
            public void onClick(GiftBean data, int pos) {
                // The grid passes the tapped GiftBean itself, so no lookup by position is needed.
                ChatSkillDetailActivity.startActivity(mContext, data);
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_chat_skill_list;
    }
}
