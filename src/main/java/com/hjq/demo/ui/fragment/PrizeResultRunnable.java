/*
 * Runs once the spin delay has passed. It closes the turntable dialog and then shows the result:
 * an AgainDialog for a zero prize, or otherwise a NumDialog with the amount.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.ui.dialog.AgainDialog;
import com.hjq.demo.ui.dialog.NumDialog;

public class PrizeResultRunnable implements Runnable {

    public final String money;
    public final TurntableCallback callback;

    public PrizeResultRunnable(final TurntableCallback callback, final String money) {
        this.callback = callback;
        this.money = money;
    }

    @Override
    public void run() {
        this.callback.builder.dismiss();
        // The money string is compared as a number, so "0" and "0.00" both take the play-again
        // path. A non-numeric string throws NumberFormatException.
        if (Double.parseDouble(this.money) == 0.0) {
            new AgainDialog.Builder(this.callback.fragment.getAttachActivity()).setPlayClickListener(new PrizeDialogClickListener(this)).show();
        } else {
            new NumDialog.Builder<>(this.callback.fragment.getActivity(), this.money).show();
        }
    }
}
