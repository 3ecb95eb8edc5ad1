// Stand-in for the drama SDK's drama list listener (com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener).
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {

    /** A drama of the list was tapped; map holds its "drama_id". */
    public void onItemClick(DJXDrama drama, Map<String, Object> map) {}
}
