/*
 * A BusEvent subclass carrying one boolean outcome, set by the constructor and held in a public
 * field that callers can still overwrite.
 */
package com.hjq.demo.bus.event;

import com.hjq.demo.bus.BusEvent;

/**
 * 结果事件
 */
public class ResultEvent extends BusEvent {

    public boolean success;

    public ResultEvent(boolean success) {
        this.success = success;
    }
}
