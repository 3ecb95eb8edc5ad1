/*
 * Covers the distribution screens against the test backend: the overview with invite code and
 * level, revenue, the team list and the invite screen. invite creates friends by calling the
 * backend's HTTP endpoints directly with OkHttp. Each friend binds an invite code and signs in,
 * which produces the commissions the screens show. List screens are checked for a first page of
 * ten rows and a load-more up to the rest. Share sheets are driven through the latest dialog
 * shown, tapping items by position.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DistributionActivityTest extends AppTestSupport {

    @Test
    public void distributionShowsRelationsCopiesCodeAndLevelsUp() {
        DramaBackend.User me = loginAs("13800000001");
        // Makes the second user my direct child by setting parentId, without going through the
        // invite code.
        backend.login("13800000002").parentId = me.id;
        DistributionActivity activity = launch(DistributionActivity.class);
        TextView name = activity.findViewById(R.id.tv_name);
        // The nickname appearing shows that the user info request has filled the screen.
        waitUntil(() -> me.nickname.equals(name.getText().toString()));

        assertEquals("邀请码:" + me.inviteCode, text(activity, R.id.tv_yaoqing_code));
        assertEquals("5%", text(activity, R.id.tv_zhijie_num));
        // the local "普通用户" row first, then the server's three levels
        RecyclerView levels = activity.findViewById(R.id.rv_up);
        assertEquals(4, levels.getAdapter().getItemCount());

        activity.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功,赶快去邀请好友吧", ShadowToast.getTextOfLatestToast());

        // Levelling up raises the stored level to 1, and the direct rate shown moves from 5% to
        // 10%.
        activity.findViewById(R.id.iv_up).performClick();
        waitUntil(() -> "10%".equals(text(activity, R.id.tv_zhijie_num)));
        assertEquals(1, me.level);
    }

    @Test
    public void distributionSharesInviteLinkAndSavesPoster() {
        loginAs("13800000001");
        DistributionActivity activity = launch(DistributionActivity.class);
        // The label prefix alone is four characters, so longer text means the code has loaded.
        waitUntil(() -> text(activity, R.id.tv_yaoqing_code).length() > 4);

        activity.findViewById(R.id.tv_yaoqing).performClick();
        // save, WeChat, Moments: WeChat shares the link through the Umeng stand-in
        clickShareItem(1);
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.tv_yaoqing).performClick();
        // the save item opens the poster and its own share sheet, whose save item writes the poster
        clickShareItem(0);
        clickShareItem(0);
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());
        // The poster is found in DCIM by its name ending, and there must be exactly one non-empty
        // file.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .listFiles((dir, file) -> file.endsWith("share.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // the poster's sheet shares the poster itself as an image
        activity.findViewById(R.id.tv_yaoqing).performClick();
        clickShareItem(0);
        // Resetting the toast makes the success toast awaited next come from this share, not the
        // earlier one.
        ShadowToast.reset();
        clickShareItem(1);
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // sharePending is back to false once the image share has finished.
        assertFalse(activity.sharePending);
    }

    @Test
    public void distributionRevenueListsCommissionsPagedAndExchanges() {
        DramaBackend.User me = loginAs("13800000001");
        // Eleven direct friends and one friend of a friend. The 22 equals 11 × 2, so each 50-coin
        // sign-in yields 2 direct coins. The indirect share is 50 × 2% = 1, for a total of 23. The
        // list pages 10 rows, then 12.
        DramaBackend.User friend = invite(me, 1);
        for (int i = 2; i <= 11; i++) {
            invite(me, i);
        }
        invite(friend, 12);
        DistributionRevenueActivity activity = launch(DistributionRevenueActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_team);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // 50 coins signed in by each friend: 5 % to me directly, 2 % from a friend's friend
        assertEquals("22", text(activity, R.id.tv_zhitui_num));
        assertEquals("1", text(activity, R.id.tv_jiantui_num));
        assertEquals("23", text(activity, R.id.tv_num));

        activity.onLoadMore(activity.findViewById(R.id.rl_status_refresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);

        activity.findViewById(R.id.tv_duihuan).performClick();
        waitUntil(() -> "兑换成功，获得0.02元".equals(ShadowToast.getTextOfLatestToast()));
        // The exchange credits its result to the user's money, which is checked as an exact
        // string.
        assertEquals("0.02", me.money.toPlainString());
    }

    @Test
    public void teamManagementListsDirectAndIndirectFriendsPaged() {
        DramaBackend.User me = loginAs("13800000001");
        // Ten direct friends and two under the first friend give totals of 12, 10 and 2, with
        // paging from 10 to 12 rows.
        DramaBackend.User friend = invite(me, 1);
        for (int i = 2; i <= 10; i++) {
            invite(me, i);
        }
        invite(friend, 11);
        invite(friend, 12);
        TeamManagementActivity activity = launch(TeamManagementActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_team);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("12", text(activity, R.id.tv_all_num));
        assertEquals("10", text(activity, R.id.tv_zhitui_num));
        assertEquals("2", text(activity, R.id.tv_jiantui_num));

        activity.onLoadMore(activity.findViewById(R.id.rl_status_refresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void inviteFriendsRegistersWithWeChatAndSharesInviteLink() {
        InviteFriendsActivity activity = launch(InviteFriendsActivity.class);
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // Opening the screen registers a broadcast receiver for this refresh action, and exactly
        // one must be present.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).size());

        activity.findViewById(R.id.btn_login_commit).performClick();
        // The commit button opens the share sheet, and item 1 shares the invite link.
        clickShareItem(1);
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedLoadMoreClosesTheFooterAndKeepsThePage() {
        DramaBackend.User me = loginAs("13800000001");
        for (int i = 1; i <= 11; i++) {
            invite(me, i);
        }
        DistributionRevenueActivity revenue = launch(DistributionRevenueActivity.class);
        TeamManagementActivity team = launch(TeamManagementActivity.class);
        waitUntil(() -> rows(revenue) == 10 && rows(team) == 10);
        // backend.fail makes requests to these two paths fail, so the load-more below gets an
        // error.
        backend.fail("fenxiao/shouyi");
        backend.fail("fenxiao/team");
        failLoadMore(revenue);
        // A failed load does not advance pageIndex.
        assertEquals(1, revenue.pageIndex);
        failLoadMore(team);
        assertEquals(1, team.pageIndex);
    }

    private static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_team)).getAdapter().getItemCount();
    }

    /** A new user binds the parent's invite code and signs in once (50 coins), as the app would. */
    private DramaBackend.User invite(DramaBackend.User parent, int n) {
        // Numbers follow a seven-digit prefix with n padded to four digits; for example, n 12
        // gives 13900000012.
        DramaBackend.User friend = backend.login("1390000" + String.format("%04d", n));
        // Each call must return a body containing code 1. An IOException becomes an
        // AssertionError, so the test fails with its cause.
        request(friend, "user/bindcode?invite_code=" + parent.inviteCode);
        request(friend, "fuli/signin");
        return friend;
    }

    private static void request(DramaBackend.User user, String path) {
        // The token header identifies the friend to the backend.
        Request request = new Request.Builder().url(System.getProperty("demo.host.url") + "/addons/dramathree/" + path)
                .header("token", user.token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":1"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps an item of the share sheet shown last, once it has come up. */
    private static void clickShareItem(int position) {
        // The sheet comes up asynchronously. Requiring rv_share_list also waits past any latest
        // dialog that is not a share sheet.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_share_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_share_list);
        // findViewHolderForAdapterPosition returns null for items not laid out, so only visible
        // positions can be tapped this way.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
