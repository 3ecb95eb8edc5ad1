/*
 * Load-more footer that shows one centered line of text matching the pull state. After
 * setNoMoreData(true), state changes leave the no-more-data text alone until the flag is set back
 * to false.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 *    desc   : 上拉加载的尾部：按加载状态显示文字，没有更多数据时提示
 */
public final class AppRefreshFooter extends SimpleComponent implements RefreshFooter {

    private final TextView textView;

    private boolean noMoreData;

    public AppRefreshFooter(Context context) {
        super(context, null, 0);
        textView = new TextView(context);
        textView.setText("上拉加载更多");
        // 15dp is converted to pixels for the current density and truncated; for example, density
        // 2.0 gives 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        textView.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return true;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Returning early keeps the no-more-data text from being overwritten by the pull states.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case ReleaseToLoad:
                textView.setText("释放立即加载");
                break;
            // Loading and LoadReleased both show the loading text; every other state, including
            // the end of a load, falls back to the pull prompt.
            case Loading:
            case LoadReleased:
                textView.setText("正在加载…");
                break;
            default:
                textView.setText("上拉加载更多");
                break;
        }
    }
}
