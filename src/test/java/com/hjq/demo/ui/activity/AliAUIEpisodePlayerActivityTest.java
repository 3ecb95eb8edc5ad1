package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.videoepisode.view.AUIVideoEpisodeListView;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AliAUIEpisodePlayerActivityTest extends AppTestSupport {

    private static AUIVideoEpisodeListView open(int videoId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), AliAUIEpisodePlayerActivity.class).putExtra("videoid", videoId));
    }

    private static AUIVideoEpisodeListView open(Intent intent) {
        return launch(AliAUIEpisodePlayerActivity.class, intent).findViewById(R.id.aui_episode_view);
    }

    /** The page of the episode on screen. */
    private static View page(AUIVideoEpisodeListView list) {
        RecyclerView pages = (RecyclerView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(list.getCurrentPosition());
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    private static String text(AUIVideoEpisodeListView list, int id) {
        TextView view = page(list).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    @Test
    public void episodesPlayAreLikedFollowedLoggedAndUnlockedAfterTheAd() {
        loginAs("13800000031");
        AUIVideoEpisodeListView list = open(1);
        waitUntil(() -> "总裁的秘密   第1集".equals(text(list, R.id.tv_episode_title)));

        page(list).findViewById(R.id.iv_episode_like).performClick();
        idle();
        assertEquals("1", text(list, R.id.tv_episode_like_num));
        page(list).findViewById(R.id.iv_episode_favorite).performClick();
        idle();
        assertEquals("1", text(list, R.id.tv_episode_favorite_num));
        // the like, the follow and the watched episode show in the user's lists; a row opens the player on its episode
        for (Class<? extends Activity> type : Arrays.asList(MyLikeActivity.class, BingeWatchingActivity.class, BrowseHistoryActivity.class)) {
            Intent row = DramaDetailActivityTest.tapTheOnlyRow(type);
            assertEquals(AliAUIEpisodePlayerActivity.class.getName(), row.getComponent().getClassName());
            assertEquals(1, row.getIntExtra("videoid", 0));
            assertEquals(1, row.getIntExtra("num", 0));
        }

        // episode 4 is past the 3 free ones: the reward ad unlocks it and the player reopens on it
        list.setCurrentPosition(3);
        idle();
        waitUntil(() -> page(list).findViewById(R.id.ll_episode_lock).getVisibility() == View.VISIBLE);
        AliAUIEpisodePlayerActivity player = (AliAUIEpisodePlayerActivity) list.getContext();
        page(list).findViewById(R.id.tv_episode_unlock).performClick();
        waitUntil(() -> "解锁成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent reopened = nextStarted(player);
        assertEquals(4, reopened.getIntExtra("num", 0));
        AUIVideoEpisodeListView again = open(reopened);
        waitUntil(() -> "总裁的秘密   第4集".equals(text(again, R.id.tv_episode_title)));
        assertEquals(View.GONE, page(again).findViewById(R.id.ll_episode_lock).getVisibility());
    }

    @Test
    public void watchTimeClaimsTheTier() {
        DramaBackend.User user = loginAs("13800000032");
        storeTodayTier();
        AUIVideoEpisodeListView list = open(3);
        waitUntil(() -> backend.walletLogs(user, "usable").size() == 1);
        assertEquals("long", backend.walletLogs(user, "usable").get(0).get("type"));
    }

    @Test
    public void theLoopingRewardCountsOnIntoANewDay() {
        DramaBackend.User user = loginAs("13800000033");
        storeLoop();
        // no tier and no count yet today: the ring starts from the full round
        open(3);
        waitUntil(() -> user.usable.compareTo(new BigDecimal("10")) >= 0);
        waitForRequests();
        // the day turns while the ring runs, so the new day has no count yet: the next round pays too
        AppApplication.instance.getDaoSession().getTimeBeanDao().deleteAll();
        waitUntil(() -> user.usable.compareTo(new BigDecimal("20")) >= 0);
    }

    @Test
    public void countsThatReachedTheirTargetArePaidOnTheNextTick() {
        DramaBackend.User user = loginAs("13800000034");
        storeTodayTier();
        storeLoop();
        // reward requests failed on their ticks earlier: the tier's 60 seconds and a round's 5 are counted
        storeTodayCounts(60, "5");
        open(3);
        waitUntil(() -> user.usable.compareTo(new BigDecimal("30")) >= 0);
    }
}
