package com.bytedance.sdk.dp.proguard.callback;

import com.bytedance.sdk.dp.proguard.http.NetRequest;
import com.bytedance.sdk.dp.proguard.http.NetResponse;

/** Stand-in for the dp SDK's request callback, called on the main thread. */
public interface NetCallback<T> {

    void onSuccess(NetRequest request, NetResponse<T> response);

    /** code: the HTTP status, or -1 when no reply came. */
    void onFailure(NetRequest request, int code, String message, Throwable throwable);
}
