// Stand-in for the drama SDK's drama list parameters (com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams).
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public final class DJXWidgetDramaHomeParams {

    private final DJXDramaDetailConfig detailConfig;
    private IDJXDramaHomeListener listener;

    private DJXWidgetDramaHomeParams(DJXDramaDetailConfig detailConfig) {
        this.detailConfig = detailConfig;
    }

    /** detailConfig: how a drama opened from the list plays. */
    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams(detailConfig);
    }

    /** The stand-in's list has no back button. */
    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }

    public DJXDramaDetailConfig getDetailConfig() {
        return detailConfig;
    }

    public IDJXDramaHomeListener getListener() {
        return listener;
    }
}
