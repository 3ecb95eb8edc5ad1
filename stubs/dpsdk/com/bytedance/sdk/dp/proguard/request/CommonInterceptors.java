package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.network.UserAgentProvider;

import okhttp3.Interceptor;

/** Stand-in for the dp SDK's common interceptors: every request carries the SDK's user agent. */
public final class CommonInterceptors {

    private CommonInterceptors() {
    }

    public static Interceptor create() {
        return chain -> chain.proceed(chain.request().newBuilder()
                .header("User-Agent", UserAgentProvider.getUserAgent())
                .build());
    }
}
