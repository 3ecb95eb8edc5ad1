/*
 * A BusEvent subclass holding one boolean flag, fixed at construction but writable afterwards
 * through its public field.
 */
package com.hjq.demo.bus.event;

import com.hjq.demo.bus.BusEvent;

/**
 * 成功结果事件
 */
public class SuccessEvent extends BusEvent {

    public boolean success;

    public SuccessEvent(boolean success) {
        this.success = success;
    }
}
