/*
 * Binds a WeChat account to a phone number: after an 11-character phone check the login button
 * starts WeChat authorization through ShareHelper, and onAuthSuccess hands the returned
 * credentials to loginWithWechat. If the server answers with type 2, bindAccount runs
 * registerBinding, which posts MyRegisterApi with the phone, SMS code and returned UserOauthId;
 * any other type is reported as already bound. A successful register stores the same login data as
 * BindingLoginActivity and finishes through its syncWelfare. Codes are requested through the
 * countdown view exactly as on the phone screen.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.hjq.demo.R;
import com.hjq.demo.aop.LoginRequired;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.MyRegisterApi;
import com.hjq.demo.http.api.WxloginApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.other.KeyboardHelper;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.umeng.SharePlatform;
import com.hjq.umeng.ShareHelper;
import com.hjq.umeng.UmengLogin;
import com.hjq.widget.view.CountdownView;
import com.tencent.mmkv.MMKV;

import okhttp3.Call;

/**
 *    desc   : 登录界面
 */
public final class BindingWxActivity extends AppActivity
        implements
        UmengLogin.OnLoginListener, KeyboardHelper.KeyboardListener {

    /**
     * Extra keys written by start; initData reads the phone one back into the phone field.
     */
    private static final String PHONE_EXTRA = "phone";
    private static final String PASSWORD_EXTRA = "password";

    private ViewGroup loginBody;
    private EditText phoneEdit, codeEdit;
    private View forgetView;
    private Button loginButton;
    private CountdownView countdownView;

    private final float scaleFactor = 0.8f;
    private final int animDuration = 300;
    private boolean codeSending = false;

    public interface WxLoginListener {
        void onResult(boolean success);
    }

    /**
     * Static, so a listener set through setWxLoginListener is shared by all instances.
     */
    private static WxLoginListener loginListener;

    @Override
    public int getLayoutId() {
        return R.layout.binding_wx_activity;
    }

    @Override
    public void initView() {
        codeEdit = (EditText)findViewById(R.id.et_register_code);
        loginBody = (ViewGroup) findViewById(R.id.ll_login_body);
        countdownView = (CountdownView) findViewById(R.id.cv_register_countdown);
        phoneEdit = (EditText) findViewById(R.id.et_login_phone);
        forgetView = findViewById(R.id.tv_login_forget);
        loginButton = (Button) findViewById(R.id.btn_login_commit);
        // All three clickables go to onClick, which tells them apart by reference.
        setOnClickListener(forgetView, loginButton,countdownView);
    }

    /**
     * The keyboard listener is attached 500 ms after initData runs, not at once; the phone extra
     * fills the phone field.
     */
    @Override
    public void initData() {


        postDelayed(() -> {
            attachKeyboardListener();
        }, 500);

        // 设置手机号码
        phoneEdit.setText(getString(PHONE_EXTRA));
    }

    @SingleClick
    @Override
    public void onClick(View view) {

        if (view == forgetView) {
            startActivity(PasswordForgetActivity.class);
        } else if (view == loginButton) {

            // Only the phone length is checked before WeChat authorization starts; the code field
            // is read later, when the register request is built.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            // This activity is the listener, so the outcome arrives in onAuthSuccess or
            // onAuthError.
            ShareHelper.login(this, SharePlatform.WECHAT, this);

        }
        else if (view == countdownView) {

            // Same 11-character check before requesting a code for the "changemobile" event.
            if (phoneEdit.getText().toString().length() != 11) {
                phoneEdit.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            // 获取验证码
            EasyHttp.post(this)
                    .api(new GetCodeApi()
                            .setMobile(phoneEdit.getText().toString())
                            .setEvent("changemobile"))
                    .request(new HttpCallback<HttpData<Void>>(this) {
                        @Override
                        public void onSucceed(HttpData<Void> result) {
                            toast(R.string.common_code_send_hint);
                            getCountdownView(BindingWxActivity.this).start();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // The countdown also starts on failure, the same as after a sent code.
                            getCountdownView(BindingWxActivity.this).start();
                        }

                    });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to ShareHelper after the base handling.
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    private void attachKeyboardListener() {

        KeyboardHelper.with(this).setListener(this);
    }

    /**
     * Static accessor the code-request callbacks use to reach this instance's countdown view.
     */
    public static CountdownView getCountdownView(BindingWxActivity activity){
        return activity.countdownView;
    }

    /**
     * Phone and code are read from the fields when this runs, after the WeChat round trip, so they
     * are the values on screen then, not those checked at the tap.
     */
    private void registerBinding( String user_oauth_id){
        // 登录
        MyRegisterApi myRegisterApi = new MyRegisterApi()
                .setMobile(phoneEdit.getText().toString())
                .setCode(codeEdit.getText().toString())
                .setSpm("App")
                .setUserOauthId(user_oauth_id);
        EasyHttp.post(this)
                .api(myRegisterApi)
                .request(new HttpCallback<HttpData<MyRegisterApi.Bean>>(this) {
                    // Empty onStart and onEnd skip the base callback's start and end handling,
                    // since super is not called.
                    @Override
                    public void onStart(Call call) {
                    }
                    @Override
                    public void onEnd(Call call) {
                    }
                    @Override
                    public void onSucceed(HttpData<MyRegisterApi.Bean> result) {
                        // Same post-login storage and welfare sync as the phone login screen.
                        SpUtils.put(BindingWxActivity.this,"isLogin",1);
                        // The header is set on the shared EasyHttp config before syncWelfare runs,
                        // so the welfare request is sent with the new token.
                        com.hjq.http.EasyConfig.getInstance().addHeader("token", result.getData().getToken());
                        SpUtils.put(getContext(),"nymaite_token",result.getData().getToken());
                        String newUserHb = result.getData().getHbData().getNewUserHb();
                        int newUserstatus = result.getData().getHbData().getNewUserStatus();
                        int newUsernuns = result.getData().getHbData().getNewUserNums();
                        SpUtils.put(getContext(),"newuserhb",newUserHb);
                        MMKV.defaultMMKV().encode("nymaite_userid",result.getData().getUserId());
                        SpUtils.put(getContext(),"newuserstatus",newUserstatus);
                        SpUtils.put(getContext(),"newusernums",newUsernuns);


                        // The DJX login is not awaited; an error is only printed to the log.
                        DJXSdk.service().login(result.getData().getCsjData().getToken(), new IDJXService.IDJXCallback<DJXUser>() {
                            @Override
                            public void onSuccess(DJXUser djxUser, @Nullable DJXOthers djxOthers) {

                            }

                            @Override
                            public void onError(@NonNull DJXError djxError) {
                                com.hjq.http.EasyLog.print(djxError.msg);
                            }
                        });

                        // The sync closes all open activities, this one included, and opens the
                        // home page on HomeFragment.
                        BindingLoginActivity.syncWelfare(BindingWxActivity.this);
                    }
                    @Override
                    public void onFail(Exception e) {
                        // Failure is left to the base callback; nothing is stored and the screen
                        // stays open.
                        super.onFail(e);
                    }
                });

    }

    /**
     * 平台授权成功回调
     */
    @Override
    public void onAuthSuccess(SharePlatform platform, UmengLogin.LoginData data) {
        // Authorization can finish after the screen has closed; the result is then dropped and no
        // request is made.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loginWithWechat(data.getOpenId(), data.getAccessToken(), data.getExpiresIn(), data.getUnionId());
    }

    /**
     * 平台授权失败回调
     */
    @Override
    public void onAuthError(SharePlatform platform, Throwable t) {
        // If the throwable has no message, string concatenation appends "null" to the prompt.
        toast("第三方登录出错：" + t.getMessage());
    }

    /**
     * onAuthStart and onAuthEnd just run the interface's default handling.
     */
    @Override
    public void onAuthStart(SharePlatform platform) {
        UmengLogin.OnLoginListener.super.onAuthStart(platform);
    }

    @Override
    public void onAuthEnd(SharePlatform platform) {
        UmengLogin.OnLoginListener.super.onAuthEnd(platform);
    }

    @Override
    public void onRightClick(View view) {}

    // 通过微信授权登录
    private void loginWithWechat(String openid,String access_token,String expires_in,String unionid){
        // The request uses event "login" and a fixed expires-in of "7200".
        WxloginApi wxloginApi = new WxloginApi()
                .setEvent("login")
                .setAccessToken(access_token)
                .setExpiresIn("7200")
                .setOpenid(openid)
                .setUnionid(unionid);
        EasyHttp.post(this)
                .api(wxloginApi)
                .request(new HttpCallback<HttpData<WxloginApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<WxloginApi.Bean> result) {

                        // Type 2 is the only case that goes on to binding, with the returned
                        // UserOauthId; any other type only shows the already-bound toast.
                        if (result.getData().getType() == 2){
                            // 绑定账号
                            bindAccount(BindingWxActivity.this,result.getData().getUserOauthId());
                        }else{
                            toast("当前账号已绑定");
                        }
                    }
                    @Override
                    public void onFail(Exception e) {
                        // Failure goes to the base callback; no binding is attempted.
                        super.onFail(e);
                    }
                });
    }
    /**
     * 设置登录结果监听器
     */
    public static void setWxLoginListener(WxLoginListener listener) {
        // Overwrites any listener set before.
        BindingWxActivity.loginListener = listener;
    }

    /**
     * 启动登录页（支持传递手机号和密码）
     */
    @LoginRequired
    public static void start(Context context, String phone, String password) {
        Intent intent = new Intent(context, BindingWxActivity.class);
        intent.putExtra(PHONE_EXTRA, phone);
        intent.putExtra(PASSWORD_EXTRA, password);
        // A non-Activity context, such as an Application, needs FLAG_ACTIVITY_NEW_TASK to start
        // the screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Keyboard callbacks required by KeyboardListener; both are empty here.
     */
    @Override
    public void onKeyboardClosed() {
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
    }

    /**
     * Static entry to the private registerBinding; loginWithWechat calls it with this screen.
     */
    public static void bindAccount(BindingWxActivity loginActivity, String userOauthId) {
        loginActivity.registerBinding(userOauthId);
    }
}
