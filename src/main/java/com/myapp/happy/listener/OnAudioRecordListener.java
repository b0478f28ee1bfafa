package com.myapp.happy.listener;

/**
 * Result of the record dialog: the length in seconds and the file path, or cancel.
 */
public interface OnAudioRecordListener {
    void onSave(int second, String path);
    void cancel();
}
