package com.bytedance.sdk.dp.proguard.http;

/** Stand-in for the dp SDK's reply: the HTTP status and the body. */
public class NetResponse<T> {

    public final int code;
    public final T data;

    public NetResponse(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
