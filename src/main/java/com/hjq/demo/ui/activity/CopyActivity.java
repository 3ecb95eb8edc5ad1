/*
 * Screen whose layout is welfare_top_layout; its view and data setup hooks are empty.
 */
package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

public final class CopyActivity extends AppActivity {
    @Override
    public int getLayoutId() {
        return R.layout.welfare_top_layout;
    }

    @Override
    public void initView() {


    }

    @Override
    public void initData() {

    }
}
