package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.utils.LG;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Stand-in for the dp SDK's network interceptors: logs each reply that is not a success. */
public final class NetworkInterceptors {

    private NetworkInterceptors() {
    }

    public static Interceptor create() {
        return chain -> {
            Response response = chain.proceed(chain.request());
            if (!response.isSuccessful()) {
                LG.e("NetClient", response.code() + " " + chain.request().url());
            }
            return response;
        };
    }
}
