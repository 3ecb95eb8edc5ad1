/*
 * Drives the settings screen against the in-process backend and checks each effect on both the UI
 * and the server's user record. Covered effects are the profile fields, the nickname change, the
 * avatar change through the gallery, crop and upload, the version check, binding an invite code,
 * and the About and cancellation rows. Logout is checked for clearing the session token, the
 * isLogin preference and the bindcode key. Helpers turn dialogs and toasts into values the
 * assertions can compare.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;
import com.hjq.demo.R;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.utils.SpUtils;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MySettingActivityTest extends GalleryTestSupport {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Fails the test at once when no dialog was opened or the latest one is already closed, rather
     * than letting a later findViewById return null.
     */
    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /**
     * Resets first, so a toast left from an earlier step cannot satisfy the wait. The result is
     * whichever toast appears first after the click.
     */
    private static String toastAfter(Runnable click) {
        ShadowToast.reset();
        click.run();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mySettingShowsTheProfileAndChangesNicknameAndAvatar() {
        DramaBackend.User user = loginAs("13800000007");
        photo(300, 200);
        MySettingActivity activity = launch(MySettingActivity.class);
        // The id label only matches after the profile request returns, so this wait marks the
        // profile as loaded.
        waitUntil(() -> text(activity, R.id.tv_id).equals(String.valueOf(user.id)));
        assertEquals(user.nickname, text(activity, R.id.tv_name));
        assertEquals("13800000007", text(activity, R.id.tv_phone));

        activity.findViewById(R.id.rl_name).performClick();
        Dialog input = shownDialog();
        ((EditText) input.findViewById(R.id.tv_input_message)).setText("追剧达人");
        assertEquals("修改成功", toastAfter(() -> input.findViewById(R.id.tv_ui_confirm).performClick()));
        // The server-side user object itself changed, not just the label.
        assertEquals("追剧达人", user.nickname);

        // Clears the earlier 修改成功 toast; without this, the wait below would pass before the avatar
        // upload ends.
        ShadowToast.reset();
        activity.findViewById(R.id.iv_head).performClick();
        pickFirstPhoto(activity);
        // The crop screen is run and its result handed back by hand, and only then does the upload
        // start.
        ImageCropActivity crop = runStarted(activity, ImageCropActivity.class);
        returnResult(activity, crop);
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(user.avatar.startsWith("/uploads/"));
    }

    @Test
    public void mySettingOffersANewerVersionAndSaysWhenThereIsNone() {
        loginAs("13800000008");
        MySettingActivity activity = launch(MySettingActivity.class);
        assertEquals("当前已是最新版本", toastAfter(() -> activity.findViewById(R.id.rl_update).performClick()));
        // From here on, the same check finds a newer version and shows a dialog instead of a
        // toast.
        backend.setNewVersion("1.0.1");
        activity.findViewById(R.id.rl_update).performClick();
        // the loading dialog shows while the request runs; the version dialog comes after it
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_title) != null);
        assertEquals("发现新版本 v1.0.1", ((TextView) shownDialog().findViewById(R.id.tv_ui_title)).getText().toString());
    }

    @Test
    public void mySettingBindsAnInviteCodeOnlyWhenLoggedInAndOnce() {
        DramaBackend.User inviter = backend.login("13800000009");
        // This screen opens before any loginAs call, so the tap on the invite row takes the
        // not-logged-in branch.
        MySettingActivity guest = launch(MySettingActivity.class);
        guest.findViewById(R.id.rl_wx).performClick();
        assertEquals("请先登录之后填写", ShadowToast.getTextOfLatestToast());

        DramaBackend.User user = loginAs("13800000010");
        MySettingActivity activity = launch(MySettingActivity.class);
        activity.findViewById(R.id.rl_wx).performClick();
        Dialog invite = shownDialog();
        ((EditText) invite.findViewById(R.id.ed_yaoqingma)).setText(inviter.inviteCode);
        assertEquals("绑定成功", toastAfter(() -> invite.findViewById(R.id.tv_bangding).performClick()));
        // Binding stores the inviter's id as the user's parent on the server.
        assertEquals(inviter.id, user.parentId);
        activity.findViewById(R.id.rl_wx).performClick();
        // A second tap is refused with a toast, since the user already has a parent.
        assertEquals("您已绑定过邀请码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mySettingRowsOpenAboutAndCancellationAndLogoutEndsTheSession() {
        String token = loginAs("13800000011").token;
        // Seeds bindcode with 1, so the reset to 0 on logout can be seen below.
        MMKV.defaultMMKV().encode("bindcode", 1);
        MySettingActivity activity = launch(MySettingActivity.class);
        activity.findViewById(R.id.rl_about).performClick();
        assertEquals(MyAboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_cancellation).performClick();
        assertEquals(CancellationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.tv_login_out).performClick();
        // peek waits for the login screen without removing the intent, so the next line can still
        // take it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(backend.userByToken(token));
        // The defaults of 1 mean a removed key would also fail the check; only an explicit 0
        // passes.
        assertEquals(0, SpUtils.get(activity, "isLogin", 1));
        assertEquals(0, MMKV.defaultMMKV().getInt("bindcode", 1));
    }
}
