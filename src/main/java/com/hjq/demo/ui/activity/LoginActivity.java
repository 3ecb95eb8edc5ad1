/*
 * Login screen offering phone login with an SMS code and third-party login through ShareHelper. On
 * start it requests the app settings to learn the privacy-policy and user-agreement ids, asks for
 * privacy consent if none is stored, hides QQ when the client is missing and prefills the phone
 * and password from intent extras. Phone login is blocked until the stored "privacy" flag is true.
 * Both the phone and WeChat paths store the token and new-user data, log into the DJX SDK and then
 * call syncWelfareData. That method rebuilds the local gold tables before opening Home.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.aop.SingleClick;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.auivideolistcommon.bean.GetGoldBean;
import com.hjq.demo.auivideolistcommon.bean.TimeGoldBean;
import com.hjq.demo.http.api.AppInitApi;
import com.hjq.demo.http.api.GetCodeApi;
import com.hjq.demo.http.api.LoginApi;
import com.hjq.demo.http.api.NewUserHbApi;
import com.hjq.demo.http.api.RichTextApi;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.http.api.WxloginApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.other.KeyboardHelper;
import com.hjq.demo.ui.dialog.PrivacyDialog;
import com.hjq.demo.ui.fragment.HomeFragment;
import com.hjq.demo.utils.DateUtils;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.umeng.ShareHelper;
import com.hjq.umeng.SharePlatform;
import com.hjq.umeng.ThirdPartyLogin.ThirdPartyLoginListener;
import com.hjq.umeng.UmengLogin;
import com.hjq.widget.view.CountdownView;
import com.tencent.mmkv.MMKV;

import java.util.List;

import okhttp3.Call;

/**
 *    desc   : 登录界面
 */
public final class LoginActivity extends AppActivity
        implements ThirdPartyLoginListener, KeyboardHelper.KeyboardListener,
                   TextView.OnEditorActionListener {

    /**
     * Extra keys that start() writes into the launch intent; initData reads the same keys back to
     * prefill the inputs.
     */
    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";

    private EditText phoneInput;
    private TextView userAgreementText;
    private ShapeRelativeLayout loginButton;
    private EditText codeInput;
    private EditText inviteCodeInput;
    private ViewGroup loginBody;
    private CountdownView countdownView;
    private EditText passwordInput;
    private View forgetView;
    private Button commitButton;
    private View otherLoginLayout;
    private View wechatLoginView;
    private LinearLayout privacyLayout;
    private TextView privacyText;
    private View selectIcon;
    private View qqLoginView;

    /**
     * Static, so a listener set through setLoginListener stays set across instances of this
     * screen.
     */
    private static LoginListener loginListener;

    public interface LoginListener {

        void onLoginSuccess(boolean isNewUser);
    }

    private final float ALPHA_FACTOR = 0.8f;
    private final int ANIM_DURATION = 300;
    private boolean keyboardShown = false;


    /**
     * Both ids stay 0 until an app-settings response arrives, so the dialog links request id 0 if
     * tapped earlier.
     */
    private int userAgreementId; //用户协议
    private int privacyRichTextId; //隐私政策

    /**
     * Fetches the rich text for the given id and opens RichtextActivity with its title and content
     * as extras; on failure only the base callback's handling runs and no screen opens.
     */
    private void showRichText(int id) {
        EasyHttp.get(this)
                .api(new RichTextApi().setId(id))
                .request(new HttpCallback<HttpData<RichTextApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<RichTextApi.Bean> data) {
                        String content = data.getData().getContent();
                        String title = data.getData().getTitle();
                        Intent intent = new Intent(getActivity(), RichtextActivity.class);
                        intent.putExtra("title", title);
                        intent.putExtra("content", content);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);


                    }
                });
    }

    /**
     * Stores the privacy and agreement ids from the app-settings response. loadAppSettings sends
     * the same request and writes the same two fields, so whichever response arrives last decides
     * the values.
     */
    private void loadAppConfig() {
        EasyHttp.get(this)
                .api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {
                        privacyRichTextId = data.getData().getSystem().getPrivacyId();
                        userAgreementId = data.getData().getSystem().getAgreementId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * Replaces the local gold tables with the server's welfare data and then opens Home. Every row
     * is stamped with DateUtils.getUserStamp() at insert time. If both lists are empty, the tables
     * end up empty and Home still opens.
     */
    private void syncWelfareData() {
        EasyHttp.get(this)
                .api(new WelfareApi())
                .request(new HttpCallback<HttpData<WelfareApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<WelfareApi.Bean> data) {
                        // add data into database

                        AppApplication.instance.getDaoSession().getTimeGoldBeanDao().deleteAll();
                        // Both tables are cleared before inserting, so a repeated login replaces
                        // the rows instead of adding duplicates.
                        AppApplication.instance.getDaoSession().getGetGoldBeanDao().deleteAll();

                        WelfareApi.Bean.LongDataDTO datalist = data.getData().getLongData();



                        List<WelfareApi.Bean.LongDataDTO.LongListDTO> longListDTOS = datalist.getLongList();
                        List<WelfareApi.Bean.LongDataDTO.LongLogDTO> longLogDTOS = datalist.getLongLog();


                        // One TimeGoldBean per long-list entry, copying id, num, type and longX.
                        for (int i = 0; i < longListDTOS.size(); i++) {
                            TimeGoldBean bean = new TimeGoldBean();
                            bean.setTime(DateUtils.getUserStamp());
                            bean.setId(longListDTOS.get(i).getId());
                            bean.setNum(longListDTOS.get(i).getNum());
                            bean.setType(longListDTOS.get(i).getType());
                            bean.setLongX(longListDTOS.get(i).getLongX());

                            AppApplication.instance.getDaoSession().getTimeGoldBeanDao().insert(bean);
                        }

                        // One GetGoldBean per log entry; unlike the list rows it also keeps
                        // longId.
                        for (int i = 0; i < longLogDTOS.size(); i++) {
                            GetGoldBean bean = new GetGoldBean();
                            bean.setTime(DateUtils.getUserStamp());
                            bean.setNum(longLogDTOS.get(i).getNum());
                            bean.setType(longLogDTOS.get(i).getType());
                            bean.setId(longLogDTOS.get(i).getId());
                            bean.setLongX(longLogDTOS.get(i).getLongX());
                            bean.setLongId(longLogDTOS.get(i).getLongId());

                            AppApplication.instance.getDaoSession().getGetGoldBeanDao().insert(bean);
                        }

                        // Reached only after both loops finish, so Home never opens on partly
                        // written tables.
                        AppActivityManager.getInstance().finishOthers();
                        HomeActivity.startWithFragment(LoginActivity.this, HomeFragment.class);




                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // Empty onEnd and onStart bodies replace what HttpCallback would otherwise do
                    // when the request starts and ends.
                    @Override
                    public void onEnd(@NonNull Call call) {

                    }

                    @Override
                    public void onStart(@NonNull Call call) {

                    }
                });



    }

    private void loadAppSettings() {
        EasyHttp.get(this)
                .api(new AppInitApi())
                .request(new HttpCallback<HttpData<AppInitApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<AppInitApi.Bean> data) {
                        privacyRichTextId = data.getData().getSystem().getPrivacyId();
                        userAgreementId = data.getData().getSystem().getAgreementId();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }


    /**
     * Relies on initView having already bound the views, since qqLoginView and the inputs are used
     * here. The two settings requests are asynchronous and do not hold up the rest of this method.
     */
    @Override
    public void initData() {
        loadAppConfig();
        loadAppSettings();
        // The stored value comes back as Object and is cast to boolean; false is used when the key
        // was never written.
        boolean hasPrivacy = (boolean) SpUtils.get(LoginActivity.this, "privacy", false);
        if (!hasPrivacy) {
            showPrivacyDialog();
        }
        // Attaches the keyboard listener after 500 ms.
        postDelayed(() -> attachKeyboardListener(), 500);

        if (!ShareHelper.isInstalled(this, SharePlatform.QQ)) {
            // 检查设备是否有 QQ 客户端
            qqLoginView.setVisibility(View.GONE);
        }

        // Fills the inputs from the values start() put into the intent.
        phoneInput.setText(getString(PHONE_KEY));
        passwordInput.setText(getString(PASSWORD_KEY));




    }


    /**
     * Binds every view field; the seven clickable views all route into onClick, and the password
     * field's IME action reaches onEditorAction.
     */
    @Override
    public void initView() {
        codeInput = (EditText) findViewById(R.id.et_register_code);
        loginBody = (ViewGroup) findViewById(R.id.ll_login_body);
        countdownView = (CountdownView) findViewById(R.id.cv_register_countdown);
        phoneInput = (EditText) findViewById(R.id.et_login_phone);
        userAgreementText = (TextView) findViewById(R.id.tv_yonghu);
        loginButton = (ShapeRelativeLayout) findViewById(R.id.tv_login);
        privacyText = (TextView) findViewById(R.id.tv_yinsi);
        inviteCodeInput = (EditText) findViewById(R.id.et_invitation_code);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        forgetView = findViewById(R.id.tv_login_forget);
        commitButton = (Button) findViewById(R.id.btn_login_commit);
        otherLoginLayout = findViewById(R.id.ll_login_other);
        privacyLayout = (LinearLayout) findViewById(R.id.ll_yinsi);
        qqLoginView = findViewById(R.id.iv_login_qq);
        selectIcon = findViewById(R.id.iv_selet);
        wechatLoginView = findViewById(R.id.iv_login_wechat);
        setOnClickListener(forgetView
                , commitButton, qqLoginView, wechatLoginView, countdownView,
                privacyLayout, loginButton);

        passwordInput.setOnEditorActionListener(this);


    }

    private void attachKeyboardListener() {
        KeyboardHelper.attach(this).setKeyboardListener(this);
    }

    /**
     * Fills both inputs, puts the cursor at the end of the password, then calls
     * onClick(commitButton) directly. The autofilled data therefore passes the same length and
     * privacy checks as a real tap.
     */
    private void fillAndSubmit(String account, String password) {
        phoneInput.setText(account);
        passwordInput.setText(password);
        passwordInput.requestFocus();
        passwordInput.setSelection(passwordInput.getText().length());
        onClick(commitButton);
    }

    private void loadNewUserHb(){
        EasyHttp.get(this).api(new NewUserHbApi())
                .request(new HttpCallback<HttpData<NewUserHbApi.Bean>>(this) {
                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onSucceed(HttpData<NewUserHbApi.Bean> data) {

                    }

                    @Override
                    public void onEnd(@NonNull Call call) {

                    }

                    @Override
                    public void onStart(@NonNull Call call) {

                    }
                });
    }

    /**
     * Passes the activity result on to ShareHelper so the third-party login SDK receives its
     * authorization result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareHelper.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Dispatches on view identity, and each matched branch returns once its action has started.
     */
    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == forgetView) {
            startActivity(PasswordForgetActivity.class);
            return;
        }
        if (view == privacyLayout) {
            showPrivacyDialog();
            return;
        }
        // This button starts WeChat login, the same as wechatLoginView.
        if (view == loginButton) {
            ShareHelper.login(this, SharePlatform.WECHAT, this);
            return;
        }
        if (view == commitButton) {


            // Requires exactly 11 characters; a 10-character entry shakes the field, shows the
            // error toast and sends nothing.
            if (phoneInput.getText().toString().length() != 11) {
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }

            // 隐藏软键盘
            hideKeyboard(getCurrentFocus());
            // The consent check runs after the keyboard is hidden; without a stored true flag the
            // dialog opens and no login request is sent.
            boolean hasPrivacy = (boolean) SpUtils.get(LoginActivity.this, "privacy", false);
            if (!hasPrivacy) {
                showPrivacyDialog();
                return;
            }


            // 验证码登录
            EasyHttp.post(this)
                    .api(new LoginApi()
                            .setMobile(phoneInput.getText().toString())
                            .setCode(codeInput.getText().toString())
                            .setSpm(this.inviteCodeInput.getText().toString())
                            .setPlatform("App")
                            .setPassword(passwordInput.getText().toString()))
                    .request(new HttpCallback<HttpData<LoginApi.Bean>>(this) {

                        // The request carries the mobile, code, invite input as spm, the fixed
                        // platform "App" and the password.
                        @Override
                        public void onSucceed(HttpData<LoginApi.Bean> data) {
                            SpUtils.put(LoginActivity.this, "isLogin", 1);

                            // The token is added as a global header before the SDK login and
                            // welfare sync, so the sync request already carries it.
                            EasyConfig.getInstance()
                                    .addHeader("token", data.getData().getToken());
                            SpUtils.put(LoginActivity.this.getContext(), "nymaite_token",
                                    data.getData().getToken());
                            EasyLog.print(data.getData().getCsjData().getAppKey());

                            // Stores the new-user fields in preferences and the user id in MMKV;
                            // later reads depend on these key names.
                            String newUserHb = data.getData().getHbData().getNewUserHb();
                            int newUserStatus = data.getData().getHbData().getNewUserStatus();
                            int newUserNums = data.getData().getHbData().getNewUserNums();
                            SpUtils.put(LoginActivity.this.getContext(), "newuserhb", newUserHb);
                            MMKV.defaultMMKV().encode("nymaite_userid", data.getData().getUserId());
                            SpUtils.put(LoginActivity.this.getContext(), "newuserstatus",
                                    newUserStatus);
                            SpUtils.put(LoginActivity.this.getContext(), "newusernums", newUserNums);

                            // The SDK login callbacks only write log lines and do not affect
                            // navigation.
                            IDJXService service = DJXSdk.service();
                            service.login(data.getData().getCsjData().getAppKey(),
                                    new IDJXService.IDJXCallback<DJXUser>() {
                                        @Override
                                        public void onSuccess(@NonNull DJXUser djxUser, @Nullable DJXOthers djxOthers) {
                                            EasyLog.print(djxUser.toString()+"成功"  );

                                        }

                                        @Override
                                        public void onError(@NonNull DJXError djxError) {
                                            EasyLog.print(djxError.msg );

                                        }


                                    });
                            // Home opens once the welfare sync has stored the new user's tables,
                            // without waiting for the SDK login's callback.
                            syncWelfareData();

                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }

                        @Override
                        public void onEnd(@NonNull Call call) {

                        }

                        @Override
                        public void onStart(@NonNull Call call) {

                        }
                    });
            return;
        }
        // Uses the same 11-character check as login, then requests a code for the "mobilelogin"
        // event.
        if (view == countdownView) {

            if (phoneInput.getText().toString().length() != 11) {
                phoneInput.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
                toast(R.string.common_phone_input_error);
                return;
            }
            // 获取验证码
            EasyHttp.post(this)
                    .api(new GetCodeApi()
                            .setMobile(phoneInput.getText().toString())
                            .setEvent("mobilelogin"))
                    .request(new HttpCallback<HttpData<Void>>(this) {

                        @Override
                        public void onSucceed(HttpData<Void> data) {
                            toast(R.string.common_code_send_hint);
                            countdownView.start();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                            // The countdown starts on failure as well as on success, so the button
                            // is locked out either way.
                            countdownView.start();

                        }
                    });
            return;
        }
        if (view == qqLoginView) {
            ShareHelper.login(this, SharePlatform.QQ, this);
            return;
        }
        if (view == wechatLoginView) {
            // 第三方登录
            ShareHelper.login(this, SharePlatform.WECHAT, this);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done on the password field submits only when the commit button is enabled; returning
        // true consumes the action, and false leaves the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (commitButton.isEnabled()) {
                onClick(commitButton);
                return true;
            }
        }
        return false;
    }

    /**
     * Opens registration with the current inputs; a result comes back through fillAndLogin, which
     * fills the fields and submits.
     */
    @Override
    public void onRightClick(View v) {
        RegisterActivity.start(this, phoneInput.getText().toString(),
                passwordInput.getText().toString(),
                new RegisterActivity.RegisterResultListener() {

                    @Override
                    public void onResult(String phone, String password) {
                        fillAndLogin(phone, password);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void onThirdPartyLoginSucceed(SharePlatform platform, UmengLogin.LoginData data) {
        // The callback can arrive after this screen has started closing, so it is dropped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }


        // Both cases are empty, so QQ and WeChat results alike go on to loginWithWechat.
        switch (platform) {
            case QQ:
                // qq登录

                break;
            case WECHAT:

                break;
        }
        // Passes the third-party openId, access token and unionId on to the server login.
        loginWithWechat(data.getOpenId(), data.getAccessToken(),
                data.getExpiresIn(), data.getUnionId());
        EasyLog.print("昵称：" + data.getNickname() + "\n" +
                "性别：" + data.getGender() + "\n" +
                "id：" + data.getUnionId() + "\n" +
                "openid：" + data.getOpenId() + "\n" +
                "expires_in：" + data.getExpiresIn());
    }

    @Override
    public void onThirdPartyError(SharePlatform platform, Throwable t) {
        toast("第三方登录出错：" + t.getMessage());
    }

    /**
     * Sends the third-party credentials to the server with the invite input as spm and the fixed
     * expiry value "7200".
     */
    private void loginWithWechat(String openId, String
            accessToken, String expiresIn, String union_id) {
        EasyHttp.post(this)
                .api(new WxloginApi()
                        .setEvent("login")
                        .setSpm(this.inviteCodeInput.getText().toString())
                        .setAccessToken(accessToken)
                        .setExpiresIn("7200")
                        .setOpenid(openId)
                        .setUnionid(union_id))
                .request(new HttpCallback<HttpData<WxloginApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<WxloginApi.Bean> data) {
                        // 微信号还没绑定手机号：先去绑定，绑定后登录
                        if (data.getData().getType() == 2) {
                            startActivity(new Intent(LoginActivity.this, BindingLoginActivity.class)
                                    .putExtra("user_oauth_id", data.getData().getUserOauthId()));
                            // Returns before any token or user data is stored, so the binding
                            // screen handles the rest of the login.
                            return;
                        }

                        SpUtils.put(LoginActivity.this, "isLogin", 1);

                        EasyConfig.getInstance()
                                .addHeader("token", data.getData().getToken());
                        SpUtils.put(LoginActivity.this.getContext(), "nymaite_token",
                                data.getData().getToken());
                        String newUserHb = data.getData().getHbData().getNewUserHb();
                        int newUserStatus = data.getData().getHbData().getNewUserStatus();
                        int newUserNums = data.getData().getHbData().getNewUserNums();
                        SpUtils.put(LoginActivity.this.getContext(), "newuserhb", newUserHb);
                        MMKV.defaultMMKV().encode("nymaite_userid", data.getData().getUserId());

                        // Also stores the invite and bind codes, which the phone login path does
                        // not write.
                        MMKV.defaultMMKV().encode("inviteCode", data.getData().getInviteCode());
                        MMKV.defaultMMKV().encode("bindcode", data.getData().getBindcode());
                        SpUtils.put(LoginActivity.this.getContext(), "newuserstatus",
                                newUserStatus);
                        SpUtils.put(LoginActivity.this.getContext(), "newusernums", newUserNums);

                        // 初始化

                        IDJXService service = DJXSdk.service();
                        // The SDK login callbacks are empty here, and the welfare sync runs at
                        // once without waiting for them.
                        service.login(data.getData().getCsjData().getAppKey(),
                                new IDJXService.IDJXCallback<DJXUser>() {
                                    @Override
                                    public void onSuccess(@NonNull DJXUser djxUser, @Nullable DJXOthers djxOthers) {

                                    }

                                    @Override
                                    public void onError(@NonNull DJXError djxError) {

                                    }


                                });

                        syncWelfareData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * {@link KeyboardHelper.KeyboardListener}
     */

    @Override
    public void onKeyboardChanged(int keyboardHeight) {
    }

    @Override
    public void onCallbackIdle() {

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, which Android requires when
     * starting an activity from one.
     */
    public static void start(Context context, String phone, String password) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(PHONE_KEY, phone);
        intent.putExtra(PASSWORD_KEY, password);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }


    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }


    /**
     * The stored "privacy" flag and the selection icon are both set from the dialog. Cancel writes
     * false with the unselected icon, and confirm writes true with the selected icon. The two
     * links open rich text for the ids loaded by the settings requests.
     */
    private void showPrivacyDialog() {
        new PrivacyDialog.Builder(this)
                .setTitle("用户协议和隐私政策说明")
                .setCancelText("不同意")
                .setConfirmText("同意")
                .setListener(new PrivacyDialog.PrivacyListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        SpUtils.put(LoginActivity.this, "privacy", false);
                        selectIcon.setBackgroundResource(R.mipmap.weixuanzhong);
                        PrivacyDialog.PrivacyListener.super.onCancel(dialog);
                    }

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        SpUtils.put(LoginActivity.this, "privacy", true);
                        selectIcon.setBackgroundResource(R.mipmap.xuanzhong);
                    }

                    @Override
                    public void onPrivacyClick(BaseDialog dialog) {
                        showRichText(privacyRichTextId);

                    }

                    @Override
                    public void onUserAgreementClick(BaseDialog dialog) {
                        showRichText(userAgreementId);
                    }
                })
                .show();
    }

    @Override
    public void onPlatformLogin(SharePlatform platform) {
        ThirdPartyLoginListener.super.onPlatformLogin(platform);
    }

    @Override
    public void onPlatformAuthStart(SharePlatform platform) {
        ThirdPartyLoginListener.super.onPlatformAuthStart(platform);

    }

    /**
     * Public entry used by the registration result to fill the inputs and submit them.
     */
    public void fillAndLogin(String account, String password) {
        fillAndSubmit(account, password);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity;
    }
}
