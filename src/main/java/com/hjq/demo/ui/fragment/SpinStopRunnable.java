/*
 * Stops the spinning prize panel on the won prize. It looks up the prize id's index in the
 * turntable list and passes that index to tryToStop.
 */
package com.hjq.demo.ui.fragment;

public class SpinStopRunnable implements Runnable {
    public final TurntableCallback callback;
    public final int prizeId;

    public SpinStopRunnable(final TurntableCallback callback, final int prizeId) {
        this.callback = callback;
        this.prizeId = prizeId;
    }

    @Override
    public void run() {
        int i = 0;
        // A linear scan that stops at the first match. If no entry has the id, this runnable does
        // nothing and the panel is not told to stop.
        while (i < callback.turntableList.size()) {
            if (callback.turntableList.get(i).getId() == this.prizeId) {
                // The panel's cells hold the prizes in list order
                callback.panelView.tryToStop(i);
                return;
            }
            i++;
        }
    }
}
