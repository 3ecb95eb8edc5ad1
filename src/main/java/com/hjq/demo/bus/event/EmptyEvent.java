/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.hjq.demo.bus.event;

/**
 * 空事件
 */
public class EmptyEvent {

    public EmptyEvent() {

    }
}
