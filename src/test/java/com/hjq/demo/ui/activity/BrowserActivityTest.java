/*
 * Exercises BrowserActivity through Robolectric's ShadowWebView, calling the web view and chrome
 * client callbacks by hand because no page really loads. The single test walks one page's life in
 * order: start, finish, title, pull-to-refresh, a load error and its retry, then back navigation
 * and closing. Each reload count assumes the steps before it.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.widget.BrowserView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

public class BrowserActivityTest extends AppTestSupport {

    @Test
    public void loadsTheAddressReloadsRetriesAndWalksBack() {
        // The host comes from a system property. The trailing slash makes it equal the address the
        // web view records.
        String url = System.getProperty("demo.host.url") + "/";
        // An empty address starts nothing, so the next started activity is still null. The launch
        // below therefore takes its intent from the second call.
        BrowserActivity.start(RuntimeEnvironment.getApplication(), "");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BrowserActivity.start(RuntimeEnvironment.getApplication(), url);
        BrowserActivity activity = launch(BrowserActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        BrowserView web = activity.findViewById(R.id.wv_browser_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());

        // loaded: the progress bar and the loading state go; the page's title shows
        shadow.getWebViewClient().onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_browser_progress).getVisibility());
        shadow.getWebViewClient().onPageFinished(web, url);
        shadow.getWebChromeClient().onReceivedTitle(web, "页面标题");
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.pb_browser_progress).getVisibility());
        assertEquals("页面标题", activity.getTitle().toString());

        // pull to refresh reloads; an error shows the retry state, whose tap reloads again
        activity.onRefresh(activity.findViewById(R.id.sl_browser_refresh));
        assertEquals(1, shadow.getReloadInvocations());
        // The error is reported for the page's own URL, which is what brings up the retry state.
        shadow.getWebViewClient().onReceivedError(web, -2, "net error", url);
        idle();
        ViewGroup status = activity.findViewById(R.id.hl_browser_hint);
        // The retry overlay is the last child of the hint layout. Its reload is counted only after
        // a second of idle time, which is when the count reaches 2.
        View overlay = status.getChildAt(status.getChildCount() - 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        idleFor(1000);
        assertEquals(2, shadow.getReloadInvocations());

        // back walks the page history first, then closes
        shadow.setCanGoBack(true);
        // While the shadow reports history, back calls goBack instead of finishing.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // The title bar's left button closes the screen even though history is still reported.
        activity.onLeftClick(null);
        assertTrue(activity.isFinishing());
    }
}
