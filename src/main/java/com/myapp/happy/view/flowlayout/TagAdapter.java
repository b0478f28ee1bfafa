package com.myapp.happy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签数据适配器。Supplies one view per tag to a TagFlowLayout. After setData, notifyDataChanged
 * makes the layout it is attached to rebuild its tags.
 */
public abstract class TagAdapter<T> {

    protected List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    /**
     * A null list counts as no tags until setData supplies one.
     */
    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public void setData(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public List<T> getData() {
        return mTagDatas == null ? new ArrayList<T>() : mTagDatas;
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public abstract View getView(TagFlowLayout parent, int position, T t);

    interface OnDataChangedListener {
        void onChanged();
    }
}
