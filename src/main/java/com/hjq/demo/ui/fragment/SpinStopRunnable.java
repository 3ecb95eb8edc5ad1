package com.hjq.demo.ui.fragment;

import com.hjq.demo.http.api.GetturntableApi;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;

/**
 * Runs after the spin delay and stops the panel on the prize whose id matches prizeId.
 */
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
        while (i < callback.turntableList.size()) {
            if (((GetturntableApi.Bean) callback.turntableList.get(i)).getId() == this.prizeId) {
                // The panel index is one less than the list index, and index 0 wraps to the last
                // slot. With 8 prizes, list index 0 stops at 7 and index 3 stops at 2.
                if (i == 0) {
                    callback.panelView.tryToStop(callback.turntableList.size() - 1);
                } else {
                    LuckyMonkeyPanelView view = callback.panelView;
                    view.tryToStop(i - 1);
                }
                // If no id matches, the panel is never told where to stop.
                return;
            }
            i++;
        }
    }
}
