/*
 * Exercises the welfare tab of HomeActivity under Robolectric against the test backend. Each test
 * optionally logs a user in, sets that user's balances or makes backend calls through call before
 * open, then taps buttons, list rows and dialog views, waiting on toasts, dialogs and text for the
 * asynchronous results. The coin and money checks read the backend user object directly, so they
 * show what the server recorded, not only what the screen shows. open must run before any of the
 * view helpers, since they all read the fragment field it sets.
 */
package com.hjq.demo.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.bean.TimeBean;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.ui.activity.DistributionActivity;
import com.hjq.demo.ui.activity.HomeActivity;
import com.hjq.demo.ui.activity.LoginActivity;
import com.hjq.demo.ui.activity.MyProfitActivity;
import com.hjq.demo.ui.activity.WithdrawalActivity;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The welfare tab inside HomeActivity against the replacement backend and the reward-ad stand-in.
 */
public class WelfareFragmentTest extends AppTestSupport {

    /**
     * user stays null in guest tests, so call cannot be used there because it reads user.token.
     */
    private DramaBackend.User user;
    private HomeActivity activity;
    private WelfareFragment fragment;

    /** Opens the welfare tab the way the app does, past HomeActivity's first-launch dialogs. */
    private void open() {
        // These preferences and the MMKV value are written before launch so HomeActivity reads
        // them on its first start.
        SpUtils.put(RuntimeEnvironment.getApplication(), "newuser", false);
        SpUtils.put(RuntimeEnvironment.getApplication(), "newuserstatus", 1);
        SpUtils.put(RuntimeEnvironment.getApplication(), "signshow", false);
        MMKV.defaultMMKV().encode("bindcode", 1);
        activity = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragmentClass", WelfareFragment.class));
        // The loop keeps the last WelfareFragment it finds; if there is none, fragment stays null
        // and the first view lookup throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) {
                fragment = (WelfareFragment) f;
            }
        }
        // Non-empty sign-in text marks the tab's first load as done, so each test starts from a
        // loaded screen.
        waitUntil(() -> text(R.id.tv_Signin_money).length() > 0);
    }

    private void login() {
        user = loginAs("13800000001");
    }

    private <V extends View> V view(int id) {
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void tap(int id) {
        view(id).performClick();
        idle();
    }

    /**
     * Without an explicit measure and layout the RecyclerView creates no view holders under
     * Robolectric, and findViewHolderForAdapterPosition would return null; the 2000 by 400 box is
     * large enough for the positions these tests tap.
     */
    private void tapRow(int list, int position) {
        RecyclerView rv = view(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 2000, 400);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private String row(int list, int position, int id) {
        RecyclerView rv = view(list);
        // Only layout runs here, so this relies on the list having been measured already, for
        // example by an earlier tapRow.
        rv.layout(0, 0, 2000, 400);
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * The latest dialog may be an older one that has since closed, which is why waitForDialog also
     * checks isShowing and looks for the expected view.
     */
    private Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }

    private void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void waitForDialog(int id) {
        waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
    }

    private Class<?> started() {
        Intent intent = nextStarted(activity);
        // Returns null both when nothing was started and when the intent has no explicit
        // component, so callers can compare the result directly with a class.
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            // A class name that cannot be loaded is turned into an assertion failure rather than a
            // checked exception.
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The backend call another screen of the app would make for this user. */
    private void call(String path) throws IOException {
        // The host comes from the demo.host.url system property; the request carries the logged-in
        // user's token, so login must run first.
        Request request = new Request.Builder().header("token", user.token)
                .url(System.getProperty("demo.host.url") + "/addons/dramathree/" + path).build();
        // try-with-resources closes the response body, and any non-2xx answer fails the test.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    @Test
    public void welfareTabShowsBalancesAndTaskRows() {
        login();
        // Balances are set on the backend user before open so the first load shows them; 1500
        // coins read as about 1.50 yuan.
        user.usable = new BigDecimal(1500);
        user.money = new BigDecimal("1.5");
        open();
        assertEquals(View.VISIBLE, view(R.id.rl_login).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_un_login).getVisibility());
        assertEquals("1500", text(R.id.login_gold_num));
        assertEquals("约1.50元", text(R.id.tv_usable));
        assertEquals("1.50", text(R.id.login_xianjin_num));
        assertEquals("50金币", text(R.id.tv_Signin_money_login));
        assertEquals(7, ((RecyclerView) view(R.id.rv_signin_money_login)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) view(R.id.rv_signin_gold)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) view(R.id.rv_jindu_num)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) view(R.id.rv_hongbao)).getAdapter().getItemCount());
        assertEquals("再看60秒", text(R.id.tv_see_ads_gold5));
        assertEquals("可赚20", text(R.id.tv_ads_gold_num5));
    }

    @Test
    public void longWatchRowOffersTheNextTierOnceOneIsClaimed() throws IOException {
        login();
        // Claiming the first watch tier moves the row from 60 seconds for 20 coins on to 300
        // seconds for 50 coins.
        call("fuli/dolong?long_id=1");
        open();
        assertEquals("再看300秒", text(R.id.tv_see_ads_gold5));
        assertEquals("可赚50", text(R.id.tv_ads_gold_num5));
    }

    @Test
    public void guestSeesTheLoginHeaderAndTasksAskForLogin() {
        open();
        assertEquals(View.VISIBLE, view(R.id.rl_un_login).getVisibility());
        assertEquals(View.GONE, view(R.id.rl_login).getVisibility());
        tap(R.id.tv_to_ads_gold);
        assertEquals(LoginActivity.class, started());
        tap(R.id.tv_login);
        assertEquals(LoginActivity.class, started());
        // Tapping login both starts LoginActivity and finishes the home screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signInCellSignsTodayOnly() {
        login();
        open();
        // A cell other than today's only shows a toast; today's cell at position 0 signs in, pays
        // 50 coins and sets the day count to 1.
        tapRow(R.id.rv_signin_money_login, 2);
        assertEquals("已领取奖励", ShadowToast.getTextOfLatestToast());
        tapRow(R.id.rv_signin_money_login, 0);
        waitForToast("签到成功");
        waitUntil(() -> "1".equals(text(R.id.tv_day_num_login)));
        assertEquals(50, user.usable.intValue());
    }

    @Test
    public void watchSignNeedsWatchTimeThenOffersTheBonusVideo() {
        login();
        open();
        tapRow(R.id.rv_signin_gold, 0);
        assertEquals("观看时长不够", ShadowToast.getTextOfLatestToast());
        // the players count the seconds watched today into greenDAO
        AppApplication.instance.getDaoSession().getTimeBeanDao()
                .insert(new TimeBean(null, DateUtils.getUserStamp(), 61, "0"));
        tapRow(R.id.rv_signin_gold, 0);
        // the bonus dialog shows the watch sign-in's own reward, not the daily sign-in's table
        waitForDialog(R.id.tv_again);
        assertEquals("50", dialogText(R.id.tv_num));
        assertEquals(50, user.usable.intValue());
        // The extra video pays the same 50 again: 50 + 50 = 100.
        tapInDialog(R.id.tv_again);
        waitForToast("恭喜获得50金币");
        assertEquals(100, user.usable.intValue());
        waitUntil(() -> "已领取".equals(text(R.id.tv_to_zhuiju)));
    }

    @Test
    public void watchAdPaysThenOffersTheOnceMoreVideo() {
        login();
        open();
        tap(R.id.tv_to_ads_gold);
        waitForDialog(R.id.tv_again);
        assertEquals("100", dialogText(R.id.tv_num));
        assertEquals(100, user.usable.intValue());
        tapInDialog(R.id.tv_again);
        waitForToast("恭喜获得100金币");
        assertEquals(200, user.usable.intValue());
    }

    @Test
    public void watchAdStopsAtTheDailyLimit() throws IOException {
        login();
        // Five paid watches at 100 coins each reach 500, the daily limit, so the button already
        // shows as claimed when the tab opens.
        for (int i = 0; i < 5; i++) {
            call("fuli/dowatch");
        }
        open();
        assertEquals("已领取", text(R.id.tv_to_ads_gold));
        tap(R.id.tv_to_ads_gold);
        assertEquals("今日任务已完成", ShadowToast.getTextOfLatestToast());
        assertEquals(500, user.usable.intValue());
    }

    @Test
    public void turntableWheelStopsOnTheDrawnPrizeAndShowsIt() throws Exception {
        login();
        open();
        tap(R.id.tv_to_ads_gold1);
        // first the user picks how to unlock the wheel: watching opens the first spin at once
        waitForDialog(R.id.tv_choujiang);
        assertEquals("邀请1人", dialogText(R.id.tv_num));
        tapInDialog(R.id.tv_choujiang);
        waitForDialog(R.id.lp_turntable);
        LuckyMonkeyPanelView panel = dialog().findViewById(R.id.lp_turntable);
        tapInDialog(R.id.tv_start);
        waitUntil(panel::isGameRunning);
        // the panel stops 3 s after the draw, the result shows 4 s later
        for (int i = 0; i < 150 && dialog().findViewById(R.id.tv_again) == null; i++) {
            idleFor(80);
        }
        assertTrue(!panel.isGameRunning());
        String won = dialogText(R.id.tv_num).replace("元", "");
        assertEquals(0, new BigDecimal(won).compareTo(user.money));
        // currentIndex is private, so reflection reads it; the prize list below maps the won
        // amount to its cell, for example 0.5 is at index 3.
        Field cell = LuckyMonkeyPanelView.class.getDeclaredField("currentIndex");
        cell.setAccessible(true);
        assertEquals(Arrays.asList("0.1", "0.2", "0.3", "0.5", "0.8", "1", "2", "5").indexOf(won), cell.getInt(panel));
    }

    @Test
    public void turntableAfterTheFirstSpinTakesThreeVideos() throws IOException {
        login();
        // Choosing type 2 and spending the first spin puts the wheel into the mode where it needs
        // three videos; the loop checks each dialog's count text before tapping on, and the wheel
        // appears after the third tap.
        call("fuli/selectturntable?type=2");
        call("fuli/doturntable");
        open();
        tap(R.id.tv_to_ads_gold1);
        for (String count : new String[] {"3次", "1次", "2次"}) {
            waitForDialog(R.id.tv_yaoqing);
            assertEquals(count, dialogText(R.id.tv_num));
            tapInDialog(R.id.tv_yaoqing);
        }
        waitForDialog(R.id.lp_turntable);
    }

    @Test
    public void turntableInvitePathShowsTheInvitesAndOpensDistribution() {
        login();
        open();
        tap(R.id.tv_to_ads_gold1);
        waitForDialog(R.id.tv_choujiang);
        // Choosing the invite path opens DistributionActivity; opening the wheel again then shows
        // the invite progress as 0 of 1.
        tapInDialog(R.id.tv_yaoqing);
        waitUntil(() -> DistributionActivity.class.equals(started()));
        tap(R.id.tv_to_ads_gold1);
        waitForDialog(R.id.tv_yaoqing);
        assertEquals("0/1人", dialogText(R.id.tv_num));
        tapInDialog(R.id.tv_yaoqing);
        assertEquals(DistributionActivity.class, started());
    }

    @Test
    public void exchangeTurnsCoinsIntoMoney() {
        // Robolectric's MediaPlayer shadow needs info for every data source it is given; this
        // provider answers any source with a 1000 ms clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        login();
        user.usable = new BigDecimal(2345);
        open();
        tap(R.id.tv_duihuan);
        // 2345 coins become 2.34 yuan, using 2340 coins and leaving 5.
        waitForToast("兑换成功，获得2.34元");
        waitUntil(() -> "2.34".equals(text(R.id.login_xianjin_num)));
        assertEquals("5", text(R.id.login_gold_num));
    }

    @Test
    public void newUserPacketIsClaimedOnce() {
        login();
        open();
        assertEquals(View.VISIBLE, view(R.id.ll_new_user1).getVisibility());
        tap(R.id.tv_to_weixin_money_login);
        waitForDialog(R.id.tv_open);
        tapInDialog(R.id.tv_open);
        waitForDialog(R.id.tv_again);
        assertEquals("0.3元", dialogText(R.id.tv_num));
        waitUntil(() -> view(R.id.ll_new_user1).getVisibility() == View.GONE);
        // The packet pays 0.3 into money, and its row hides once it has been claimed.
        assertEquals(0, new BigDecimal("0.3").compareTo(user.money));
    }

    @Test
    public void likePacketOpensOnceLikedEnough() throws IOException {
        login();
        // One favorite before opening is enough for the first packet, which pays 20 coins; the
        // next packet then shows 1 of its 3 likes.
        call("video/favorite?video_id=1&ji=1");
        open();
        tapRow(R.id.rv_hongbao, 0);
        // the opened packet is paid and the next one shows the likes it still needs
        waitUntil(() -> "1/3".equals(row(R.id.rv_hongbao, 1, R.id.tv_num)));
        assertEquals(20, user.usable.intValue());
    }

    @Test
    public void taskButtonsOpenTheirScreens() {
        login();
        open();
        // The two arrays are parallel: the button at index i must start the screen at the same
        // index in screens.
        int[] buttons = {R.id.tv_to_ads_gold4, R.id.tv_to_zhuiju, R.id.tv_to_ads_gold2, R.id.tv_qutixian, R.id.tv_tixian,
                R.id.tv_jinbiyue};
        Class<?>[] screens = {HomeActivity.class, HomeActivity.class, DistributionActivity.class, WithdrawalActivity.class,
                WithdrawalActivity.class, MyProfitActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            assertEquals(screens[i], started());
        }
    }

    @Test
    public void inviteShareReportsTheSharesResult() {
        login();
        open();
        tap(R.id.tv_to_weixin);
        waitForDialog(R.id.rv_share_list);
        RecyclerView platforms = dialog().findViewById(R.id.rv_share_list);
        // The share list sits inside a dialog, so it is measured and laid out by hand before its
        // position 1 holder can be found and tapped.
        platforms.measure(0, 0);
        platforms.layout(0, 0, 1000, 200);
        assertNotNull(platforms.findViewHolderForAdapterPosition(1));
        platforms.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForToast("分享成功");
    }
}
