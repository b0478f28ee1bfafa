/*
 * List adapter for hot search keys. refresh swaps in a new list and redraws, and getView reuses
 * recycled cells, setting each one's text to the key's display name.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.myapp.happy.R;
import com.myapp.happy.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门搜索。Grid cells, one per hot search key, each showing the key's name.
 */
public class SearchHotRecAdapter extends android.widget.BaseAdapter {

    private final Context mContext;
    /**
     * Never null: it starts empty and refresh turns null into an empty list, so getCount and
     * getItem need no check.
     */
    private List<SearchHotBean.DataBean> mList = new ArrayList<>();

    public SearchHotRecAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the shown keys; a null list shows none.
     */
    public void refresh(List<SearchHotBean.DataBean> list) {
        mList = list == null ? new ArrayList<SearchHotBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public SearchHotBean.DataBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across refresh.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled cell is offered. A recycled cell is simply refilled
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_flowlayout, parent, false);
        }
        // Looked up on every call, since no holder caches the TextView.
        TextView tv = convertView.findViewById(R.id.tv);
        tv.setText(mList.get(position).getDisName());
        return convertView;
    }
}
