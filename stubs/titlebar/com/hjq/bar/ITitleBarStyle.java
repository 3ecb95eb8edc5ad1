package com.hjq.bar;

/**
 * Stand-in for getActivity's TitleBar style (not served by any registry): the look of the bars,
 * handed to TitleBar.setDefaultStyle; the stand-in draws one plain look.
 */
public interface ITitleBarStyle {
}
