package com.bytedance.sdk.dp.proguard.http;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the dp SDK's request: its URL and headers, handed back to the callback. */
public class NetRequest {

    public String url;
    public final Map<String, String> headers = new LinkedHashMap<>();
}
