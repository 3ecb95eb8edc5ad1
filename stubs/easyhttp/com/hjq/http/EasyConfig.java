package com.hjq.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Stand-in for getActivity's EasyHttp configuration (not served by any registry):
 * the server host, the headers every request carries and the shared OkHttpClient.
 */
public final class EasyConfig {

    private static final EasyConfig INSTANCE = new EasyConfig();

    private final OkHttpClient mClient = new OkHttpClient();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mServer;

    private EasyConfig() {}

    public static EasyConfig getInstance() {
        return INSTANCE;
    }

    /** The host that request paths are joined to, e.g. http://localhost:8080. */
    public EasyConfig setServer(String server) {
        mServer = server;
        return this;
    }

    public String getServer() {
        return mServer;
    }

    /** A header sent with every later request; a null value removes it. */
    public EasyConfig addHeader(String key, String value) {
        if (value == null) {
            mHeaders.remove(key);
        } else {
            mHeaders.put(key, value);
        }
        return this;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public OkHttpClient getClient() {
        return mClient;
    }
}
