package com.hjq.demo.other;

import com.hjq.toast.config.IToastStyle;

/**
 *    desc   : Toast 全局样式（沿用吐司的默认样式）
 */
public final class AppToastStyle implements IToastStyle {
}
