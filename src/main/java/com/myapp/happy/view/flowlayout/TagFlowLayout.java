/*
 * Fills the flow layout from a TagAdapter: setAdapter makes this layout the adapter's change
 * listener and builds the tag views, and each later notifyDataChanged rebuilds them all through
 * onChanged. Tag click listeners read the tag listener at tap time, so it can be set before or
 * after the adapter.
 */
package com.myapp.happy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局。Shows the views of a TagAdapter in a FlowLayout and reports a tap on a tag with its
 * position.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering before the first build means later notifyDataChanged calls reach this
        // layout; the adapter keeps a single listener, so it reports only to the last layout it
        // was given.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    /**
     * Drops the old tag views and asks the adapter for a fresh one per item.
     */
    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild starts empty, so each item's view comes fresh from the adapter and none
        // are reused.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Each listener captures its own index, fixed when the view is built and changed only
            // by the next rebuild.
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
