/*
 * Exposes a static onCancel that takes an action-dialog callback and a dialog and does nothing
 * with them.
 */
package com.hjq.demo.ui.dialog;

import com.hjq.base.BaseDialog;

public final class DialogHelper {

    public static void onCancel(ActionDialog.ActionDialogListener callback, BaseDialog dialog) {
    }
}
