/*
 * Listens on an action dialog for MineFragment. A confirm goes back to the fragment's
 * onDialogConfirm, and a cancel is handled by DialogHelper.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.base.BaseDialog;
import com.hjq.demo.ui.dialog.ActionDialog;
import com.hjq.demo.ui.dialog.DialogHelper;

public final class MineDialogListener implements ActionDialog.ActionDialogListener {
    public final MineFragment fragment;

    public MineDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override // com.hjq.demo.ui.dialog.ActionDialog.ActionDialogListener
    public void onCancel(BaseDialog baseDialog) {
        DialogHelper.onCancel(this, baseDialog);
    }

    @Override // com.hjq.demo.ui.dialog.ActionDialog.ActionDialogListener
    public final void onConfirm(BaseDialog baseDialog) {
        // The confirmed dialog itself is passed through, so the fragment decides what to do and
        // whether to dismiss it.
        this.fragment.onDialogConfirm(baseDialog);
    }
}
