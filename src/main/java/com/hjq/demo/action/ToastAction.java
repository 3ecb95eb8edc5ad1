/*
 * Shows toasts through Toaster for plain text, a string resource, or the string form of any
 * object.
 */
package com.hjq.demo.action;

import androidx.annotation.StringRes;

import com.hjq.demo.app.AppApplication;
import com.hjq.toast.Toaster;

/**
 *    desc   : 吐司意图
 */
public interface ToastAction {

    default void toast(CharSequence text) {
        Toaster.show(text);
    }

    default void toast(@StringRes int id) {
        // Resolves the string through the application instance, so it works from any implementer
        // once AppApplication.onCreate has run.
        toast(AppApplication.instance.getString(id));
    }

    default void toast(Object object) {
        // String.valueOf turns a null object into the text "null".
        toast(String.valueOf(object));
    }
}
