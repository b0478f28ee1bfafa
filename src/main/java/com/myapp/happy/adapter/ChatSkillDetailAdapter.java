/*
 * Binds each SucaiBean into a row whose title holds newline-separated lines: the first line
 * becomes the row header, and the remaining lines go into a nested list bound by
 * ChatSkillDetailItemAdapter. Each line carries an icon marker in its first character and its
 * display text after that. Without VIP, rows at position 5 and beyond hide the nested list and
 * show a prompt instead; tapping the prompt leads to login or to the membership screen. Copy taps
 * and nested-item taps both report the outer row position to the optional listener.
 */
package com.myapp.happy.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.myapp.happy.R;
import com.myapp.happy.activity.my.HuiyuanActivity;
import com.myapp.happy.bean.SucaiBean;
import com.myapp.happy.listener.OnClickListener;
import com.myapp.happy.util.CommUtils;
import com.myapp.happy.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatSkillDetailAdapter extends BaseAdapter<SucaiBean> {
    private OnClickListener onClickListener;
    /**
     * Fixed at construction; when false, rows from position 5 onward show the VIP prompt instead
     * of their nested lines.
     */
    private boolean isVip;

    public ChatSkillDetailAdapter(Context mContext, boolean isVip) {
        super(mContext);
        this.isVip = isVip;
    }

    @Override
    protected void toBindViewHolder(BaseViewHolder holder, final int position, SucaiBean data) {
        ImageView iv = holder.getView(R.id.iv);
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView ivCopy = holder.getView(R.id.iv_copy);
        LinearLayout ll_vip = holder.getView(R.id.ll_vip);

        String content[] = data.getTitile().split("\n");
        final String content1=content[0];

        // the first character of a line selects the icon: "0" female, "1" male
        String sex = content1.isEmpty() ? "" : content1.substring(0, 1);
        if (TextUtils.equals(sex, "0")) {
            iv.setImageResource(R.mipmap.nv);
        } else if (TextUtils.equals(sex, "1")) {
            iv.setImageResource(R.mipmap.nan);
        } else {
            iv.setImageResource(R.mipmap.chat_skill_title);
        }

        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        if (isVip) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_vip.setVisibility(View.GONE);
        } else {
            // Positions 0 to 4 stay visible to non-VIP users, so a list of 8 rows shows three
            // prompts (positions 5, 6 and 7).
            if (position >= 5) {
                recyclerView.setVisibility(View.GONE);
                ll_vip.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                ll_vip.setVisibility(View.GONE);
            }
        }
        // Drops the one-character marker: "1Hello" gives "Hello", and an empty header line gives
        // "".
        final String value = content1.isEmpty() ? "" : content1.substring(1);
        tv_name.setText(value);

        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the copy runs whether or not one is registered.
                if (onClickListener != null) {
                    onClickListener.onClick(position);
                }

                CommonUtils.copy(mContext, value);
            }
        });
        // Each bind creates a new layout manager and nested adapter, so a recycled row never keeps
        // the previous item's lines.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ChatSkillDetailItemAdapter adapter = new ChatSkillDetailItemAdapter(mContext);
        recyclerView.setAdapter(adapter);

        try {
            List<String> list = new ArrayList<>();
            for (int i = 1; i < content.length; i++) {
                list.add(content[i]);
            }
            adapter.refreshData(list);
            adapter.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(int positon) {
                    if (onClickListener != null) {
                        onClickListener.onClick(position);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        ll_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored phone number means no login, so the user is sent to log in
                // instead of to the membership screen.
                if (TextUtils.isEmpty(SPStaticUtils.getString("phone_number", ""))) {
                    CommUtils.needLogin(mContext);
                } else {
                    mContext.startActivity(new Intent(mContext, HuiyuanActivity.class));
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected int attachLayoutRes(int viewType) {
        return R.layout.item_chat_skill_detail;
    }
}
