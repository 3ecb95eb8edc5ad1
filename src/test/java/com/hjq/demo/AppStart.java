package com.hjq.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.demo.ui.activity.LaunchTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): the replacement backend on this machine, the manifest's launcher activity with its
 * Application under Robolectric, and the app's own flow (version check, privacy dialog agreed, SDKs started, the
 * guide of a first run) to the home screen's four tabs filled from the backend, printing what each screen shows.
 * Run it with {@code mvn -q -o test -Dtest=AppStart}; its name keeps it out of the plain test run.
 */
public class AppStart extends LaunchTestSupport {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = settle(Robolectric.buildActivity(launcherClass(launcher), launcher).setup().get());
        print(splash, "");

        Dialog privacy = dialogWith(R.id.tv_yinsi);
        print(privacy, "对话框");
        System.out.println("  → 点击「" + text(privacy, R.id.tv_ui_confirm) + "」");
        click(privacy, R.id.tv_ui_confirm);

        Activity guide = next(splash);
        ViewPager2 pages = guide.findViewById(R.id.vp_guide_pager);
        for (int page = 0; page < pages.getAdapter().getItemCount(); page++) {
            pages.setCurrentItem(page);
            idleFor(1000);
            print(guide, "第 " + (page + 1) + " 页");
        }
        System.out.println("  → 点击「" + text(guide, R.id.btn_guide_complete) + "」");
        click(guide.findViewById(R.id.btn_guide_complete));

        Activity home = next(guide);
        Dialog newUser = shownWith(R.id.tv_open);
        if (newUser != null) {
            print(newUser, "对话框");
            System.out.println("  → 关闭");
            click(newUser, R.id.iv_guanbi);
        }
        ViewPager tabs = home.findViewById(R.id.vp_home_pager);
        RecyclerView navigation = home.findViewById(R.id.rv_home_navigation);
        for (int tab = 0; tab < tabs.getAdapter().getCount(); tab++) {
            View item = navigation.getChildAt(tab);
            click(item);
            settle(home);
            Fragment page = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(tab);
            System.out.println("== " + home.getClass().getSimpleName() + " · "
                    + ((TextView) item.findViewById(R.id.tv_home_navigation_title)).getText()
                    + " (" + page.getClass().getSimpleName() + ")");
            System.out.println("   " + texts(page.getView()));
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> launcherClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity starts next, created as Android would, once its requests are answered. */
    private static Activity next(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = nextStarted(activity);
        return settle(Robolectric.buildActivity(launcherClass(intent), intent).setup().get());
    }

    /** Idles until no request is in flight. */
    private static <T extends Activity> T settle(T activity) {
        idleFor(500);
        waitForRequests();
        idleFor(500);
        return activity;
    }

    private static void print(Activity activity, String note) {
        System.out.println("== " + activity.getClass().getSimpleName() + (note.isEmpty() ? "" : " · " + note));
        System.out.println("   " + texts(activity.getWindow().getDecorView()));
    }

    private static void print(Dialog dialog, String note) {
        System.out.println("== " + note);
        System.out.println("   " + texts(dialog.getWindow().getDecorView()));
    }
}
