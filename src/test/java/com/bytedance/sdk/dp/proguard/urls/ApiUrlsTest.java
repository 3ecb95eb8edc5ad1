package com.bytedance.sdk.dp.proguard.urls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.dp.proguard.network.UserAgentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiUrlsTest {

    @Test
    public void urlsAreBuiltOnTheConfiguredHost() {
        System.setProperty("dp.host.url", "http://localhost:8123");
        try {
            assertEquals("http://localhost:8123/relation/sdk/action/block/v1/", ApiUrls.getBlockUrl());
            assertEquals("http://localhost:8123/data/stream/related/v1/1/2/", String.format(ApiUrls.getRelatedUrl(), 1, 2));
            String withTime = ApiUrls.appendStartTime(ApiUrls.getStreamUrl());
            assertTrue(withTime.startsWith("http://localhost:8123/data/stream/v3/?startTime="));
            assertEquals(withTime, ApiUrls.appendStartTime(withTime));
        } finally {
            System.clearProperty("dp.host.url");
        }
    }

    @Test
    public void userAgentNamesTheAppAndTheSdk() {
        String userAgent = UserAgentProvider.getUserAgent();
        assertTrue(userAgent, userAgent.matches(".+ com\\.hjq\\.demo/\\S+ dpsdk/5\\.1\\.1\\.0"));
        assertTrue(userAgent.chars().allMatch(c -> c > 31 && c < 127));
    }
}
