/*
 * Tracks live activities through lifecycle callbacks registered in init, keeping the list ordered
 * so that the last element is the activity most recently created or resumed. getTopActivity reads
 * that element. The finish methods call finish on every activity except the top one, or on every
 * activity except the kept classes. Nothing is tracked, and getApplication returns null, until
 * init runs.
 */
package com.hjq.demo.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : Activity 管理类：按打开顺序记下存活的 Activity，最后打开或回到前台的在栈顶
 */
public final class AppActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private Application application;

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public Application getApplication() {
        return application;
    }

    @Nullable
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 销毁除栈顶以外的 Activity
     */
    public void finishOthers() {
        Activity top = getTopActivity();
        // Loops over a copy so that a removal from the list during the loop cannot disturb it;
        // with no activities the top is null and nothing is finished.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != top) {
                activity.finish();
            }
        }
    }

    /**
     * 销毁所有的 Activity，给出的类除外
     */
    @SafeVarargs
    public final void finishAllActivities(Class<? extends Activity>... keep) {
        List<Class<? extends Activity>> kept = Arrays.asList(keep);
        for (Activity activity : new ArrayList<>(activities)) {
            // Classes must match exactly, so subclasses of a kept class are finished too; with no
            // arguments every activity is finished.
            if (!kept.contains(activity.getClass())) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Removing before adding moves an existing entry to the end instead of adding it twice.
        // For example, creating A then B gives [A, B], and returning to A gives [B, A].
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
