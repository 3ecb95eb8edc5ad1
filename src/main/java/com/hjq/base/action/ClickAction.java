/*
 * Lets an implementer register itself as the click listener of several views and handle them all
 * in one onClick, which does nothing unless overridden.
 */
package com.hjq.base.action;

import android.view.View;

import androidx.annotation.IdRes;

/**
 *    desc   : 点击事件意图
 */
public interface ClickAction extends View.OnClickListener {

    <V extends View> V findViewById(@IdRes int id);

    default void setOnClickListener(View... views) {
        // Every view gets this same listener, so onClick has to tell the views apart by view or
        // id.
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    default void onClick(View view) {
        // 默认不处理
    }
}
