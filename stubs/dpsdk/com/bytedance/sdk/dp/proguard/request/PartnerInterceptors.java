package com.bytedance.sdk.dp.proguard.request;

import android.text.TextUtils;

import okhttp3.Interceptor;

/** Stand-in for the dp SDK's partner interceptor: names the partner in a header of every request. */
public final class PartnerInterceptors {

    private PartnerInterceptors() {
    }

    public static Interceptor create(String partner) {
        return chain -> TextUtils.isEmpty(partner) ? chain.proceed(chain.request())
                : chain.proceed(chain.request().newBuilder().header("partner", partner).build());
    }
}
