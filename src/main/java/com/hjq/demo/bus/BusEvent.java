package com.hjq.demo.bus;

/**
 *    desc   : 事件基类
 */
public class BusEvent {
}
