package com.bytedance.sdk.dp.proguard.ssl;

import javax.net.ssl.HostnameVerifier;

import okhttp3.internal.tls.OkHostnameVerifier;

/** Stand-in for the dp SDK's host name verifier: OkHttp's. */
public final class TlsHostnameVerifier {

    public static final HostnameVerifier INSTANCE = OkHostnameVerifier.INSTANCE;

    private TlsHostnameVerifier() {
    }
}
