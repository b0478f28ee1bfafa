/*
 * Callback for the report-reason dialog that adds the chosen reason text.
 */
package com.myapp.happy.http;

public interface JuBaoNetListener extends CommonNetListener {
    void juBao(String content);
}
