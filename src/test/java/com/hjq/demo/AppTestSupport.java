package com.hjq.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.bean.CircularTaskBean;
import com.hjq.demo.auivideolistcommon.bean.TimeBean;
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean;
import com.hjq.demo.other.AppRefreshFooter;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.server.ReplacementServer;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.mmkv.MMKV;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared by the app's tests: the replacement backend on a free port of this machine, the app pointed at it
 * through the host setting (read when Robolectric creates the Application), a fresh backend state per test,
 * and waits for the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    private static ReplacementServer server;

    static {
        // the build reserves the port and sets the host setting to it before any app starts
        String host = System.getProperty("demo.host.url");
        try {
            server = ReplacementServer.start(Integer.parseInt(host.substring(host.lastIndexOf(':') + 1)));
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    protected DramaBackend backend;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    @Before
    public void freshBackend() {
        backend = server.reset();
        // headers are kept process-wide by the HTTP stand-in; a test starts logged out unless it logs in
        EasyConfig.getInstance().addHeader("token", null);
        // the SDKs' state is static: a test starts with them not started, as the app at launch
        refuseAdSdk();
        DJXSdk.init(RuntimeEnvironment.getApplication(), "missing.json", null);
        DJXSdk.start((success, message, error) -> {});
        DramaDetailActivity.outerDrama = null;
        idle();
    }

    /** Logs a user in as the app's login screens leave it, and returns the backend's user. */
    protected DramaBackend.User loginAs(String mobile) {
        DramaBackend.User user = backend.login(mobile);
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "nymaite_token", user.token);
        MMKV.defaultMMKV().encode("nymaite_userid", user.id);
        EasyConfig.getInstance().addHeader("token", user.token);
        return user;
    }

    /** Leaves the ad SDK not started, as at launch: a start then fails. */
    protected static void refuseAdSdk() {
        TTAdSdk.init(RuntimeEnvironment.getApplication(), null);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {}

            @Override
            public void fail(int code, String msg) {}
        });
    }

    /**
     * Lets a load-more of the layout fail (the token refused), then asks again with the user's token:
     * whether the layout took the second load-more, its reply handed over.
     */
    protected static boolean failedLoadMoreLoadsAgain(SmartRefreshLayout refresh, DramaBackend.User user) {
        refresh.setRefreshFooter(new AppRefreshFooter(refresh.getContext()));
        EasyConfig.getInstance().addHeader("token", "expired");
        refresh.autoLoadMore();
        idleFor(1000);
        waitForRequests();
        idleFor(2000);
        EasyConfig.getInstance().addHeader("token", user.token);
        boolean again = refresh.autoLoadMore();
        idleFor(1000);
        waitForRequests();
        return again;
    }

    /** Pulls up for the next page, whose request fails; the footer closes again. */
    protected static void failLoadMore(Activity activity) {
        SmartRefreshLayout layout = activity.findViewById(R.id.rl_status_refresh);
        // the footer that the splash screen makes the default
        layout.setRefreshFooter(new AppRefreshFooter(activity));
        ShadowToast.reset();
        layout.autoLoadMore();
        idleFor(1000);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        idleFor(1000);
        assertEquals(RefreshState.None, layout.getState());
    }

    /** Stores today's first long-watch tier (60 seconds for 20 coins, id 1) as the login sync leaves it. */
    protected static void storeTodayTier() {
        TimeGoldBean tier = new TimeGoldBean();
        tier.setTime(DateUtils.getUserStamp());
        tier.setId(1);
        tier.setNum(20);
        tier.setType(1);
        tier.setLongX(60);
        AppApplication.instance.getDaoSession().getTimeGoldBeanDao().insert(tier);
    }

    /** Stores the looping reward as the login sync leaves it: 10 coins a round of 5 seconds. */
    protected static void storeLoop() {
        CircularTaskBean loop = new CircularTaskBean();
        loop.setStatus("1");
        loop.setSeconds("5");
        loop.setIsGold("1");
        loop.setAmount("10");
        AppApplication.instance.getDaoSession().getCircularTaskBeanDao().insert(loop);
    }

    /** Stores today's watch counts: the day's seconds toward the tiers and the looping reward's seconds. */
    protected static void storeTodayCounts(long tierSeconds, String loopSeconds) {
        TimeBean today = new TimeBean();
        today.setTime(DateUtils.getUserStamp());
        today.setNewNumber(tierSeconds);
        today.setParameter(loopSeconds);
        AppApplication.instance.getDaoSession().getTimeBeanDao().insert(today);
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        idle();
        return controller.get();
    }

    /** Closes the screens a test launched, so their rings and replies stop with the test. */
    @After
    public void closeLaunched() {
        for (ActivityController<?> controller : launched) {
            controller.pause().stop().destroy();
        }
        launched.clear();
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the main looper's clock on, running what falls due. */
    protected static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Idles the main looper until the condition holds (HTTP replies arrive from OkHttp's threads). */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }

    /** Idles until no HTTP request is queued or running, their replies handed over. */
    protected static void waitForRequests() {
        Dispatcher requests = EasyConfig.getInstance().getClient().dispatcher();
        waitUntil(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
    }

    /** The activity that the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** A request of the players, sent as the app sends it for the user. */
    protected static void record(DramaBackend.User user, String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(EasyConfig.getInstance().getServer() + "/addons/dramathree/" + path)
                .header("token", user.token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }
}
