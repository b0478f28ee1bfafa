package com.myapp.happy.listener;

/**
 * Click on an item row: the position and which control (type) was clicked.
 */
public interface MixOnClickListener {
    void onClick(int position, int type);
}
