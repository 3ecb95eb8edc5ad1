package com.bytedance.sdk.dp.core;

/** Stand-in for the dp SDK's init values: partner, secure key and site id, set when the SDK is initialised. */
public final class DevInfo {

    public static String sPartner = "";
    public static String sSecureKey = "";
    public static String sSiteId = "";

    private DevInfo() {
    }
}
