/*
 * Tests helper classes and bus events under Robolectric. Files go to the application cache
 * directory. `@Config` qualifiers set density and orientation. ShadowLog and ShadowToast capture
 * logcat output and toasts. Time and main-looper work are advanced with the inherited `idle` and
 * `idleFor`. The `lines` helper turns captured log entries into "type:message" strings so that
 * tags, priorities and texts can be compared as plain lists.
 */
package com.hjq.demo.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.bus.BusManager;
import com.hjq.demo.bus.event.DataEvent;
import com.hjq.demo.bus.event.EmptyEvent;
import com.hjq.demo.bus.event.ExtraEvent;
import com.hjq.demo.bus.event.PayloadEvent;
import com.hjq.demo.bus.event.PositionEvent;
import com.hjq.demo.bus.event.ResultEvent;
import com.hjq.demo.bus.event.SuccessEvent;
import com.hjq.demo.other.AppInitializer;
import com.hjq.demo.other.ToastLogger;
import com.hjq.toast.Toaster;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The utilities and bus events nothing in the app uses yet. */
public class UtilsTest extends AppTestSupport {

    @Test
    public void bitmapUtilsSaveAJpegAndRedrawInRgb565() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        Bitmap source = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // `saveBitmap` is expected to return the very bitmap it was given after writing a
        // non-empty file.
        assertEquals(source, BitmapUtils.saveBitmap(source, file.getPath()));
        assertTrue(file.length() > 0);
        // `copyToRgb565` is an instance method; its copy keeps the source's 20 by 10 size.
        Bitmap copy = new BitmapUtils().copyToRgb565(source);
        assertEquals(Bitmap.Config.RGB_565, copy.getConfig());
        assertEquals(20, copy.getWidth());
        assertEquals(10, copy.getHeight());
    }

    @Test
    public void clickThrottleListenerFiresOnFourTapsWithinTwoSeconds() {
        List<View> fired = new ArrayList<>();
        ClickThrottleListener listener = new ClickThrottleListener() {
            @Override
            public void onSafeClick(View v) {
                fired.add(v);
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        // (a device has been up for longer than the window)
        idleFor(3000);
        // four taps spread over more than two seconds do not count
        for (int i = 0; i < 4; i++) {
            listener.onClick(view);
            idleFor(700);
        }
        assertTrue(fired.isEmpty());
        // the last two of those and two quick ones fire; after that three more taps are not enough
        for (int i = 0; i < 5; i++) {
            listener.onClick(view);
            idleFor(100);
        }
        // Timing from the first tap: the earlier taps land at 0, 700, 1400 and 2100 ms, and the
        // quick ones at 2800, 2900, 3000, 3100 and 3200 ms. The tap at 2900 closes four taps
        // spanning 1400 to 2900, which is 1500 ms, so it fires. Taps at 2100 to 3000 would also
        // fit within 2 s, so the single entry shows that taps counted toward a fire are not
        // reused.
        assertEquals(Collections.singletonList(view), fired);
    }

    @Test
    public void outerIdPrefsKeepValuesAndGiveEmptyForMissing() {
        OuterIdPrefs prefs = OuterIdPrefs.getInstance();
        prefs.putString(OuterIdPrefs.OUTER_ID_KEY, "outer-7");
        prefs.putInt("count", 3);
        prefs.putBoolean("shown", true);
        // The string is read back through a second `getInstance()` call, so the value must be
        // visible across calls.
        assertEquals("outer-7", OuterIdPrefs.getInstance().getString(OuterIdPrefs.OUTER_ID_KEY));
        assertEquals(3, prefs.getInt("count", 0));
        assertTrue(prefs.getBoolean("shown", false));
        // A missing key yields an empty string rather than null.
        assertEquals("", prefs.getString("missing"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void displayUtilsConvertUnitsAndColours() {
        // xhdpi has density 2, so 10 dp gives 20 px and 20 px gives back 10 dp.
        assertEquals(20, DisplayUtils.dpToPx(10));
        assertEquals(10, DisplayUtils.pxToDp(20));
        // An eight-digit colour is read as RRGGBBAA, so #11223344 becomes 0x44112233. A six-digit
        // colour gets an opaque FF alpha.
        assertEquals(0x44112233, DisplayUtils.parseColorWithAlpha("#11223344"));
        assertEquals(0xFF112233, DisplayUtils.parseColorWithAlpha("#112233"));
        assertEquals(0xFFFFFFFF, DisplayUtils.parseColorWithAlpha(""));
        assertEquals("#FE8800", DisplayUtils.parseColorOrDefault("#FE8800", "#000000"));
        // A string that does not parse as a colour returns the fallback unchanged.
        assertEquals("#000000", DisplayUtils.parseColorOrDefault("orange-ish", "#000000"));
    }

    @Test
    @Config(qualifiers = "land")
    public void displayUtilsGiveTheLongSideAsTheWidthInLandscape() {
        Context context = RuntimeEnvironment.getApplication();
        // In landscape the long side is reported as the width and the short side as the height.
        assertTrue(DisplayUtils.getScreenLongSide(context) > DisplayUtils.getScreenShortSide(context));
        assertEquals(DisplayUtils.getScreenLongSide(context), DisplayUtils.getScreenWidth(context));
        assertEquals(DisplayUtils.getScreenShortSide(context), DisplayUtils.getScreenHeight(context));
    }

    @Test
    public void loggersTagTheirLinesAndToastLoggerNamesTheToastsCaller() {
        DemoLogger.INSTANCE.debugTagged("Drama", null);
        DemoLogger.INSTANCE.warn("慢");
        // `debugTagged` logs under "DEMO_" plus the tag, and a null message comes out empty;
        // `warn` uses the bare "DEMO_" tag.
        assertEquals(Arrays.asList(Log.DEBUG + ":", Log.WARN + ":慢"), lines("DEMO_Drama", "DEMO_"));

        // a debug build logs
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // `init` runs after the flag is set, so it sees a debuggable app.
        AppInitializer.init(RuntimeEnvironment.getApplication());
        Toaster.setInterceptor(new ToastLogger());
        Toaster.show("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        String line = lines("ToastUtils").get(0);
        // ToastLogger is expected to write an INFO line under "ToastUtils" that names the caller
        // as (UtilsTest.java:N) before the text; the regex leaves N open.
        assertTrue(line, line.matches(Log.INFO + ":\\(UtilsTest\\.java:\\d+\\) 已复制"));
    }

    /**
     * Keeps captured log entries whose tag is among those given, in log order, formatted as
     * "type:message".
     */
    private static List<String> lines(String... tags) {
        return ShadowLog.getLogs().stream().filter(log -> Arrays.asList(tags).contains(log.tag))
                .map(log -> log.type + ":" + log.msg).collect(Collectors.toList());
    }

    @Test
    public void busDeliversEachEventToSubscribersOnTheMainThread() {
        List<Object> received = new ArrayList<>();
        BusManager.Subscriber subscriber = received::add;
        BusManager.getDefault().register(subscriber);
        Object[] events = {new DataEvent(Collections.emptyMap()), new ExtraEvent(null),
                new PayloadEvent(null), new PositionEvent(3, null), new EmptyEvent(), new ResultEvent(true),
                new SuccessEvent(false)};
        for (Object event : events) {
            BusManager.getDefault().post(event);
        }
        // `post` does not deliver synchronously; nothing arrives until the main looper is idled.
        assertTrue(received.isEmpty());
        idle();
        BusManager.getDefault().unregister(subscriber);
        BusManager.getDefault().post(new EmptyEvent());
        idle();
        // The event posted after `unregister` is not received. The seven earlier events arrive in
        // posting order, including those built with null payloads.
        assertEquals(Arrays.asList(events), received);
    }
}
