/*
 * WebView with JavaScript enabled that follows a LifecycleOwner. After setLifecycleOwner, the
 * owner's resume and pause are forwarded to WebView.onResume and onPause; on destroy the view
 * unregisters, stops loading and destroys itself. setBrowserViewClient and setBrowserChromeClient
 * only restrict the client types to the nested subclasses.
 */
package com.hjq.demo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 *    desc   : 浏览器控件：跟随界面生命周期暂停、恢复和销毁
 */
public final class BrowserView extends WebView implements DefaultLifecycleObserver {

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // Must be called for the lifecycle forwarding to happen; nothing else in this class
        // registers the observer.
        owner.getLifecycle().addObserver(this);
    }

    public void setBrowserViewClient(ViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(ChromeClient client) {
        setWebChromeClient(client);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregister before destroy, so no further lifecycle callbacks reach a destroyed WebView.
        owner.getLifecycle().removeObserver(this);
        stopLoading();
        destroy();
    }

    /**
     * 页面加载回调
     */
    public static class ViewClient extends WebViewClient {
    }

    /**
     * 页面标题、图标、进度回调
     */
    public static class ChromeClient extends WebChromeClient {

        public ChromeClient(@NonNull BrowserView view) {
        }
    }
}
