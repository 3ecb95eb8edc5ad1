/*
 * Tests the home screen's start-up. It covers the tab chosen by the "fragmentClass" extra, the
 * bottom bar and the double back press that exits. It then walks the chain of launch dialogs:
 * new-user packet, invite-code binding and daily sign-in. Each step is checked against the test
 * backend's user. The preferences stored with put before launch decide which dialog comes up, and
 * signedUp sets all three so that sign-in is next.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.ui.fragment.WelfareFragment;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeActivityTest extends LaunchTestSupport {

    @Test
    public void fourTabsFromTheExtraAndTheBottomBarAndBackTwiceExits() {
        // Marks the new-user packet as handled, so its dialog does not cover the tabs under test.
        put("newuser", false);
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragmentClass", WelfareFragment.class));
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        RecyclerView navigation = home.findViewById(R.id.rv_home_navigation);
        assertEquals(4, pager.getAdapter().getCount());
        // The extra's WelfareFragment is the third of the four tabs, index 2.
        assertEquals(2, pager.getCurrentItem());

        click(navigation.getChildAt(3));
        assertEquals(3, pager.getCurrentItem());

        // The first back press only warns with a toast and leaves the activity open; only the
        // second finishes it.
        home.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        idleFor(300);
        assertTrue(home.isFinishing());
    }

    @Test
    public void newUserDialogSendsALoggedOutUserToLogin() {
        put("newuserhb", "0.3");
        HomeActivity home = launch(HomeActivity.class);
        Dialog dialog = dialogWith(R.id.tv_open);
        assertEquals("0.3", text(dialog, R.id.tv_money));

        click(dialog, R.id.tv_open);
        assertFalse(dialog.isShowing());
        // Opening the packet while logged out goes to login and stores "newuser" as false, so the
        // packet is not offered again.
        waitForNext(home, LoginActivity.class);
        assertEquals(false, pref("newuser", true));
    }

    @Test
    public void newUserPacketIsPaidThenTheInviteCodeIsAsked() {
        DramaBackend.User user = loginAs("13800000001");
        put("newuser", false);
        launch(HomeActivity.class);
        Dialog tip = dialogWith(R.id.tv_money);
        assertEquals("0.3", text(tip, R.id.tv_money));
        // Logged in, the packet is paid into the user's money at once.
        assertEquals(0, new BigDecimal("0.3").compareTo(user.money));
        // The fallback 2 differs from the expected 1, so a missing key would fail the check.
        assertEquals(1, pref("newuserstatus", 2));

        // After two seconds the packet tip closes and the invite-code dialog follows.
        idleFor(2000);
        assertFalse(tip.isShowing());
        dialogWith(R.id.ed_yaoqingma);
    }

    @Test
    public void inviteCodeIsRefusedEmptyThenBindsTheInviterOnce() {
        DramaBackend.User inviter = backend.login("13800000002");
        DramaBackend.User user = loginAs("13800000003");
        put("newuser", false);
        // A "newuserstatus" of 1 skips the packet and goes straight to the invite dialog.
        put("newuserstatus", 1);
        launch(HomeActivity.class);
        Dialog invite = dialogWith(R.id.ed_yaoqingma);
        // An empty code is refused with a toast and the dialog stays open.
        click(invite, R.id.tv_bangding);
        assertEquals("邀请码不能为空", toast());
        assertTrue(invite.isShowing());

        ((EditText) invite.findViewById(R.id.ed_yaoqingma)).setText(inviter.inviteCode);
        click(invite, R.id.tv_bangding);
        waitForToast("绑定成功");
        // Binding sets the inviter as the user's parent on the backend and stores "bindcode" 1 in
        // MMKV, not in SpUtils.
        assertEquals(inviter.id, user.parentId);
        assertEquals(1, MMKV.defaultMMKV().getInt("bindcode", 0));
    }

    @Test
    public void signInOffersTodaysRewardOnceADay() {
        DramaBackend.User user = loginAs("13800000004");
        signedUp();
        HomeActivity home = launch(HomeActivity.class);
        Dialog sign = dialogWith(R.id.sw_sigin);
        // Day one's sign-in reward is 50 coins; day two's is 60.
        assertEquals("立即签到+50金币", text(sign, R.id.tv_money));

        click(sign, R.id.tv_money);
        waitForToast("签到成功");
        assertEquals(50, user.usable.intValue());
        // Asking again on the same day only reports that today is signed.
        HomeActivity.startSigninFlow(home);
        waitForToast("今日已签到");

        launch(HomeActivity.class);
        idleFor(1000);
        // A relaunch on the same day offers no sign-in dialog.
        assertNull(shownWith(R.id.sw_sigin));
        // the next day offers the second day's reward
        backend.shiftDays(1);
        launch(HomeActivity.class);
        assertEquals("立即签到+60金币", text(dialogWith(R.id.sw_sigin), R.id.tv_money));
    }

    @Test
    public void signInReminderSwitchedOffIsNotOfferedAtLaunch() {
        loginAs("13800000005");
        signedUp();
        // With "signshow" off, the sign-in dialog is not offered at launch.
        put("signshow", false);
        launch(HomeActivity.class);
        idleFor(1000);
        assertNull(shownWith(R.id.sw_sigin));
    }

    /** A user past the new-user packet and the invite code. */
    private static void signedUp() {
        put("newuser", false);
        put("newuserstatus", 1);
        // The invite flag lives in MMKV, where the binding test reads it.
        MMKV.defaultMMKV().encode("bindcode", 1);
    }
}
