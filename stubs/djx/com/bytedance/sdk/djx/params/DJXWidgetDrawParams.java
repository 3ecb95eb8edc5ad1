// Stand-in for the drama SDK's draw feed parameters (com.bytedance.sdk.djx.params.DJXWidgetDrawParams).
// The stand-in's feed has no ads, channels or controls of its own, so those options change nothing.
package com.bytedance.sdk.djx.params;

import android.view.View;

import com.bytedance.sdk.djx.IDJXDramaDetailDelegate;
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public final class DJXWidgetDrawParams {

    private IDJXDrawListener listener;
    private IDJXDramaDetailDelegate enterDelegate;
    private DJXDramaDetailConfig detailConfig;

    private DJXWidgetDrawParams() {}

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams adOffset(int offset) {
        return this;
    }

    public DJXWidgetDrawParams drawContentType(int type) {
        return this;
    }

    public DJXWidgetDrawParams drawChannelType(int type) {
        return this;
    }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        return this;
    }

    public DJXWidgetDrawParams hideChannelName(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) {
        return this;
    }

    public DJXWidgetDrawParams adListener(IDJXAdListener listener) {
        return this;
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) {
        this.listener = listener;
        return this;
    }

    /** Opens a drama of the feed; without one the feed opens it in place with the detail config. */
    public DJXWidgetDrawParams setEnterDelegate(IDJXDramaDetailDelegate delegate) {
        enterDelegate = delegate;
        return this;
    }

    public DJXWidgetDrawParams detailConfig(DJXDramaDetailConfig config) {
        detailConfig = config;
        return this;
    }

    public IDJXDrawListener getListener() {
        return listener;
    }

    public IDJXDramaDetailDelegate getEnterDelegate() {
        return enterDelegate;
    }

    public DJXDramaDetailConfig getDetailConfig() {
        return detailConfig;
    }
}
