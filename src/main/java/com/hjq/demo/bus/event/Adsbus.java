/*
 * Bus event that carries whether ads are enabled; the Boolean may be null.
 */
package com.hjq.demo.bus.event;

import com.hjq.demo.bus.BusEvent;

/**
 * 广告状态事件
 */
public class Adsbus extends BusEvent {

    /**
     * 广告是否可用
     */
    public final Boolean enabled;

    public Adsbus(Boolean enabled) {
        this.enabled = enabled;
    }
}
