package com.myapp.happy.listener;

/**
 * Delete request for a comment: its id and list position.
 */
public interface OnClickDeleteListener {
    void onClickDelete(String id, int position);
}
