package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the launch, home and account screens' tests share: the shown dialog holding a view, the last toast,
 * the next screen, and the crash handler the Bugly SDK replaces put back.
 */
public abstract class LaunchTestSupport extends AppTestSupport {

    private Thread.UncaughtExceptionHandler crashHandler;

    @Before
    public void keepCrashHandler() {
        crashHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void restoreCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    protected static void put(String key, Object value) {
        SpUtils.put(RuntimeEnvironment.getApplication(), key, value);
    }

    protected static Object pref(String key, Object fallback) {
        return SpUtils.get(RuntimeEnvironment.getApplication(), key, fallback);
    }

    /** The showing dialog that holds the view, waiting for it to appear. */
    protected static Dialog dialogWith(int id) {
        waitUntil(() -> {
            idleFor(100);
            return shownWith(id) != null;
        });
        return shownWith(id);
    }

    protected static Dialog shownWith(int id) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts a user sees in a view tree, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    protected static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** Waits until the activity starts the screen, and returns its intent. */
    protected static Intent waitForNext(Activity activity, Class<? extends Activity> screen) {
        waitUntil(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = nextStarted(activity);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }
}
