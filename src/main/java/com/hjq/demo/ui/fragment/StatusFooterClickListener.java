/*
 * A click handler for StatusFragment's list footer that only shows a toast saying the footer was
 * clicked.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

public final class StatusFooterClickListener implements View.OnClickListener {
    public final StatusFragment fragment;

    public StatusFooterClickListener(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The toast is raised through the fragment this listener holds.
        this.fragment.toast("点击了尾部");
    }
}
