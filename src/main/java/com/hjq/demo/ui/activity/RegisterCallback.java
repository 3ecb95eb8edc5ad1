/*
 * Drives RegisterActivity's commit button and result from the events of a register HTTP request.
 * onStart shows progress, and onSucceed leads through the success state to setting RESULT_OK and
 * finishing. onFail runs the base handling, then shows the error state after 1000 ms.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;

import com.hjq.demo.http.api.RegisterApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import okhttp3.Call;

/**
 *    desc   : 注册回调
 */
public class RegisterCallback extends HttpCallback<HttpData<RegisterApi.Bean>> {

    /**
     * Kept so the private views can be reached through RegisterActivity's static getters.
     */
    private final RegisterActivity activity;

    public RegisterCallback(RegisterActivity activity, OnHttpListener callback) {
        super(callback);
        this.activity = activity;
    }

    private void resetCommitButton(){
        RegisterActivity.getCommitButton(activity).showError(3000);
    }

    private void finishWithResult(){
        // These literal keys must match RegisterActivity's PHONE_KEY and PASSWORD_KEY, which start
        // uses to read the result.
        activity.setResult(RegisterActivity.RESULT_OK, new Intent()
                .putExtra("phone", RegisterActivity.getPhoneEdit(activity).getText().toString())
                .putExtra("password", RegisterActivity.getPasswordEdit(activity).getText().toString()));
        activity.finish();
    }

    private void commitSuccess(){
        RegisterActivity.getCommitButton(activity).showSucceed();
        // 延迟退出
        activity.postDelayed(this::finishWithResult, 1000);
    }

    /**
     * On success: 1000 ms until commitSuccess, then another 1000 ms until finishWithResult, so
     * 2000 ms after the response.
     */
    @Override
    public void onSucceed(HttpData<RegisterApi.Bean> data) {
        // 注册成功
        activity.postDelayed(this::commitSuccess, 1000);
    }

    @Override
    public void onFail(Exception e) {
        super.onFail(e);
        // 延迟重置按钮状态
        activity.postDelayed(this::resetCommitButton, 1000);
    }

    @Override
    public void onStart(Call call) {
        RegisterActivity.getCommitButton(activity).showProgress();
    }

    /**
     * Left empty, so the end of the request changes no view state.
     */
    @Override
    public void onEnd(Call call) {

    }
}
