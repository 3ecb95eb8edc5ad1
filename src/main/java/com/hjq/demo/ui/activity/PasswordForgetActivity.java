/*
 * Resets a password by phone number. The countdown view asks for a verification code, and the
 * commit button sends the phone number, the code and the new password. Both clicks go through
 * onClick, which first checks the phone field and returns early (shaking the field and showing a
 * toast) unless it holds exactly 11 characters, so neither request goes out for a wrong-length
 * number. The countdown starts only after the code request succeeds. The screen finishes only
 * after the reset succeeds, showing the server's message.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.PasswordApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.widget.view.CountdownView;

/**
 *    desc   : 忘记密码：手机验证码重设密码
 */
public final class PasswordForgetActivity extends AppActivity {

    private EditText phoneView;
    private CountdownView countdownView;
    private EditText codeView;
    private EditText passwordView;
    private View commitView;

    @Override
    public int getLayoutId() {
        return R.layout.password_forget_activity;
    }

    @Override
    public void initView() {
        phoneView = findViewById(R.id.et_password_forget_phone);
        countdownView = findViewById(R.id.cv_password_forget_countdown);
        codeView = findViewById(R.id.et_password_forget_code);
        passwordView = findViewById(R.id.et_password_forget_password);
        commitView = findViewById(R.id.btn_password_forget_commit);
        // Only these two views are routed to onClick.
        setOnClickListener(countdownView, commitView);
    }

    @Override
    public void initData() {
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        String phone = phoneView.getText().toString();
        // This checks length only: "12345678901" passes and a 10-character entry fails. The
        // characters themselves are not checked here.
        if (phone.length() != 11) {
            phoneView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
            toast(R.string.common_phone_input_error);
            return;
        }
        if (view == countdownView) {
            EasyHttp.post(this)
                    .api(new GetCodeApi().setMobile(phone).setEvent("resetpwd"))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast(R.string.common_code_send_hint);
                            // Started only inside onSucceed, so a failed code request does not
                            // start the countdown.
                            countdownView.start();
                        }
                    });
        } else if (view == commitView) {
            // Hides the keyboard of whichever view has focus before the reset request is sent.
            hideKeyboard(getCurrentFocus());
            EasyHttp.post(this)
                    .api(new PasswordApi().setPhone(phone)
                            .setCode(codeView.getText().toString())
                            .setPassword(passwordView.getText().toString()))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            // The toast shows the server's own message rather than a fixed string.
                            toast(data.getMessage());
                            finish();
                        }
                    });
        }
    }
}
