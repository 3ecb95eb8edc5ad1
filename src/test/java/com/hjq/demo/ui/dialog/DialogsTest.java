/*
 * Shows dialogs and one status screen inside a host activity and works them by clicking their
 * views. The checks cover what the listeners receive, whether each dialog closes, and how
 * StatusActivity's address-list options switch its status overlay. Each dialog builder is shown,
 * idled so its views exist, then clicked.
 */
package com.hjq.demo.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import com.hjq.demo.ui.activity.AboutActivity;
import com.hjq.demo.ui.activity.StatusActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The dialogs no screen opens yet: each shows its input and hands back what it offers. */
public class DialogsTest extends AppTestSupport {

    @Test
    public void timeDialogReportsThePickedTime() {
        List<String> picked = new ArrayList<>();
        // The listener gets the parts as numbers, so 08 comes back as 8.
        TimeDialog.Builder builder = new TimeDialog.Builder(launch(AboutActivity.class)).setTime("08:30:15")
                .setListener((dialog, hour, minute, second) -> picked.add(hour + ":" + minute + ":" + second));
        builder.show();
        idle();
        builder.getDialog().findViewById(R.id.tv_ui_confirm).performClick();
        assertEquals(Arrays.asList("8:30:15"), picked);
        assertFalse(builder.isShowing());
    }

    @Test
    public void payPasswordDialogReportsSixDigitsOnce() {
        List<String> passwords = new ArrayList<>();
        // Kept open so only the listener shows the result, and so the seventh tap still reaches
        // the keypad.
        PayPasswordDialog.Builder builder = new PayPasswordDialog.Builder(launch(AboutActivity.class))
                .setDismissOnPress(false)
                .setListener((dialog, password) -> passwords.add(password));
        builder.show();
        idle();
        RecyclerView keys = builder.getDialog().findViewById(R.id.rv_pay_list);
        // 1 2 3, 0, delete, then 4 5 6 and a seventh digit past the end
        for (int position : new int[] {0, 1, 2, 10, 11, 3, 4, 5, 6}) {
            keys.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        // The listener is only checked after a second of looper time, so a deferred report still
        // counts. Exactly one 123456 means the deleted 0 and the seventh digit were both left out.
        idleFor(1000);
        assertEquals(Arrays.asList("123456"), passwords);
    }

    @Test
    public void albumDialogSelectsTheTappedAlbum() {
        List<String> chosen = new ArrayList<>();
        // The fourth argument sets the starting selection: 所有图片 starts selected.
        AlbumDialog.AlbumItem all = new AlbumDialog.AlbumItem("", "所有图片", "3 张", true);
        AlbumDialog.AlbumItem camera = new AlbumDialog.AlbumItem("", "相机", "1 张", false);
        AlbumDialog.Builder builder = new AlbumDialog.Builder(launch(AboutActivity.class))
                .setData(Arrays.asList(all, camera))
                .setListener((dialog, position, item) -> chosen.add(position + item.getName()));
        builder.show();
        idle();
        RecyclerView list = builder.getDialog().findViewById(R.id.rv_album_list);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idleFor(500);
        assertEquals(Arrays.asList("1相机"), chosen);
        // The tap moves the selection from 所有图片 to 相机 on the items themselves, and the dialog
        // closes.
        assertTrue(camera.isSelected());
        assertFalse(all.isSelected());
        assertFalse(builder.isShowing());
    }

    @Test
    public void plainDialogsShowAndClose() {
        Activity activity = launch(AboutActivity.class);
        CopyDialog.Builder copy = new CopyDialog.Builder(activity);
        copy.show();
        TapDialog.TapDialogBuilder tap = new TapDialog.TapDialogBuilder(activity, Arrays.asList("热血", "甜宠"));
        tap.show();
        idle();
        // Two dialogs can be open at once on the same activity.
        assertTrue(copy.isShowing() && tap.isShowing());

        RuleDialog.RuleDialogBuilder<?> rule = new RuleDialog.RuleDialogBuilder<>(activity);
        rule.show();
        idle();
        rule.getDialog().findViewById(R.id.iv_guanbi).performClick();
        assertFalse(rule.isShowing());

        List<String> again = new ArrayList<>();
        AgainPopupDialog.Builder<?> popup = new AgainPopupDialog.Builder<>(activity)
                .setPlayClickListener(() -> again.add("again"));
        popup.show();
        idle();
        popup.getDialog().findViewById(R.id.tv_again).performClick();
        assertEquals(Arrays.asList("again"), again);
        assertFalse(popup.isShowing());
    }

    @Test
    public void privacyDialogWithoutAListenerIgnoresItsLinks() {
        PrivacyDialog.Builder privacy = new PrivacyDialog.Builder(launch(AboutActivity.class));
        privacy.show();
        idle();
        // With no listener set, tapping either link does nothing and the dialog stays open.
        privacy.getDialog().findViewById(R.id.tv_yinsi).performClick();
        privacy.getDialog().findViewById(R.id.tv_yonghu).performClick();
        assertTrue(privacy.isShowing());
    }

    @Test
    public void statusActivityOptionsSwitchTheStatusLayout() {
        StatusActivity activity = launch(StatusActivity.class);
        // loading, then the empty hint after 2.5 s
        option(0);
        assertEquals("加载中…", hint(activity));
        idleFor(2600);
        assertEquals(activity.getString(R.string.status_layout_no_data), hint(activity));

        // error with retry: a tap on it loads, then shows the content
        new AddressDialog.Builder(activity).setList("", "", "", "")
                .setListener(activity::dispatchDialogClick).show();
        option(1);
        assertEquals(activity.getString(R.string.status_layout_error_request), hint(activity));
        // Tapping the error overlay retries: loading shows first, and after 2.5 s the content
        // replaces the overlay.
        statusView(activity).performClick();
        idleFor(100);
        assertEquals("加载中…", hint(activity));
        idleFor(2600);
        assertEquals(View.GONE, statusView(activity).getVisibility());
    }

    /**
     * Clicks a row of the latest dialog and checks that the dialog closes on the pick.
     */
    private static void option(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.ll_address_list);
        assertEquals(4, list.getChildCount());
        list.getChildAt(position).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    /** The overlay StatusLayout puts over the content: progress, icon, hint. */
    private static ViewGroup statusView(StatusActivity activity) {
        ViewGroup layout = activity.getStatusLayout();
        // Relies on the overlay being the status layout's last child.
        View overlay = layout.getChildAt(layout.getChildCount() - 1);
        assertNotNull(overlay);
        return (ViewGroup) overlay;
    }

    private static String hint(StatusActivity activity) {
        // The hint is the overlay's third child, after progress and icon.
        return ((TextView) statusView(activity).getChildAt(2)).getText().toString();
    }
}
