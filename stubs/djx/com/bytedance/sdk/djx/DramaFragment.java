// Stand-in for the fragment of the drama SDK's widgets: shows a page of the stand-in (a player or
// the drama list) and can open a drama's episodes over it.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public final class DramaFragment extends Fragment {

    interface Page {
        View createView(Context context);

        default void resume() {}

        default void pause() {}
    }

    Page page;
    private int containerId;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle state) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(containerId = View.generateViewId());
        root.addView(page.createView(inflater.getContext()));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        page.resume();
    }

    @Override
    public void onPause() {
        page.pause();
        super.onPause();
    }

    /** Plays the drama's episodes over this page; back returns to it. */
    void open(DJXDrama drama, @Nullable DJXDramaDetailConfig config) {
        page.pause();
        getChildFragmentManager().beginTransaction()
                .add(containerId, DramaPlayer.detail(drama, drama.index, config).getFragment())
                .addToBackStack(null)
                .commit();
    }
}
