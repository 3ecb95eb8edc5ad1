package com.hjq.demo.ui.activity;

import com.hjq.demo.R;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 *    desc   : 获取验证码回调
 */
public class SendCodeCallback extends HttpCallback<HttpData<Void>> {

    /**
     * Kept to reach the activity's countdown view through the static accessor.
     */
    private final RegisterActivity activity;

    public SendCodeCallback(RegisterActivity activity, OnHttpListener callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<Void> data) {
        activity.toast(R.string.common_code_send_hint);
        RegisterActivity.getCountdownView(activity).start();
    }

    @Override
    public void onFail(Exception e) {
        // The base failure handling runs first. Success and failure both end by calling start() on
        // the countdown view.
        super.onFail(e);
        RegisterActivity.getCountdownView(activity).start();
    }
}
