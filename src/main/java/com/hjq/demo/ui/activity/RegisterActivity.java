/*
 * Collects a phone number, SMS code, password and password confirmation, and hands the phone and
 * password back to whoever opened it. start launches the screen with prefilled values and routes
 * the returned result to a RegisterResultListener. initView binds the views, and initData then
 * fills the form. On commit, onClick validates the form, shows progress and later sets RESULT_OK
 * with both values and finishes. The static getters pass the private views to callback classes
 * that drive the same button and countdown.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.app.KtBaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.manager.FormValidator;
import com.hjq.widget.view.CountdownView;
import com.hjq.widget.view.SubmitButton;

/**
 *    desc   : 注册界面
 */
public final class RegisterActivity extends AppActivity
        implements TextView.OnEditorActionListener {

    /**
     * These keys serve both the incoming extras read in initData and the result extras read in
     * start; RegisterCallback writes its result with the same literal strings.
     */
    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    private EditText phoneEdit;
    private CountdownView countdownView;
    private EditText codeEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private SubmitButton commitButton;

    /**
     * 注册监听
     */
    public interface RegisterResultListener {

        /**
         * Gets the phone and password from the result Intent, and only for RESULT_OK.
         */
        void onResult(String phone, String password);

        /**
         * Called for any other result code, but only when the result carried an Intent.
         */
        void onCancel();
    }

    /**
     * Gives RegisterCallback and SendCodeCallback access to the private views, which stay null
     * until initView has run.
     */
    public static CountdownView getCountdownView(RegisterActivity activity) {
        return activity.countdownView;
    }

    public static SubmitButton getCommitButton(RegisterActivity activity) {
        return activity.commitButton;
    }

    public static EditText getPasswordEdit(RegisterActivity activity) {
        return activity.passwordEdit;
    }

    public static EditText getPhoneEdit(RegisterActivity activity) {
        return activity.phoneEdit;
    }

    public static void start(KtBaseActivity activity, String phone, String password, RegisterResultListener listener) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        intent.putExtra(PASSWORD_KEY, password);
        // A null listener or a null data Intent returns here, so a result without data, even a
        // cancel, reaches neither onResult nor onCancel.
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null || data == null) {
                return;
            }

            if (resultCode == RESULT_OK) {
                listener.onResult(data.getStringExtra(PHONE_KEY), data.getStringExtra(PASSWORD_KEY));
            } else {
                listener.onCancel();
            }
        });
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        return super.createStatusBarConfig()
                .navigationBarColor(R.color.white)
                .keyboardEnable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.register_activity;
    }

    @Override
    public void initView() {
        // The fields must be set before setOnClickListener and FormValidator receive them below.
        phoneEdit = (EditText) findViewById(R.id.et_register_phone);
        countdownView = (CountdownView) findViewById(R.id.cv_register_countdown);
        codeEdit = (EditText) findViewById(R.id.et_register_code);
        passwordEdit = (EditText) findViewById(R.id.et_register_password1);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_register_password2);
        commitButton = (SubmitButton) findViewById(R.id.btn_register_commit);
        setOnClickListener(countdownView, commitButton);
        // Only the confirm field's Done action can trigger a commit; see onEditorAction.
        confirmPasswordEdit.setOnEditorActionListener(this);

        ImmersionBar.setTitleBar(this, findViewById(R.id.tv_register_title));

        FormValidator.with(this)
                .addView(phoneEdit)
                .addView(codeEdit)
                .addView(passwordEdit)
                .addView(confirmPasswordEdit)
                .setButton(commitButton)
                .build();
    }

    @Override
    public void initData() {
        // Looks up values under the keys start used, and the confirm field gets the same password,
        // so both fields match at the start.
        phoneEdit.setText(getString(PHONE_KEY));
        passwordEdit.setText(getString(PASSWORD_KEY));
        confirmPasswordEdit.setText(getString(PASSWORD_KEY));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == countdownView) {
            // The phone must be exactly 11 characters; a 10-character entry shakes the field and
            // returns before the countdown starts.
            if (phoneEdit.getText().toString().length() != 11) {
                // 播放烦人的摇一摇动画
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // 提示信息
                toast(R.string.common_phone_input_error);
                return;
            }
            toast(R.string.common_code_send_hint);
            countdownView.start();

        } else if (view == commitButton) {

            // Checks run phone, then code, then password match, and the first failure returns.
            // Each failure also holds the button in its error state for 3000 ms.
            if (phoneEdit.getText().toString().length() != 11) {
                // 播放烦人的摇一摇动画
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // 重置按钮的动画
                commitButton.showError(3000);
                // 提示信息
                toast(R.string.common_phone_input_error);
                return;
            }

            // The required code length comes from the sms_code_length integer resource.
            if (codeEdit.getText().toString().length() != getResources().getInteger(R.integer.sms_code_length)) {
                // 播放烦人的摇一摇动画
                codeEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // 重置按钮的动画
                commitButton.showError(3000);
                // 提示信息
                toast(R.string.common_code_error_hint);
                return;
            }

            // Only equality is checked, so two empty passwords pass.
            if (!passwordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
                // 播放烦人的摇一摇动画
                passwordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                confirmPasswordEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                // 重置按钮的动画
                commitButton.showError(3000);
                // 提示信息
                toast(R.string.common_password_input_unlike);
                return;
            }

            // 关闭软键盘
            hideKeyboard(getCurrentFocus());

            // 模拟注册
            commitButton.showProgress();
            // Timeline: progress now, success at 2000 ms, result and finish at 3000 ms. The result
            // reads the field text as it is at that moment.
            postDelayed(() -> {
                // 注册成功
                commitButton.showSucceed();

                // 延迟退出
                postDelayed(() -> {
                    setResult(RESULT_OK, new Intent()
                            .putExtra(PHONE_KEY, phoneEdit.getText().toString())
                            .putExtra(PASSWORD_KEY, passwordEdit.getText().toString()));
                    finish();
                }, 1000);

            }, 2000);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done commits only while the button is enabled; returning false leaves the action to the
        // editor's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE && commitButton.isEnabled()) {
            // 触发按钮的点击事件
            onClick(commitButton);
            return true;
        }
        return false;
    }
}
