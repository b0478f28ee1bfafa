package com.myapp.happy.listener;

/**
 * Choices in the nine-grid text settings dialog.
 */
public interface OnNineTextClickListener {
    void onTextColorClick(int position);
    void onBgColorClick(int position);
    void onSizeClick(float size);
}
