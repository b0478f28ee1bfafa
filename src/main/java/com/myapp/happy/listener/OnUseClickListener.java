package com.myapp.happy.listener;

/**
 * Click on "use" for the item at a position.
 */
public interface OnUseClickListener {
    void onClick(int position);
}
