/*
 * Builds on KtBaseActivity by finding the first TitleBar in the content view, sending its left
 * click to back navigation and setting up the immersive status bar around it. It also acts as the
 * default HTTP callback: each request start shows a shared, non-cancelable loading dialog and each
 * request end hides it. A counter keeps the dialog up until the last of several overlapping
 * requests finishes. Failures show the exception message as a toast, and the dialog is dismissed
 * in onDestroy.
 */
package com.hjq.demo.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.action.ToastAction;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 *    desc   : 业务 Activity 基类：标题栏、沉浸式状态栏、加载对话框、吐司、请求回调
 */
public abstract class AppActivity extends KtBaseActivity
        implements ToastAction, OnTitleBarListener, OnHttpListener<Object> {

    private TitleBar titleBar;

    private BaseDialog.Builder<?> loadingDialog;
    /** 正在进行的加载数，全部结束才隐藏加载对话框 */
    private int dialogCount;

    @Override
    public void initLayout() {
        super.initLayout();
        TitleBar bar = getTitleBar();
        if (bar != null) {
            // The listener is set before the status bar setup; ImmersionBar.setTitleBar then
            // shifts the bar so it sits below the status bar.
            bar.setOnTitleBarListener(this);
        }
        // Applies the config returned by createStatusBarConfig; subclasses override that method to
        // change the status bar.
        createStatusBarConfig().init();
        if (bar != null) {
            ImmersionBar.setTitleBar(this, bar);
        }
    }

    /**
     * 状态栏配置（子类在此基础上修改）
     */
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        return ImmersionBar.with(this)
                .statusBarDarkFont(true);
    }

    /**
     * 布局中的标题栏
     */
    @Nullable
    public TitleBar getTitleBar() {
        if (titleBar == null) {
            // The result is cached once found; a null result means the view tree is searched again
            // on the next call.
            titleBar = findTitleBar(getContentView());
        }
        return titleBar;
    }

    /**
     * 在视图树中找出第一个标题栏
     */
    static TitleBar findTitleBar(View view) {
        // Searches depth-first through children in index order, so the first TitleBar in layout
        // order wins; returns null when there is none.
        if (view instanceof TitleBar) {
            return (TitleBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TitleBar bar = findTitleBar(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (getTitleBar() != null) {
            getTitleBar().setTitle(title);
        }
    }

    public void setLeftIcon(Drawable drawable) {
        if (getTitleBar() != null) {
            getTitleBar().setLeftIcon(drawable);
        }
    }

    /**
     * 标题栏左边的返回
     */
    @Override
    public void onLeftClick(View view) {
        onBackPressed();
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public boolean isShowDialog() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

    /**
     * 显示加载对话框
     */
    public void showDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Counted even when the dialog is already showing, so each showDialog needs a matching
        // hideDialog. Example: two requests start (count 2), the first ends (count 1, dialog
        // stays), the second ends (count 0, dialog dismissed).
        dialogCount++;
        if (loadingDialog == null) {
            // Built once and reused. It is non-cancelable so the user cannot close it while
            // requests are running.
            loadingDialog = new BaseDialog.Builder<>(this)
                    .setContentView(R.layout.loading_dialog)
                    .setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 隐藏加载对话框
     */
    public void hideDialog() {
        // The count never drops below zero, even when hideDialog is called more often than
        // showDialog.
        if (dialogCount > 0) {
            dialogCount--;
        }
        if (dialogCount == 0 && isShowDialog()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart(Call call) {
        showDialog();
    }

    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {
        toast(e.getMessage());
    }

    @Override
    public void onEnd(Call call) {
        hideDialog();
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog whatever the count is, so it does not outlive the activity.
        if (isShowDialog()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
