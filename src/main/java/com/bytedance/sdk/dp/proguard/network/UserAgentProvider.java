/*
 * Builds a user agent string once and caches it in a static field. It tries the WebView default
 * first, then the http.agent system property, and appends the agent info and an SDK tag.
 * Characters outside printable ASCII are then escaped.
 */
package com.bytedance.sdk.dp.proguard.network;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.agent.AgentInfo;
import com.bytedance.sdk.dp.utils.InnerManager;

public class UserAgentProvider {
    private static String userAgent;

    public static String getUserAgent() {
        // A non-empty cached value is returned as is, so the lookup and escaping run only until
        // they first produce text.
        if (TextUtils.isEmpty(userAgent)) {
            try {
                userAgent = android.webkit.WebSettings.getDefaultUserAgent(InnerManager.getContext());
            } catch (Throwable e) {
                // ignore
            }
            if (TextUtils.isEmpty(userAgent)) {
                try {
                    // If the property is absent this yields null, and the append step below turns
                    // it into the text null.
                    userAgent = System.getProperty("http.agent");
                } catch (Throwable e) {
                    userAgent = "unknow";
                }
            }
            userAgent = userAgent + " " + AgentInfo.get() + " " + "dpsdk" + "/" + "5.1.1.0";
            try {
                // 非可打印 ASCII 字符转义
                StringBuilder sb = new StringBuilder();
                int N = userAgent.length();
                for (int i = 0; i < N; ++i) {
                    char c = userAgent.charAt(i);
                    if (c > 31 && c < 127) {
                        sb.append(c);
                    } else {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                }
                userAgent = sb.toString();
            } catch (Throwable e) {
                //ignore
            }
        }
        return userAgent != null ? userAgent : AgentInfo.get();
    }

}
