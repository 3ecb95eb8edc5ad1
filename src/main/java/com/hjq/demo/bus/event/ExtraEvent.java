/*
 * Wraps a single map in an event; the constructor keeps the caller's map reference rather than a
 * copy, so later changes to that map show through the event.
 */
package com.hjq.demo.bus.event;

import java.util.Map;

/**
 * 额外信息事件
 */
public class ExtraEvent {

    public Map<String, Object> extras;

    public ExtraEvent(Map<String, Object> extras) {
        this.extras = extras;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
