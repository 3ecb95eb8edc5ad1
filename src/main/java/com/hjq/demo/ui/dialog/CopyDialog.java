/*
 * Builds a dialog from the copy layout that slides in from the bottom and sits at the bottom of
 * the screen. It adds no click handling of its own.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;

public final class CopyDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.copy_dialog);
            setAnimStyle(AnimAction.ANIM_BOTTOM);
            setGravity(Gravity.BOTTOM);
        }
    }
}
