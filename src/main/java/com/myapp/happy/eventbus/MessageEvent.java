package com.myapp.happy.eventbus;

import com.myapp.happy.bean.SucaiBean;

/**
 * An EventBus event about one item: its EventType and the item (null for PAY_SUCCESS).
 */
public class MessageEvent<T extends SucaiBean> {
    private EventType eventType;
    private T message;

    public MessageEvent(EventType eventType, T message) {
        this.eventType = eventType;
        this.message = message;
    }

    public EventType getEventType() {
        return eventType;
    }

    public T getMessage() {
        return message;
    }
}
