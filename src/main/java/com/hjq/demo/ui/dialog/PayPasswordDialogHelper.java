package com.hjq.demo.ui.dialog;

import com.hjq.base.BaseDialog;

/**
 * Static holder with no state.
 */
public final class PayPasswordDialogHelper {

    /**
     * The body is empty, so a call changes nothing.
     */
    public static void onCancel(PayPasswordDialog.PayPasswordListener listener, BaseDialog dialog) {
    }

}
