/*
 * Wraps one map as the event's payload, reachable by the public field or by the accessors, which
 * all read and write the same stored reference.
 */
package com.hjq.demo.bus.event;

import java.util.Map;

/**
 * 负载事件
 */
public class PayloadEvent {

    public Map<String, Object> payload;

    public PayloadEvent(Map<String, Object> payload) {
        this.payload = payload;
    }

    public Map<String, Object> getPayload() {
        return payload;
    }

    public void setPayload(Map<String, Object> payload) {
        this.payload = payload;
    }
}
