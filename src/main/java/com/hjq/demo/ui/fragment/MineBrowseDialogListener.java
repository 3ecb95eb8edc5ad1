/*
 * Listens on an input dialog for MineFragment. Confirming opens BrowserActivity with the typed
 * text, and cancelling is left to the shared InputListenerDefaults behaviour.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.activity.BrowserActivity;
import com.hjq.demo.ui.dialog.InputDialog;
import com.hjq.demo.ui.dialog.InputListenerDefaults;

public final class MineBrowseDialogListener implements InputDialog.OnInputListener {
    public final MineFragment fragment;

    public MineBrowseDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override // com.hjq.demo.ui.dialog.InputDialog.OnInputListener
    public void onCancel(BaseDialog baseDialog) {
        // Passes this listener along, so the shared default runs for this dialog.
        InputListenerDefaults.onCancel(this, baseDialog);
    }

    @Override // com.hjq.demo.ui.dialog.InputDialog.OnInputListener
    public final void onConfirm(BaseDialog baseDialog, String content) {
        // The fragment's attach activity is the launch context, and the entered content goes to
        // BrowserActivity.start unchanged.
        BrowserActivity.start(this.fragment.getAttachActivity(), content);
    }
}
