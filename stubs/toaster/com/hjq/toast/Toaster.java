package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.config.IToastInterceptor;
import com.hjq.toast.config.IToastStyle;

/**
 * Stand-in for getActivity's Toaster (not served by any registry): shows the text as a plain
 * android.widget.Toast on the main thread, after the interceptor has seen it.
 */
public final class Toaster {

    private static Application sApplication;
    private static IToastInterceptor sInterceptor;

    private Toaster() {}

    /** The style is not kept: the stand-in shows every toast in the platform's plain look. */
    public static void init(Application application, IToastStyle style) {
        sApplication = application;
    }

    /** Not kept: the stand-in has no debug checks. */
    public static void setDebugMode(boolean debug) {
    }

    public static void setInterceptor(IToastInterceptor interceptor) {
        sInterceptor = interceptor;
    }

    public static void show(CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (TextUtils.isEmpty(text) || (sInterceptor != null && sInterceptor.intercept(text))) {
            return;
        }
        Runnable show = () -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
