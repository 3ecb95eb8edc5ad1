/*
 * Pairs an int position with a map of extra values in one event; both fields are public and also
 * have plain getters and setters over the same storage.
 */
package com.hjq.demo.bus.event;

import java.util.Map;

/**
 * 位置事件
 */
public class PositionEvent {

    public int position;
    public Map<String, Object> extras;

    /**
     * No range or null check is made, so a negative position or a null map is stored exactly as
     * given.
     */
    public PositionEvent(int position, Map<String, Object> extras) {
        this.position = position;
        this.extras = extras;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public int getPosition() {
        return position;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
