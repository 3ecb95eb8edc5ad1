package com.bytedance.sdk.dp.proguard.api;

/** Stand-in for the dp SDK's API callback: the parsed reply, or an error with the reply if one was parsed. */
public interface ApiCallback<T> {

    void onApiSuccess(T response);

    void onApiFailure(int code, String message, T response);
}
