/*
 * Pull-to-refresh header with a single centered line of text that changes with the refresh state.
 * setAccentColor recolors that text and returns the header for chaining.
 */
package com.hjq.demo.other;

import android.content.Context;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 *    desc   : 下拉刷新的头部：按刷新状态显示文字
 */
public final class AppRefreshHeader extends SimpleComponent implements RefreshHeader {

    private final TextView textView;

    public AppRefreshHeader(Context context) {
        super(context, null, 0);
        textView = new TextView(context);
        textView.setText("下拉刷新");
        // 20dp is converted to pixels for the screen density and truncated; for example, density
        // 2.75 gives 55 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView, params);
    }

    /**
     * 设置文字颜色
     */
    public AppRefreshHeader setAccentColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                textView.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                textView.setText("正在刷新…");
                break;
            // RefreshFinish shows the done text, which stays until the next state change replaces
            // it.
            case RefreshFinish:
                textView.setText("刷新完成");
                break;
            // Any other state, including idle and pulling down, shows the pull prompt.
            default:
                textView.setText("下拉刷新");
                break;
        }
    }
}
