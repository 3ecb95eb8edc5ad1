/*
 * Display helpers: converting dp, sp and px with the system display metrics, reading density and
 * screen size from a context, finding the status bar height, parsing color strings, and small view
 * tweaks. The density and screen-size getters all call refreshMetrics first. refreshMetrics fills
 * static caches from a non-null context while any cached value is still -1. It also orders the
 * cached sides so that screenShortSide is the smaller. getScreenWidth and getScreenHeight then
 * choose a side by the current orientation.
 */
package com.hjq.demo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * desc :Display utils
 */
@SuppressWarnings("unused")
public final class DisplayUtils {

    /**
     * Returns the string s itself, not the parsed int, when Color.parseColor accepts it. Any
     * throwable from parsing yields defaultValue.
     */
    public static String parseColorOrDefault(String s, String defaultValue) {

        try {
            Color.parseColor(s);

        }catch (Throwable t){
            return defaultValue;
        }
        return s;

    }

    /**
     * The text counts as scrollable if it is already scrolled down, or if the laid-out text is
     * taller than the area between the compound paddings. For example, layout height 500, view
     * height 320 and paddings of 10 and 10 give 300, so 0 + 300 < 500 returns true. getLayout()
     * must be non-null.
     */
    public static boolean canScrollText(TextView textView) {
        int lineHeight = textView.getLayout().getHeight();
        int canScrollHeight = textView.getHeight() - textView.getCompoundPaddingBottom() - textView.getCompoundPaddingTop();
        //滚动过也能向上滚
        if (textView.getScrollY() > 0) {
            return true;
        }
        //内容高度大于可滚动高度,能向下滚
        if (textView.getScrollY() + canScrollHeight < lineHeight) {
            return true;
        }
        return false;
    }

    /**
     * Cache for refreshMetrics, where -1 marks an unfilled value. isMetricsStale reloads all five
     * fields when any one is negative.
     */
    private static float density = -1f;
    private static int densityDpi = -1;
    private static float scaledDensity = -1f;
    private static int screenShortSide = -1;
    private static int screenLongSide = -1;

    private static int cachedStatusBarHeight = -1;
    /**
     * Set and read only through its own setter and getter. getStatusBarHeight does not consult it.
     */
    private static int statusBarHeightOverride = -1;

    private static boolean isMetricsStale() {
        return density < 0f || densityDpi < 0 || scaledDensity < 0f || screenShortSide < 0 || screenLongSide < 0;
    }

    /**
     * Value of dp to value of px.
     *
     * @param dpValue The value of dp.
     * @return value of px
     */
    public static int dpToPx(final float dpValue) {
        // Uses the system resources' density rather than a context's, then rounds half up for
        // positive input. For example, 10 dp at density 2.75 is 27.5 + 0.5, which truncates to 28
        // px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Consumes long clicks on the webView.
     * @param webView webView object
     */
    public static void disableLongClick(WebView webView) {
        if (webView == null)
            return;

        // The listener returns true, so each long click is consumed and the web view's default
        // long-press handling does not run.
        webView.setLongClickable(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

    }


    public static int getStatusBarHeightOverride() {
        return statusBarHeightOverride;
    }

    public static float getDensity(Context context) {
        refreshMetrics(context);
        return density;
    }

    public static int getDensityDpi(Context context) {
        refreshMetrics(context);
        return densityDpi;
    }

    public static int getScreenHeight(Context context) {
        refreshMetrics(context);
        // Portrait gets the long side. Every other orientation value, including undefined, gets
        // the short side.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenLongSide;
        } else {
            return screenShortSide;
        }
    }

    public static int getScreenWidth(Context context) {
        refreshMetrics(context);
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            return screenShortSide;
        } else {
            return screenLongSide;
        }
    }


    public static float getScaledDensity(Context context) {
        refreshMetrics(context);
        return scaledDensity;
    }

    public static int getScreenLongSide(Context context) {
        refreshMetrics(context);
        return screenLongSide;
    }

    public static int getScreenShortSide(Context context) {
        refreshMetrics(context);
        return screenShortSide;
    }

    public static int getStatusBarHeight(Context context) {
        // Only a positive height counts as a cache hit, so a lookup that found 0 is retried on the
        // next call.
        if (cachedStatusBarHeight > 0) {
            return cachedStatusBarHeight;
        }
        if (context == null) return 0;


        int statusBarHeight = 0;
        // getIdentifier returns 0 when the framework dimen is absent, which leaves the height at
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        if (statusBarHeight <= 0) {
            // Fallback reads the dimen id by reflection from the internal R class. Any failure is
            // ignored and the height stays 0.
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Throwable ignore) {
            }
        }
        cachedStatusBarHeight = statusBarHeight;
        return statusBarHeight;
    }

    /**
     * A null context leaves the cached values as they are, possibly still -1. Metrics load only
     * while the cache is stale, so later density or size changes are not reflected. widthPixels
     * and heightPixels are stored as the short and long sides before being ordered below.
     */
    private static void refreshMetrics(Context context) {
        if (context == null) {
            return;
        }

        if (isMetricsStale()) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
            densityDpi = metrics.densityDpi;
            scaledDensity = metrics.scaledDensity;
            screenShortSide = metrics.widthPixels;
            screenLongSide = metrics.heightPixels;
        }

        if (context.getResources() != null
                && context.getResources().getConfiguration() != null) {

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // In either orientation the fields are reordered so screenShortSide is at most
                // screenLongSide; the getters pick by orientation. The XOR steps swap them without
                // a temporary.
                if (screenShortSide > screenLongSide) {
                    screenShortSide ^= screenLongSide;
                    screenLongSide ^= screenShortSide;
                    screenShortSide ^= screenLongSide;
                }
            } else {
                // A first load in landscape is the swapping case. For example, widthPixels 2400
                // and heightPixels 1080 become a short side of 1080 and a long side of 2400.
                if (screenShortSide > screenLongSide) {
                    screenShortSide ^= screenLongSide;
                    screenLongSide ^= screenShortSide;
                    screenShortSide ^= screenLongSide;
                }
            }
        }
    }

    public static int pxToDp(final float pxValue) {
        float f = Resources.getSystem().getDisplayMetrics().density;
        // A zero density falls back to 1 so the division cannot yield infinity. For example, 84 px
        // at density 2.75 is about 30.55, and adding 0.5 truncates to 31 dp.
        if (f == 0) {
            f = 1;
        }
        final float scale = f;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int pxToSp(final float pxValue) {
        // Same zero guard and rounding as pxToDp, but using scaledDensity, which includes the
        // user's font scale.
        float f = Resources.getSystem().getDisplayMetrics().scaledDensity;
        if (f == 0) {
            f = 1;
        }
        final float fontScale = f;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Parses a color; a 9-char "#RRGGBBAA" string is converted to ARGB.
     */
    public static int parseColorWithAlpha(String argb) {
        // Null or empty input gives opaque white. Strings that parseColor rejects throw.
        if (TextUtils.isEmpty(argb)) {
            return 0xFFFFFFFF;
        }
        int color = Color.parseColor(argb);
        // parseColor reads nine-character input as #AARRGGBB, so the bits are rotated right by 8
        // to move the last byte into alpha. For example, "#FF000080" parses to 0xFF000080 and
        // becomes 0x80FF0000.
        if (argb.length() == 9)
            return (color << 24) | (color >>> 8);
        else
            return color;
    }


    public static void setStatusBarHeightOverride(int height) {
        statusBarHeightOverride = height;
    }


    public static void setVisibilitySafe(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Null views and values other than VISIBLE, INVISIBLE and GONE are ignored. The set is
        // skipped when the view already has that visibility.
        if (view.getVisibility() != visibility  && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }


    /**
     * Value of sp to value of px.
     *
     * @param spValue The value of sp.
     * @return value of px
     */
    public static int spToPx(final float spValue) {
        // For example, 14 sp at scaledDensity 3 gives 42 + 0.5, which truncates to 42 px.
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }
}
