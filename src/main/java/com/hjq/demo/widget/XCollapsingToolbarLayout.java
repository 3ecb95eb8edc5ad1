/*
 * FrameLayout subclass that adds nothing beyond the two-argument constructor used for inflation
 * from XML.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 *    desc   : 可折叠标题栏的容器
 */
public final class XCollapsingToolbarLayout extends FrameLayout {

    public XCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
