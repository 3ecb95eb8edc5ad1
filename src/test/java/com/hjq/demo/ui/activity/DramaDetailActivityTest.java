package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.utils.AdSdkManager;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DramaDetailActivityTest extends AppTestSupport {

    /** Starts the SDKs as the splash screen does, asks the drama SDK for the drama and opens its page at episode ji. */
    static DramaDetailActivity open(long dramaId, int ji) {
        DramaDetailActivity.outerDrama = requestDrama(dramaId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity.class)
                .putExtra("ji", ji).putExtra("freeset", 5).putExtra("lockset", 2).putExtra("fromgid", 11);
        return launch(DramaDetailActivity.class, intent);
    }

    /** Starts the SDKs as the splash screen does and asks the drama SDK for the drama. */
    static DJXDrama requestDrama(long dramaId) {
        AdSdkManager.Companion.init("", AppApplication.instance, new TTAdSdk.Callback() {
            @Override
            public void success() {}

            @Override
            public void fail(int code, String msg) {}
        });
        idle();
        DramaDetailActivity.outerDrama = null;
        DJXSdk.service().requestDrama(Collections.singletonList(dramaId), new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
            @Override
            public void onSuccess(List<? extends DJXDrama> dramas, DJXOthers others) {
                DramaDetailActivity.outerDrama = dramas.get(0);
            }

            @Override
            public void onError(DJXError error) {}
        });
        waitUntil(() -> DramaDetailActivity.outerDrama != null);
        return DramaDetailActivity.outerDrama;
    }

    /** Opens a list of the user's dramas (follows, history, likes), waits for its one row and taps it. */
    static Intent tapTheOnlyRow(Class<? extends Activity> type) {
        Activity list = launch(type);
        GridView grid = list.findViewById(R.id.gv_short);
        waitUntil(() -> grid.getCount() == 1);
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        return nextStarted(list);
    }

    /** The map the drama SDK hands its listener for a page: the drama, its episode's group id and number. */
    private static Map<String, Object> page(long dramaId, long groupId) {
        Map<String, Object> map = new HashMap<>();
        map.put("drama_id", dramaId);
        map.put("group_id", groupId);
        map.put("index", 1);
        return map;
    }

    private static String text(DramaDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void overlayLikesAndFollowsAndTheEpisodeGoesToHistory() {
        loginAs("13800000011");
        DramaDetailActivity activity = open(7001, 1);
        // the overlay's counts have come (its layout shows 0 before them too, and a later reply would undo the like)
        waitForRequests();
        assertEquals("0", text(activity, R.id.djx_tv_draw_like_num));

        activity.findViewById(R.id.djx_btn_draw_like).performClick();
        waitUntil(() -> "1".equals(text(activity, R.id.djx_tv_draw_like_num)));
        activity.findViewById(R.id.djx_btn_draw_favor).performClick();
        waitUntil(() -> "1".equals(text(activity, R.id.djx_tv_draw_favor)));

        // the like, the follow and the watched episode show in the user's lists; a row opens the drama's page
        for (Class<? extends Activity> list : Arrays.asList(MyLikeActivity.class, BingeWatchingActivity.class, BrowseHistoryActivity.class)) {
            Intent page = tapTheOnlyRow(list);
            assertEquals(DramaDetailActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(5, page.getIntExtra("freeset", 0));
            assertEquals(7001, page.getIntExtra("fromgid", 0));
        }

        // the SDK builds pages ahead: another drama's page (not followed) leaves this page's follow as it is,
        // and a page change hands over 64-bit episode ids
        DramaDetailActivity.DramaDetailListenerImpl sdk = new DramaDetailActivity.DramaDetailListenerImpl(activity);
        sdk.createCustomView(new FrameLayout(activity), page(7002, 7002001L));
        sdk.onDJXPageChange(1, page(7001, 7301234567890123456L));
        waitForRequests();
        // a second tap takes the follow back
        activity.findViewById(R.id.djx_btn_draw_favor).performClick();
        waitUntil(() -> "0".equals(text(activity, R.id.djx_tv_draw_favor)));
    }

    @Test
    public void aLockedEpisodePlaysAfterTheRewardAd() {
        loginAs("13800000012");
        storeTodayTier();

        // episode 6 is past the 5 free ones: the reward ad runs, then it plays and the watch ring starts
        DramaDetailActivity activity = open(7001, 6);
        waitUntil(() -> activity.findViewById(R.id.rl_count_down).getVisibility() == View.VISIBLE);
        assertEquals("可得20金币", text(activity, R.id.tv_slide_money_d));
    }

    @Test
    public void watchTimeClaimsTheTierThenTheLoopingReward() {
        DramaBackend.User user = loginAs("13800000013");
        storeTodayTier();
        storeLoop();

        // the ring counts the watched seconds (the clock runs while it turns): a minute claims the
        // tier's 20 coins, then the looping reward's ring takes over and pays 10 coins a round
        DramaDetailActivity activity = open(7001, 1);
        waitUntil(() -> user.usable.compareTo(new BigDecimal("20")) >= 0);
        waitUntil(() -> "可得10金币".equals(text(activity, R.id.tv_slide_money_d)));
        waitUntil(() -> user.usable.compareTo(new BigDecimal("30")) >= 0);
        List<Map<String, Object>> logs = backend.walletLogs(user, "usable");
        assertEquals("long", logs.get(0).get("type"));
        assertEquals("long_after", logs.get(1).get("type"));
    }

    @Test
    public void theLoopingRewardCountsOnIntoANewDay() {
        DramaBackend.User user = loginAs("13800000014");
        storeLoop();
        // no tier and no count yet today: the ring starts from the full round
        open(7001, 1);
        waitUntil(() -> user.usable.compareTo(new BigDecimal("10")) >= 0);
        waitForRequests();
        // the day turns while the ring runs, so the new day has no count yet: the next round pays too
        AppApplication.instance.getDaoSession().getTimeBeanDao().deleteAll();
        waitUntil(() -> user.usable.compareTo(new BigDecimal("20")) >= 0);
    }

    @Test
    public void countsThatReachedTheirTargetArePaidOnTheNextTick() {
        DramaBackend.User user = loginAs("13800000015");
        storeTodayTier();
        storeLoop();
        // reward requests failed on their ticks earlier: the tier's 60 seconds and a round's 5 are counted
        storeTodayCounts(60, "5");
        open(7001, 1);
        waitUntil(() -> user.usable.compareTo(new BigDecimal("30")) >= 0);
    }

    @Test
    public void theListsEndAFailedLoadMoreAndItsRetryAsksForThatPageAgain() throws IOException {
        DramaBackend.User user = loginAs("13800000014");
        record(user, "video/log", "csj_video_id", "7001", "type", "favorite");
        record(user, "video/addlog", "csj_video_id", "7001");
        for (int ji = 1; ji <= 19; ji++) {
            record(user, "video/favorite", "csj_video_id", "7001", "csj_episode_id", String.valueOf(7001000 + ji));
        }
        for (Class<? extends Activity> type : Arrays.asList(MyLikeActivity.class, BingeWatchingActivity.class, BrowseHistoryActivity.class)) {
            Activity list = launch(type);
            GridView grid = list.findViewById(R.id.gv_short);
            int rows = type == MyLikeActivity.class ? 19 : 1;
            waitUntil(() -> grid.getCount() == Math.min(rows, 18));
            // the failed load-more has ended the footer, so it loads again, and page 2 comes
            assertTrue(type.getSimpleName(), failedLoadMoreLoadsAgain(list.findViewById(R.id.rl_status_refresh), user));
            assertEquals(type.getSimpleName(), rows, grid.getCount());
        }
    }
}
