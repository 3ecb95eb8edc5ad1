/*
 * Handles a tap on "play again" in the zero-prize dialog. It shows the fragment's loading dialog,
 * then asks the fragment to load a reward ad.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.ui.dialog.AgainDialog;

public class PrizeDialogClickListener implements AgainDialog.Builder.OnItemPlayClickListener {
    public final PrizeResultRunnable result;

    public PrizeDialogClickListener(final PrizeResultRunnable result) {
        this.result = result;
    }

    @Override
    public void onClick() {
        // The check keeps a second loading dialog from being shown on top of one already open.
        if (!this.result.callback.fragment.isShowDialog()) {
            this.result.callback.fragment.showDialog();
        }
        this.result.callback.fragment.loadRewardAd();
    }
}
