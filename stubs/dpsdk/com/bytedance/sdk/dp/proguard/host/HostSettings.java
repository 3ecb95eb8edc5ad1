package com.bytedance.sdk.dp.proguard.host;

/**
 * Stand-in for the dp SDK's host settings. The content server is the setting dp.host.url (a
 * Java system property), this machine by default; the CPS shop server is dp.shop.url, else the
 * content server.
 */
public class HostSettings {

    public static final HostSettings instance = new HostSettings();

    public String getServerUrl() {
        return System.getProperty("dp.host.url", "http://localhost:8080");
    }

    public String getShopUrl() {
        return System.getProperty("dp.shop.url", getServerUrl());
    }
}
