/*
 * Holds the no-op body behind OnInputListener's default onCancel, so cancelling does nothing
 * unless a listener overrides it.
 */
package com.hjq.demo.ui.dialog;

import com.hjq.base.BaseDialog;

public final class InputListenerDefaults {

    public static void onCancel(InputDialog.OnInputListener listener, BaseDialog dialog) {
    }
}
