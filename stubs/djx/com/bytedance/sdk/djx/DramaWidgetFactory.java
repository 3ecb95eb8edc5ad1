// Stand-in for the drama SDK's widget factory implementation: detail pages, the draw feed and the drama list.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.Collections;
import java.util.List;

final class DramaWidgetFactory implements IDJXWidgetFactory {

    /** An unknown drama gives an empty page. */
    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        List<DJXDrama> found = DJXSdk.dramas(Collections.singletonList(params.getDramaId()));
        DJXDrama drama = found.isEmpty() ? new DJXDrama(params.getDramaId(), "", 0) : found.get(0);
        return DramaPlayer.detail(drama, params.getIndex(), params.getConfig());
    }

    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        return DramaPlayer.feed(DJXSdk.dramas(null), params);
    }

    @Override
    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        return new DramaHome(params);
    }
}
