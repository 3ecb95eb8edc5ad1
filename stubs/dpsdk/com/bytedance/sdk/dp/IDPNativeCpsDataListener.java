package com.bytedance.sdk.dp;

/** Stand-in for the dp SDK's CPS product listener: the reply text, or an error code and message. */
public interface IDPNativeCpsDataListener {

    void onDPNativeDataLoad(String data);

    void onDPError(int code, String message);
}
