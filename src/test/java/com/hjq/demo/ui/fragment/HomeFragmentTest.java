package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.DramaSdkHolder;
import com.sw135.dj.mygreendao.db.TimeBeanDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestSupport {

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean paid(DramaBackend.User user, String type) {
        return backend.walletLogs(user, "usable").stream().anyMatch(log -> type.equals(log.get("type")));
    }

    /** Starts the drama SDK as the splash screen does and opens Home's feed tab. */
    private static HomeFragment openFeed() {
        DramaSdkHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        idle();
        return ShortPlayFragmentTest.homeTab(HomeFragment.class);
    }

    @Test
    public void feedPaysTheSwipeAndWatchRewardsLikesFollowsAndOpensTheDrama() {
        DramaBackend.User user = loginAs("13800000021");
        storeTodayTier();
        View view = openFeed().requireView();
        // each new page pays the swipe reward and shows the chances left
        waitUntil(() -> text(view, R.id.tv_slide_money).startsWith("今日剩余"));
        assertEquals("再滑1次得5金币", text(view, R.id.tv_slide_title));
        assertTrue(paid(user, "up"));

        // the page's like count arrives first, or its reply would race the tap's
        waitForRequests();
        view.findViewById(R.id.djx_btn_draw_like).performClick();
        waitUntil(() -> "1".equals(text(view, R.id.djx_tv_draw_like_num)));
        view.findViewById(R.id.djx_btn_draw_favor).performClick();
        waitUntil(() -> "1".equals(text(view, R.id.djx_tv_draw_favor)));

        // a minute of the feed claims the watch tier; the first drama's episode has ended, the second plays
        waitUntil(() -> paid(user, "long"));

        withText(view, "看全集 >").performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7002, DramaDetailActivity.outerDrama.id);

        // the next page's counts fail to load: its follow button still follows its own drama
        backend.fail("video/likenum");
        idleFor(60_000);
        waitForRequests();
        view.findViewById(R.id.djx_btn_draw_favor).performClick();
        waitUntil(() -> "1".equals(text(view, R.id.djx_tv_draw_favor)));
    }

    @Test
    public void loopingRewardCountsIntoTodaysRowFromTheFirstUseAndOnANewDay() {
        DramaBackend.User user = loginAs("13800000022");
        // no watch tier today: the looping reward counts from the start
        storeLoop();
        View view = openFeed().requireView();
        waitUntil(() -> "可得10金币".equals(text(view, R.id.tv_slide_money_d)));
        waitUntil(() -> paid(user, "long_after"));
        waitForRequests();
        // a new day has no row under its stamp yet: the ring's next second starts one
        TimeBeanDao rows = AppApplication.instance.getDaoSession().getTimeBeanDao();
        rows.deleteAll();
        waitUntil(() -> rows.queryBuilder().where(TimeBeanDao.Properties.Time.eq(DateUtils.getUserStamp())).count() == 1);
    }

    @Test
    public void countsThatReachedTheirTargetArePaidOnTheNextTick() {
        DramaBackend.User user = loginAs("13800000023");
        storeTodayTier();
        storeLoop();
        // reward requests failed on their ticks earlier: the tier's 60 seconds and a round's 5 are counted
        storeTodayCounts(60, "5");
        openFeed();
        waitUntil(() -> paid(user, "long_after"));
    }
}
