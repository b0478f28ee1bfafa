/*
 * Wraps a list of feed entries; the constructor and setter store the given list reference itself,
 * not a copy.
 */
package com.myapp.happy.bean;

import java.util.List;

public class MessageEvent {
    private List<FeedAdListBean> message;

    public MessageEvent(List<FeedAdListBean> message) {
        this.message = message;
    }

    public List<FeedAdListBean> getMessage() {
        return message;
    }

    public void setMessage(List<FeedAdListBean> message) {
        this.message = message;
    }

}
