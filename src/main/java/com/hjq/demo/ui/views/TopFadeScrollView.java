/*
 * A NestedScrollView that fades a caller-supplied view in as its content scrolls. Alpha rises
 * linearly from 0 at the top to 1 after FADE_DISTANCE pixels. Every constructor installs the
 * scroll listener. setTopView must be called before the first scroll, since updateTopAlpha uses
 * topView directly.
 */
package com.hjq.demo.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

public class TopFadeScrollView extends NestedScrollView {
    private static final int MAX_ALPHA = 255;
    /**
     * Pixels of scroll needed for full opacity. For example, scrollY 50 gives alpha 0.25 and 300
     * gives 1.
     */
    private static final int FADE_DISTANCE = 200;
    private View topView;

    public TopFadeScrollView(Context context) {
        super(context);
        setupScrollListener();
    }

    public TopFadeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScrollListener();
    }

    public TopFadeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupScrollListener();
    }


    private void setupScrollListener() {
        setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                updateTopAlpha(scrollY);
            }
        });
    }

    /**
     * Called on every scroll change with the new vertical offset.
     */
    private void updateTopAlpha(int scrollY) {
        // View 的透明度取值范围为 0 到 1
        float alpha = Math.min(1f, scrollY * 1.0f / FADE_DISTANCE);
        topView.setAlpha(alpha);
    }

    public void setTopView(View topView) {
        this.topView = topView;
    }
}
