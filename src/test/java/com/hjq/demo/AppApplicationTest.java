/*
 * Checks that Robolectric created the manifest's Application as AppApplication.instance, and that
 * the HTTP server setting equals the host property.
 */
package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.hjq.demo.app.AppApplication;
import com.hjq.http.EasyConfig;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppApplicationTest extends AppTestSupport {
    @Test
    public void manifestApplicationIsCreatedAndPointedAtTheHostSetting() {
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.instance);
        assertEquals(System.getProperty("demo.host.url"), EasyConfig.getInstance().getServer());
    }
}
