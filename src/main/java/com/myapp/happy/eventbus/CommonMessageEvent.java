package com.myapp.happy.eventbus;

/**
 * An EventBus event that carries an EventType and any object; subscribers check the type and cast
 * the message.
 */
public class CommonMessageEvent {
    private EventType eventType;
    private Object message;

    public CommonMessageEvent(EventType eventType, Object message) {
        this.eventType = eventType;
        this.message = message;
    }

    public EventType getEventType() {
        return eventType;
    }

    public Object getMessage() {
        return message;
    }
}
