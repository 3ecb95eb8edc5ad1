/*
 * Hosts a BrowserView and lets other code reload it through the static reload(fragment).
 * BrowserRetryCallback is an inner class whose field holds the enclosing fragment, so a callback
 * made from this fragment can reach it and reload it.
 */
package com.hjq.demo.ui.fragment;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppFragment;
import com.hjq.demo.widget.BrowserView;

/**
 *    desc   : 浏览器 Fragment：出错后重试（BrowserRetryListener）重新加载网页
 */
public final class BrowserFragment extends AppFragment<AppActivity> {

    private BrowserView browserView;

    public static void reload(BrowserFragment fragment) {
        // Works only after initView has assigned browserView.
        fragment.browserView.reload();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser_fragment;
    }

    @Override
    protected void initView() {
        browserView = findViewById(R.id.wv_browser_view);
    }

    @Override
    protected void initData() {
    }

    /**
     * 重试回调：带着它所在的 Fragment
     */
    public final class BrowserRetryCallback {

        public final BrowserFragment fragment = BrowserFragment.this;
    }
}
