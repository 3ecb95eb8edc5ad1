/*
 * Base fragment that leaves the loading dialog to the attached activity: the dialog methods
 * forward to it, and do nothing or report false while the fragment is detached. As an HTTP
 * listener it shows the dialog when a request starts and hides it when the request ends. On
 * failure it toasts the exception message.
 */
package com.hjq.demo.app;

import com.hjq.base.BaseFragment;
import com.hjq.demo.action.ToastAction;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 *    desc   : 业务 Fragment 基类：加载对话框交给所在的 Activity
 */
public abstract class AppFragment<A extends AppActivity> extends BaseFragment<A>
        implements ToastAction, OnHttpListener<Object> {

    public boolean isShowDialog() {
        A activity = getAttachActivity();
        return activity != null && activity.isShowDialog();
    }

    public void showDialog() {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.showDialog();
        }
    }

    public void hideDialog() {
        A activity = getAttachActivity();
        if (activity != null) {
            activity.hideDialog();
        }
    }

    /**
     * This is the HTTP start callback, which takes the request's Call, and not the fragment
     * lifecycle onStart().
     */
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
}
