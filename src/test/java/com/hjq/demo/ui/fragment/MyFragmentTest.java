/*
 * Drives the me tab of HomeActivity under Robolectric against the test backend. Each test logs a
 * user in, seeds backend rows with record, opens the tab through openMeTab and then clicks views,
 * checking the profile header, the activity each click starts and how many rows the grid holds.
 * openMeTab has to run first, because view, items and opened all read the home and fragment fields
 * it sets. Network results arrive asynchronously, so every check that follows a load is wrapped in
 * waitUntil on the view's state.
 */
package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.ui.activity.AliAUIEpisodePlayerActivity;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.DramaDetailActivity;
import com.hjq.demo.ui.activity.FeedbackActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.activity.MySettingActivity;
import com.hjq.demo.ui.activity.WithdrawalActivity;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.io.IOException;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyFragmentTest extends AppTestSupport {

    /**
     * Both fields stay null until openMeTab runs; the helpers below use them without checking.
     */
    private HomeActivity home;
    private MyFragment fragment;

    /** The me tab of the home screen, with the launch dialogs already seen. */
    private void openMeTab() {
        // All three preferences are written before launch, so HomeActivity already finds them when
        // it starts; writing them afterwards would come too late for its first start.
        SpUtils.put(RuntimeEnvironment.getApplication(), "newuser", false);
        SpUtils.put(RuntimeEnvironment.getApplication(), "newuserstatus", 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "signshow", false);
        // The fragmentClass extra selects which tab the activity shows first.
        home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragmentClass", MyFragment.class));
        // get() throws NoSuchElementException if no MyFragment was added, which fails the test at
        // this point instead of later with a null fragment.
        fragment = (MyFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyFragment).findFirst().get();
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private int items() {
        // Reads the adapter's count rather than the laid-out children, so it reflects the loaded
        // data even when the grid has not been measured.
        return ((GridView) view(R.id.gv_short)).getAdapter().getCount();
    }

    private String opened(int id) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees
        // only the activity its own click started; if the click started nothing, the null intent
        // makes getComponent throw.
        view(id).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myFragmentShowsTheProfileAndTheLoggedOutLookOnTokenFailure() {
        DramaBackend.User user = loginAs("13800000012");
        openMeTab();
        waitUntil(() -> view(R.id.ll_top).getVisibility() == View.VISIBLE);
        assertEquals(user.nickname, ((TextView) view(R.id.tv_name)).getText().toString());
        assertEquals(user.inviteCode, ((TextView) view(R.id.tv_code)).getText().toString());
        assertEquals(View.GONE, view(R.id.tv_login).getVisibility());

        // Replacing the token header makes the next request fail, and onResume is called directly
        // so the fragment reloads without a real lifecycle change.
        EasyConfig.getInstance().addHeader("token", "expired");
        fragment.onResume();
        waitUntil(() -> view(R.id.tv_login).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(R.id.ll_top).getVisibility());
        // Once the tab shows the logged-out look, the same settings icon that opens
        // MySettingActivity for a logged-in user leads to LoginActivity instead.
        assertEquals(LoginActivity.class.getName(), opened(R.id.iv_settting));
    }

    @Test
    public void myFragmentMenuRowsOpenTheirScreensAndTheCodeIsCopied() {
        DramaBackend.User user = loginAs("13800000013");
        openMeTab();
        waitUntil(() -> view(R.id.ll_top).getVisibility() == View.VISIBLE);
        assertEquals(MySettingActivity.class.getName(), opened(R.id.iv_settting));
        assertEquals(MyProfitActivity.class.getName(), opened(R.id.ll_shouyi));
        assertEquals(WithdrawalActivity.class.getName(), opened(R.id.ll_tixian));
        assertEquals(DistributionActivity.class.getName(), opened(R.id.ll_yaoqing));
        assertEquals(FeedbackActivity.class.getName(), opened(R.id.ll_fankui));
        // This row opens a dialog rather than an activity, so the check goes through ShadowDialog
        // instead of opened.
        view(R.id.ll_kefu).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Tapping the code copies it, and the clipboard's first clip item is compared with the
        // backend user's inviteCode.
        view(R.id.tv_code).performClick();
        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void myFragmentListsTheRecordsByTabPagedAndOpensTheRightPlayer() throws IOException {
        DramaBackend.User user = loginAs("13800000014");
        // Seeds two addlog rows (own video 2 at ji 3, CSJ drama 7002 at ji 4), one log row of type
        // favorite, and twenty favorites whose episode ids run from 7001000 + 1 = 7001001 to
        // 7001000 + 20 = 7001020.
        record(user, "video/addlog", "video_id", "2", "ji", "3");
        record(user, "video/addlog", "csj_video_id", "7002", "csj_episode_id", "7002004", "ji", "4");
        record(user, "video/log", "video_id", "1", "ji", "1", "type", "favorite");
        for (int ji = 1; ji <= 20; ji++) {
            record(user, "video/favorite", "csj_video_id", "7001", "csj_episode_id", String.valueOf(7001000 + ji));
        }
        // The SDK is set up because the CSJ row can open only after the drama is looked up
        // asynchronously, which is why the tap on it is followed by a wait.
        DJXSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5635350.json", new DJXSdkConfig.Builder().build());
        DJXSdk.start((ok, msg, error) -> { });
        openMeTab();
        // The default tab lists the two addlog rows: position 1 is the own video, position 0 the
        // CSJ drama.
        waitUntil(() -> items() == 2);

        GridView grid = (GridView) view(R.id.gv_short);
        // A null view is accepted by performItemClick; the own video opens the episode player with
        // its videoid 2 and episode num 3 as extras.
        grid.performItemClick(null, 1, 1);
        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(AliAUIEpisodePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(2, player.getIntExtra("videoid", 0));
        assertEquals(3, player.getIntExtra("num", 0));
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(DramaDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7002, detail.getIntExtra("fromgid", 0));
        assertEquals(4, detail.getIntExtra("ji", 0));
        assertEquals(7002L, DramaDetailActivity.outerDrama.id);

        // The other tab shows the single log row of type favorite.
        view(R.id.rl_zhuiju).performClick();
        waitUntil(() -> items() == 1);
        // The favorites tab shows 18 of the 20 favorites on its first page; the load-more call
        // fetches the remaining 2, giving 18 + 2 = 20.
        view(R.id.rl_dianzan).performClick();
        waitUntil(() -> items() == 18);
        fragment.onLoadMore(null);
        waitUntil(() -> items() == 20);
    }

    @Test
    public void aPullClearsTheRowsSoAFailedOneLeavesTheGridEmpty() throws IOException {
        DramaBackend.User user = loginAs("13800000015");
        record(user, "video/addlog", "video_id", "1", "ji", "2");
        openMeTab();
        waitUntil(() -> items() == 1);
        EasyConfig.getInstance().addHeader("token", "expired");
        // The grid is already empty right after onRefresh, before the request fails, and it stays
        // empty once the failure toast appears, so the cleared rows are not restored.
        fragment.onRefresh(null);
        assertEquals(0, ((GridView) view(R.id.gv_short)).getCount());
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((GridView) view(R.id.gv_short)).getCount());
    }

    @Test
    public void aRowTappedAsAPullStartsOpensAndAFailedLoadMoreIsRetriedOnItsPage() throws IOException {
        DramaBackend.User user = loginAs("13800000016");
        for (int ji = 1; ji <= 20; ji++) {
            // Each favorite carries ji equal to its loop index, so the ji extra on the started
            // intent identifies which row was opened.
            record(user, "video/favorite", "csj_video_id", "7001", "csj_episode_id", String.valueOf(7001000 + ji), "ji", String.valueOf(ji));
        }
        DJXSdk.init(RuntimeEnvironment.getApplication(), "SDK_Setting_5635350.json", new DJXSdkConfig.Builder().build());
        DJXSdk.start((ok, msg, error) -> { });
        openMeTab();
        view(R.id.rl_dianzan).performClick();
        waitUntil(() -> items() == 18);

        // the pull empties the list before the drama lookup answers; the tapped row still opens
        ((GridView) view(R.id.gv_short)).performItemClick(null, 2, 2);
        fragment.onRefresh(null);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The tapped row still reports its own ji, 18, although the refresh cleared the list while
        // the lookup was pending.
        assertEquals(18, shadowOf(home).getNextStartedActivity().getIntExtra("ji", 0));
        waitUntil(() -> items() == 18);

        // the failed load-more has ended the footer, so it loads again, and page 2 comes
        assertTrue(failedLoadMoreLoadsAgain((SmartRefreshLayout) view(R.id.rl_status_refresh), user));
        // After the retried load-more, page 2 adds the last 2 rows to the 18 already shown.
        waitUntil(() -> items() == 20);
    }
}
