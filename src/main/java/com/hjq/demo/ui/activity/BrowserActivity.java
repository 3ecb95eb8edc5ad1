/*
 * Shows one web page in a BrowserView, with a progress bar, pull-to-refresh and a status layout
 * for loading and error states. start passes the url in the Intent under URL_KEY, and initData
 * loads it after installing the two client classes. BrowserWebClient toggles the progress bar,
 * ends the refresh and switches the status layout to content or error, while BrowserChromeClient
 * feeds progress, title and left icon. Pull-to-refresh and the error view's retry both end in
 * reloadPage.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.hjq.demo.R;
import com.hjq.demo.action.StatusAction;
import com.hjq.demo.aop.AntiShakeMethod;
import com.hjq.demo.aop.LoginRequired;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.widget.BrowserView;
import com.hjq.demo.widget.StatusLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 *    desc   : 网页浏览器
 */
public final class BrowserActivity extends AppActivity implements StatusAction, OnRefreshListener {

    private static final String URL_KEY = "url";
    private StatusLayout statusLayout;
    private ProgressBar progressBar;
    private SmartRefreshLayout refreshLayout;
    private BrowserView browserView;
    /**
     * The inner client classes reach the progress bar, the refresh layout and reloadPage through
     * these helpers, passing BrowserActivity.this.
     */
    private static ProgressBar getProgressBar(BrowserActivity activity) {
        return activity.progressBar;
    }

    private static SmartRefreshLayout getRefreshLayout(BrowserActivity activity) {
        return activity.refreshLayout;
    }

    private static void reloadPageFrom(BrowserActivity activity) {
        activity.reloadPage();
    }

    @AntiShakeMethod
    private void reloadPage() {
        browserView.reload();
    }

    @AntiShakeMethod
    @LoginRequired
    public static void start(Context context, String url) {
        // A null or empty url starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(URL_KEY, url);
        // A Context that is not an Activity, such as the application context, has no task to join,
        // so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
    @Override
    public StatusLayout getStatusLayout() {
        return statusLayout;
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        reloadPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.browser_activity;
    }

    @Override
    public void initView() {
        statusLayout = findViewById(R.id.hl_browser_hint);
        progressBar = findViewById(R.id.pb_browser_progress);
        refreshLayout = findViewById(R.id.sl_browser_refresh);
        browserView = findViewById(R.id.wv_browser_view);
        browserView.setLifecycleOwner(this);
        // 设置下拉刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // 显示加载进度
        showLoading();

        // Clients are installed before loadUrl so the first page's start, progress and finish
        // events reach them; the loading view stays until onPageFinished calls showComplete or an
        // error shows the error view.
        browserView.setBrowserViewClient(new BrowserWebClient());
        browserView.setBrowserChromeClient(new BrowserChromeClient(browserView));
        // URL_KEY is the same key start uses to store the url.
        browserView.loadUrl(getString(URL_KEY));
    }
    //网页相关
    public class BrowserWebClient extends BrowserView.ViewClient {

        /**
         * 页面开始加载回调
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            getProgressBar(BrowserActivity.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The end of a page hides the bar, closes any pull-to-refresh in progress and swaps
            // the loading or error view for the content.
            getProgressBar(BrowserActivity.this).setVisibility(View.GONE);
            // 结束加载状态
            getRefreshLayout(BrowserActivity.this).finishRefresh();
            BrowserActivity.this.showComplete();
        }

        /**
         * 请求错误回调
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view is posted rather than shown inside the WebView callback itself.
            BrowserActivity.this.post(() -> showErrorState());
        }

        /**
         * 重新加载网页
         */
        private void retryLoad(StatusLayout layout) {
            reloadPageFrom(BrowserActivity.this);
        }

        private void showErrorState() {
            // The retry listener ignores the layout it receives and just reloads the current page.
            BrowserActivity.this.showError(layout -> retryLoad(layout));
        }

    }
    // 网页进度、标题和图标
    public class BrowserChromeClient extends BrowserView.ChromeClient {

        private BrowserChromeClient(@NonNull BrowserView view) {
            super(view);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            getProgressBar(BrowserActivity.this).setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // A null title or icon leaves the current title or left icon as it was.
            if (title == null) {
                return;
            }
            setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (icon == null) {
                return;
            }
            setLeftIcon(new BitmapDrawable(getResources(), icon));
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when none is left does the key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView.canGoBack()) {
            browserView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onLeftClick(View view) {
        // The title-bar left button closes the screen at once, without stepping back through the
        // WebView history.
        finish();
    }

}
