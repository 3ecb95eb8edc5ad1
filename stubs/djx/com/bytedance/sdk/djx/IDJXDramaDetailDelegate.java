// Stand-in for the drama SDK's hook to open a drama from the draw feed (com.bytedance.sdk.djx.IDJXDramaDetailDelegate).
package com.bytedance.sdk.djx;

import android.content.Context;

import com.bytedance.sdk.djx.model.DJXDrama;

public interface IDJXDramaDetailDelegate {

    /** playedMillis: how long the feed had played the drama's episode. */
    void onEnter(Context context, DJXDrama drama, int playedMillis);
}
