package com.myapp.happy.listener;

/**
 * The report reason picked in the report dialog.
 */
public interface OnJuBaoListener {
    void onCLick(String text);
}
