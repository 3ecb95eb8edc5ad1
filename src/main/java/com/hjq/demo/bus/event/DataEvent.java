/*
 * Wraps one map of values in an event object, reachable both through the public field and through
 * the getter and setter, which read and write that same reference.
 */
package com.hjq.demo.bus.event;

import java.util.Map;

/**
 * 数据事件
 */
public class DataEvent {

    public Map<String, Object> data;

    public DataEvent(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
