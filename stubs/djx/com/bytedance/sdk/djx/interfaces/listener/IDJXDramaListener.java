// Stand-in for the drama SDK's player listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener).
// Each map holds "index" (Integer, the episode from 1), "drama_id" and "group_id" (Long).
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {

    /** A view to lay over the episode, or null for none. */
    public View createCustomView(ViewGroup container, Map<String, Object> map) {
        return null;
    }

    public void onDJXPageChange(int position, Map<String, Object> map) {}

    public void onDJXVideoPlay(Map<String, Object> map) {}

    public void onDJXVideoContinue(Map<String, Object> map) {}

    public void onDJXVideoOver(Map<String, Object> map) {}
}
