/*
 * Robolectric tests of the URL and user-agent helpers. The start time query is added to the stream
 * URL only once, and the user agent ends with the app package, its version and the SDK version,
 * all in printable ASCII.
 */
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
    public void startTimeIsAddedOnce() {
        String withTime = ApiUrls.appendStartTime(ApiUrls.getStreamUrl());
        assertTrue(withTime, withTime.matches(".+/data/stream/v3/\\?startTime=\\d+"));
        // A URL that already has startTime comes back unchanged.
        assertEquals(withTime, ApiUrls.appendStartTime(withTime));
    }

    @Test
    public void userAgentNamesTheAppAndTheSdk() {
        String userAgent = UserAgentProvider.getUserAgent();
        assertTrue(userAgent, userAgent.matches(".+ com\\.hjq\\.demo/\\S+ dpsdk/5\\.1\\.1\\.0"));
        // Only codes 32 to 126, the printable ASCII range, are allowed.
        assertTrue(userAgent.chars().allMatch(c -> c > 31 && c < 127));
    }
}
