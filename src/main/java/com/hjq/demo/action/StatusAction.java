/*
 * Moves a StatusLayout, supplied by the implementer, between the loading, content, empty and error
 * states. For empty and error it resolves a fixed icon and hint string from the layout's own
 * context. It then passes them, with an optional retry listener, to the general showLayout.
 */
package com.hjq.demo.action;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.hjq.demo.R;
import com.hjq.demo.widget.StatusLayout;

/**
 *    desc   : 状态布局意图（加载中、空数据、出错）
 */
public interface StatusAction {

    /**
     * 获取状态布局
     */
    StatusLayout getStatusLayout();

    default void showLoading() {
        getStatusLayout().showLoading();
    }

    /**
     * 显示内容（隐藏状态）
     */
    default void showComplete() {
        getStatusLayout().showComplete();
    }

    default void showEmpty() {
        // The empty state passes no retry listener.
        showLayoutById(R.drawable.status_empty_ic, R.string.status_layout_no_data, null);
    }

    default void showError(StatusLayout.OnRetryListener listener) {
        showLayoutById(R.drawable.status_error_ic, R.string.status_layout_error_request, listener);
    }

    default void showLayoutById(@DrawableRes int drawableId, @StringRes int stringId, StatusLayout.OnRetryListener listener) {
        StatusLayout layout = getStatusLayout();
        // The drawable and string are resolved with the status layout's context, so the
        // implementer does not need a context of its own.
        showLayout(ContextCompat.getDrawable(layout.getContext(), drawableId), layout.getContext().getString(stringId), listener);
    }

    default void showLayout(Drawable drawable, CharSequence hint, StatusLayout.OnRetryListener listener) {
        getStatusLayout().showLayout(drawable, hint, listener);
    }

    /**
     * 设置点击重试后延迟多久回调（毫秒）
     */
    default void setRetryDelay(int retryDelay) {
        getStatusLayout().setRetryDelay(retryDelay);
    }
}
