package com.hjq.demo.widget.lucky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LuckyMonkeyPanelViewTest {

    /** The turntable lands on the prize index the server picked, after spinning. */
    @Test
    public void stopsOnTheAskedPrize() {
        LuckyMonkeyPanelView panel = new LuckyMonkeyPanelView(RuntimeEnvironment.getApplication());
        panel.startGame();
        panel.tryToStop(5);
        assertTrue(panel.isGameRunning());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertFalse(panel.isGameRunning());
        assertEquals(5, panel.currentIndex);
    }
}
