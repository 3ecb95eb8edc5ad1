/*
 * Finds the Activity behind getContext by unwrapping ContextWrapper layers until one of them is an
 * Activity.
 */
package com.hjq.base.action;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 *    desc   : Activity 相关意图
 */
public interface ActivityAction {

    /**
     * 获取 Context 对象
     */
    Context getContext();

    /**
     * 获取 Activity 对象（从 Context 中逐层拆出）
     */
    default Activity getActivity() {
        Context context = getContext();
        // Stops at the first context that is not a wrapper and returns null, so an application
        // context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
