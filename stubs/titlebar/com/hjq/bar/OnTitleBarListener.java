package com.hjq.bar;

import android.view.View;

/**
 * Stand-in for getActivity's TitleBar listener (not served by any registry).
 */
public interface OnTitleBarListener {

    default void onLeftClick(View view) {}

    default void onTitleClick(View view) {}

    default void onRightClick(View view) {}
}
