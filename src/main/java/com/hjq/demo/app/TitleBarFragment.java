/*
 * Fragment base that finds the title bar in its new view and hides it with GONE, so it takes no
 * space, when isTitleBarHidden returns true. Subclasses override that method, which returns false
 * by default.
 */
package com.hjq.demo.app;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.bar.TitleBar;

/**
 *    desc   : 带标题栏的 Fragment：标题栏可按需隐藏
 */
public abstract class TitleBarFragment<A extends AppActivity> extends AppFragment<A> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TitleBar titleBar = AppActivity.findTitleBar(view);
        if (titleBar != null && isTitleBarHidden()) {
            titleBar.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 标题栏是否隐藏
     */
    public boolean isTitleBarHidden() {
        return false;
    }
}
