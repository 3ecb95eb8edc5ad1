/*
 * Holds the no-op body behind OnTimeListener's default onCancel, so cancelling does nothing unless
 * a listener overrides it.
 */
package com.hjq.demo.ui.dialog;

import com.hjq.base.BaseDialog;

public final class TimeDialogDefaults {

    public static void onCancel(TimeDialog.OnTimeListener listener, BaseDialog dialog) {
    }
}
