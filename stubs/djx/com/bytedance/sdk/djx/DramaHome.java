// Stand-in for the drama SDK's drama list: a row a drama; a tap tells the app's listener and opens
// the drama's episodes with the list's detail configuration.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;

import java.util.HashMap;
import java.util.Map;

final class DramaHome implements IDJXWidget, DramaFragment.Page {

    private final DramaFragment fragment = new DramaFragment();
    private final DJXWidgetDramaHomeParams params;

    DramaHome(DJXWidgetDramaHomeParams params) {
        this.params = params;
        fragment.page = this;
    }

    @Override
    public View createView(Context context) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DJXDrama drama : DJXSdk.dramas(null)) {
            TextView row = new TextView(context);
            row.setText(drama.title + " · 共" + drama.total + "集");
            row.setOnClickListener(v -> {
                IDJXDramaHomeListener listener = params.getListener();
                if (listener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("drama_id", drama.id);
                    listener.onItemClick(drama, map);
                }
                fragment.open(drama, params.getDetailConfig());
            });
            list.addView(row);
        }
        return list;
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    /** The list has no episodes of its own. */
    @Override
    public void setCurrentDramaIndex(int index) {}

    @Override
    public void destroy() {}
}
