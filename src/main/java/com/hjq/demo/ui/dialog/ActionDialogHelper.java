/*
 * Holds one static method whose body is empty, so calling it has no effect.
 */
package com.hjq.demo.ui.dialog;

import com.hjq.base.BaseDialog;

public final class ActionDialogHelper {

    public static void onCancel(ActionDialog.OnListener listener, BaseDialog dialog) {
    }

}
