package com.myapp.happy.listener;

/**
 * The new count after a comment was added or removed.
 */
public interface OnCountChangedLister {
    void onCountChange(int count);
}
