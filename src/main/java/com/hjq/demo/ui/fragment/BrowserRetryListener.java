/*
 * Lets a status layout's retry action reload the browser page by passing the fragment held in the
 * callback to BrowserFragment.reload.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.widget.StatusLayout;

public final class BrowserRetryListener implements StatusLayout.OnRetryListener {
    public final BrowserFragment.BrowserRetryCallback callback;

    public BrowserRetryListener(BrowserFragment.BrowserRetryCallback browserFragment) {
        this.callback = browserFragment;
    }

    @Override // StatusLayout.OnRetryListener
    public final void onRetry(StatusLayout statusLayout) {
        // The fragment is reached through the callback when retry is pressed, not stored here.
        BrowserFragment.reload(this.callback.fragment);
    }
}
