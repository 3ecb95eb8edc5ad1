/*
 * Wraps Glide's static entry points in one-line static methods. Callers get the Glide singleton,
 * its photo cache directories, test hooks and request managers without calling Glide directly.
 */
package com.hjq.demo.http.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideUtils {

    /**
     * The private constructor keeps this holder of static methods from being instantiated.
     */
    private GlideUtils() {
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    /**
     * May return null when Glide cannot provide the cache directory, so callers must check.
     */
    @Nullable
    public static File getCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getCacheDir(@NonNull Context context, @NonNull String name) {
        return Glide.getPhotoCacheDir(context, name);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * tearDown releases the current Glide singleton, so the next get or with builds a fresh one.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void reset() {
        Glide.tearDown();
    }

    /**
     * Each with overload casts Glide's RequestManager to GlideRequests. The cast holds only when
     * the generated module's request manager factory is in use; otherwise it throws
     * ClassCastException. Requests are tied to the lifecycle of the given Activity, Fragment or
     * View.
     */
    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests with(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
