/*
 * Builds a dialog with the tap_dialog layout through BaseDialog.Builder; the constructor's string
 * list is neither stored nor shown.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;

import java.util.List;

public final class TapDialog {
    public static final class TapDialogBuilder extends BaseDialog.Builder<TapDialog.TapDialogBuilder> {

        public TapDialogBuilder(Context context, List<String> list) {
            super(context);
            setContentView(R.layout.tap_dialog);


        }

    }
}
