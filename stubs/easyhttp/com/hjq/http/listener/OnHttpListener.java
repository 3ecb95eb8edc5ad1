package com.hjq.http.listener;

import okhttp3.Call;

/**
 * Stand-in for getActivity's EasyHttp listener (not served by any registry).
 * Called on the main thread: onStart, then onSucceed or onFail, then onEnd.
 */
public interface OnHttpListener<T> {

    default void onStart(Call call) {}

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {}
}
