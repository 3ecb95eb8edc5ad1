package com.hjq.demo;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;
import com.hjq.demo.app.AppApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {
    @Test
    public void manifestApplicationIsCreated() {
        assertSame(RuntimeEnvironment.getApplication(), AppApplication.instance);
    }
}
