/*
 * Shows the about screen from its layout alone; no views are bound and no data is loaded.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

/**
 *    desc   : 关于界面
 */
public final class AboutActivity extends AppActivity {

    @Override
    public int getLayoutId() {
        return R.layout.about_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
    }
}
