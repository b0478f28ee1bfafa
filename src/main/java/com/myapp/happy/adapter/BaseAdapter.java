/*
 * Generic RecyclerView adapter base that holds a List<T>, asks subclasses for a layout per view
 * type through attachLayoutRes and for row content through toBindViewHolder, and forwards row
 * clicks and long presses with the bound item and its position to optional listeners. Both
 * constructors leave mData non-null, replacing a missing list with an empty one. The add, insert
 * and remove methods edit that shared list and then notify the RecyclerView.
 */
package com.myapp.happy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {


    protected int mLayoutResId;
    protected Context mContext;
    protected List<T> mData;

    protected setItemOnClickListener setOnClickListener;
    private OnItemLongOnClickListener onItemLongOnClickListener;

    public BaseAdapter(Context mContext) {
        this(mContext, null);
    }

    public BaseAdapter(Context mContext, List<T> data) {
        this.mContext = mContext;
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        this.mContext = mContext;

    }

    protected abstract int attachLayoutRes(int viewType);


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mLayoutResId = attachLayoutRes(viewType);

        mLayoutResId = attachLayoutRes(viewType);
        // A layout id of 0 means the subclass gave none for this viewType, so creation stops with
        // IllegalAccessError instead of inflating.
        if (mLayoutResId == 0) {
            throw new IllegalAccessError("Layout resource ID must be valid!");
        }
        return BaseViewHolder.get(mContext, parent, mLayoutResId);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setOnClickListener != null) {
                    setOnClickListener.onClick(mData.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongOnClickListener != null) {
                    onItemLongOnClickListener.onClick(mData.get(position), position);
                    return true;
                }
                // Without a listener the long press is not consumed, unlike BaseAdListAdapter,
                // which always returns true.
                return false;
            }
        });
        toBindViewHolder(holder, position, mData.get(position));
    }

    protected abstract void toBindViewHolder(BaseViewHolder holder, final int position, T bean);

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
    public List<T> getmData() {
        return mData;
    }

    public void refreshData(List<T> data) {
        if (data == null) {
            mData = new ArrayList<>();
        } else {
            mData = data;
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }


    public void addDataRefresh(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void insertData(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            // New items go to the front in their given order, and every row is rebound.
            mData.addAll(0,data);
        }
        notifyDataSetChanged();
    }
    public void insert(T t) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.add(0,t);
        }
        notifyItemInserted(0);
        // Rows from 1 onward are marked changed so their click listeners pick up the shifted
        // positions; with 5 items after the insert, rows 1 to 4 are refreshed.
        notifyItemRangeChanged(1, mData.size() - 1);
    }

    public void removeItemView(int index) {
        mData.remove(index);
        notifyItemRemoved(index);
        // Only rows after the removed one need new positions: with 6 items, removing index 2
        // leaves 5 and refreshes 3 rows starting at 2, while removing the last item refreshes
        // nothing.
        if (index != mData.size()) {
            notifyItemRangeChanged(index, mData.size() - index);
        }
    }

    public void setOnClickListener(setItemOnClickListener<T> onClickListener) {
        this.setOnClickListener = onClickListener;
    }
    public void setOnItemLongClickListener(OnItemLongOnClickListener<T> onClickListener) {
        this.onItemLongOnClickListener = onClickListener;
    }

    /**
     * 条目点击事件
     *
     * @param <T>
     */
    public interface setItemOnClickListener<T> {
        void onClick(T s, int position);
    }
    public interface OnItemLongOnClickListener<T> {
        void onClick(T s, int position);
    }
}
