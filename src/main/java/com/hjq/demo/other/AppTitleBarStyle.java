package com.hjq.demo.other;

import com.hjq.bar.ITitleBarStyle;

/**
 *    desc   : 标题栏全局样式（沿用标题栏的默认样式）
 */
public final class AppTitleBarStyle implements ITitleBarStyle {
}
