package com.myapp.happy.listener;

/**
 * Click on a list position.
 */
public interface OnClickListener {
    void onClick(int position);
}
