/*
 * Demo fragment that only supplies the demo_fragment layout; initView and initData do nothing, so
 * the page shows that layout as it is.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;

/**
 *    desc   : 示例 Fragment：头部、尾部的点击交给 StatusHeaderClickListener、StatusFooterClickListener
 */
public final class StatusFragment extends AppFragment<AppActivity> {

    @Override
    protected int getLayoutId() {
        return R.layout.demo_fragment;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
