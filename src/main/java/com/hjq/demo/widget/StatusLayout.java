/*
 * Covers its content with a full-size status panel for loading, empty or error states. The panel
 * is built lazily on the first show call and reused afterwards. Each call brings it to the front,
 * toggles the spinner and icon, sets the hint and replaces the click handler. showComplete only
 * hides the panel, so the content underneath shows again.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 *    desc   : 状态布局：盖在内容上面显示加载中、空数据或出错（可点击重试）
 */
public final class StatusLayout extends FrameLayout {

    /**
     * Null until the first showLoading or showLayout; calling showComplete before then does
     * nothing.
     */
    private LinearLayout statusView;
    private ProgressBar progressBar;
    private ImageView iconView;
    private TextView hintView;

    /**
     * Milliseconds between a tap on the panel and onRetry. The default 0 still posts the call
     * rather than making it directly.
     */
    private int retryDelay;

    public StatusLayout(Context context) {
        this(context, null);
    }

    public StatusLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showLoading() {
        show(true, null, "加载中…", null);
    }

    public void showComplete() {
        if (statusView != null) {
            statusView.setVisibility(GONE);
        }
    }

    public void showLayout(Drawable drawable, CharSequence hint, @Nullable OnRetryListener listener) {
        show(false, drawable, hint, listener);
    }

    public void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    private void show(boolean loading, Drawable drawable, CharSequence hint, @Nullable OnRetryListener listener) {
        if (statusView == null) {
            statusView = new LinearLayout(getContext());
            statusView.setOrientation(LinearLayout.VERTICAL);
            statusView.setGravity(Gravity.CENTER);
            statusView.setBackgroundColor(0xFFFFFFFF);
            // Clickable so taps on the panel never reach the content beneath, even without a retry
            // listener.
            statusView.setClickable(true);
            progressBar = new ProgressBar(getContext());
            iconView = new ImageView(getContext());
            hintView = new TextView(getContext());
            hintView.setTextColor(0xFF999999);
            hintView.setGravity(Gravity.CENTER);
            statusView.addView(progressBar);
            statusView.addView(iconView);
            statusView.addView(hintView);
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Needed because children added after the panel would otherwise draw above it.
        statusView.bringToFront();
        statusView.setVisibility(VISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        iconView.setVisibility(drawable == null ? GONE : VISIBLE);
        iconView.setImageDrawable(drawable);
        hintView.setText(hint);
        // A null listener clears any handler left from an earlier call. Otherwise each tap posts
        // one onRetry after retryDelay, so repeated taps post one call each.
        statusView.setOnClickListener(listener == null ? null :
                (View view) -> postDelayed(() -> listener.onRetry(this), retryDelay));
    }

    /**
     * 重试监听器
     */
    public interface OnRetryListener {

        void onRetry(StatusLayout layout);
    }
}
