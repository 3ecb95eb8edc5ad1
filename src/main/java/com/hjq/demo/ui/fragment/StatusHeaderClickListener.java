/*
 * A click handler for StatusFragment's list header that only shows a toast saying the header was
 * clicked.
 */
package com.hjq.demo.ui.fragment;

import android.view.View;

public final class StatusHeaderClickListener implements View.OnClickListener {
    public final StatusFragment fragment;

    public StatusHeaderClickListener(StatusFragment statusFragment) {
        this.fragment = statusFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toast("点击了头部");
    }
}
