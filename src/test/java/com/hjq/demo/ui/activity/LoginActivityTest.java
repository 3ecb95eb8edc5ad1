/*
 * Tests the login screens against the in-process test backend. It covers the privacy dialog and
 * its links, SMS login with the code the backend recorded, WeChat and QQ logins through the
 * phone-binding screen, the register form's checks and the password reset. Each screen a test
 * moves to is launched from the intent the previous screen started, so each flow is followed step
 * by step. Every test but the first agrees to privacy beforehand through agreedLogin.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.EditText;

import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;
import com.hjq.demo.server.DramaBackend;
import com.hjq.demo.utils.DramaSdkHolder;
import com.hjq.http.EasyConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;

public class LoginActivityTest extends LaunchTestSupport {

    private static final String PHONE = "13800000010";

    @Test
    public void privacyIsAskedOnOpenAndItsLinksOpenTheServersPages() {
        LoginActivity login = launch(LoginActivity.class);
        Dialog privacy = dialogWith(R.id.tv_yinsi);
        click(privacy, R.id.tv_yinsi);
        // The privacy link starts the rich-text page with the privacy-policy title.
        assertEquals("隐私政策", waitForNext(login, RichtextActivity.class).getStringExtra("title"));

        click(privacy, R.id.tv_ui_confirm);
        // Confirming stores "privacy" true; the fallbacks here are the opposite values, so a
        // missing key fails the check.
        assertEquals(true, pref("privacy", false));
        click(login.findViewById(R.id.ll_yinsi));
        // Reopening the dialog from the privacy row and cancelling stores false again.
        click(dialogWith(R.id.tv_yinsi), R.id.tv_ui_cancel);
        assertEquals(false, pref("privacy", true));
    }

    @Test
    public void noCodeIsSentForAShortPhone() {
        LoginActivity login = agreedLogin();
        // Seven digits, too short for a phone, so no code is requested.
        type(login, R.id.et_login_phone, "1380000");
        click(login.findViewById(R.id.cv_register_countdown));
        assertEquals("请输入正确的手机号", toast());
    }

    @Test
    public void smsLoginWithTheServersCodeStoresTheTokenAndOpensHome() {
        // The inviter must exist first so its invite code can be bound at sign-up.
        DramaBackend.User inviter = backend.login("13800000011");
        LoginActivity login = agreedLogin();
        type(login, R.id.et_login_phone, PHONE);
        click(login.findViewById(R.id.cv_register_countdown));
        waitUntil(() -> backend.smsCode(PHONE, "mobilelogin") != null);
        // Types a code sure to differ from the sent one: "1111" if the backend sent "0000", else
        // "0000".
        type(login, R.id.et_register_code, "0000".equals(backend.smsCode(PHONE, "mobilelogin")) ? "1111" : "0000");
        click(login.findViewById(R.id.btn_login_commit));
        waitForToast("验证码不正确");

        type(login, R.id.et_register_code, backend.smsCode(PHONE, "mobilelogin"));
        type(login, R.id.et_invitation_code, inviter.inviteCode);
        click(login.findViewById(R.id.btn_login_commit));
        Intent home = waitForNext(login, HomeActivity.class);
        DramaBackend.User user = backend.userByMobile(PHONE);
        // A successful login stores the token in preferences, puts it in the HTTP headers and sets
        // "isLogin" to 1.
        assertEquals(user.token, pref("nymaite_token", ""));
        assertEquals(user.token, EasyConfig.getInstance().getHeaders().get("token"));
        assertEquals(1, pref("isLogin", 0));
        assertEquals(inviter.id, user.parentId);

        // the home the login opens plays the feed, its long-watch ring (held at its start) on the new user's first tier
        DramaSdkHolder.INSTANCE.init(RuntimeEnvironment.getApplication(), null);
        // Pausing the choreographer stops frame callbacks, which keeps the ring from advancing.
        ShadowChoreographer.setPaused(true);
        HomeActivity opened = launch(HomeActivity.class, home);
        // Polls in 100 ms steps, because the feed's overlay and its title text come after launch.
        waitUntil(() -> {
            idleFor(100);
            return opened.findViewById(R.id.tv_slide_title_d) != null && !text(opened, R.id.tv_slide_title_d).isEmpty();
        });
        // The new user's first tier: 60 more seconds for 20 coins.
        assertEquals("再看60秒", text(opened, R.id.tv_slide_title_d));
        assertEquals("可得20金币", text(opened, R.id.tv_slide_money_d));
    }

    @Test
    public void wechatLoginBindsAPhoneOnceThenLogsStraightIn() {
        LoginActivity login = agreedLogin();
        click(login.findViewById(R.id.iv_login_wechat));
        Intent binding = waitForNext(login, BindingLoginActivity.class);
        // A WeChat login without a bound phone leaves the user logged out until binding.
        assertEquals(0, pref("isLogin", 0));

        BindingLoginActivity bind = launch(BindingLoginActivity.class, binding);
        bindPhone(bind, backend, PHONE);
        waitForNext(bind, HomeActivity.class);
        assertEquals(backend.userByMobile(PHONE).token, pref("nymaite_token", ""));
        // home opens once the welfare sync has stored today's long-watch tiers
        assertEquals(4, AppApplication.instance.getDaoSession().getTimeGoldBeanDao().count());

        // Clearing the token logs the user out; the second WeChat login then goes straight to
        // home, since the phone is already bound.
        put("nymaite_token", "");
        login = launch(LoginActivity.class);
        click(login.findViewById(R.id.iv_login_wechat));
        waitForNext(login, HomeActivity.class);
        assertEquals(backend.userByMobile(PHONE).token, pref("nymaite_token", ""));
        // The count stays at four after the second sync, so syncing again stores no duplicate
        // tiers.
        assertEquals(4, AppApplication.instance.getDaoSession().getTimeGoldBeanDao().count());
    }

    @Test
    public void qqLoginSignsInWhenQqIsInstalled() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the QQ package makes the app treat QQ as installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        LoginActivity login = agreedLogin();
        click(login.findViewById(R.id.iv_login_qq));
        waitForNext(login, BindingLoginActivity.class);
    }

    @Test
    public void registerChecksItsFormAndHandsThePhoneBackToLogin() {
        LoginActivity login = agreedLogin();
        // The title bar's third child is the register action.
        click(((ViewGroup) login.getTitleBar()).getChildAt(2));
        Intent form = waitForNext(login, RegisterActivity.class);
        RegisterActivity register = launch(RegisterActivity.class, form);
        type(register, R.id.et_register_phone, "138");
        type(register, R.id.et_register_code, "123456");
        type(register, R.id.et_register_password1, "secret1");
        type(register, R.id.et_register_password2, "secret2");
        click(register.findViewById(R.id.btn_register_commit));
        // A short phone is refused first, even with the passwords mismatched.
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.et_register_phone, PHONE);
        click(register.findViewById(R.id.btn_register_commit));
        assertEquals("两次输入的密码不一致", toast());
        type(register, R.id.et_register_code, "123");
        click(register.findViewById(R.id.btn_register_commit));
        // A three-digit code is refused while the passwords still differ, so the code is checked
        // before the password match.
        assertEquals("验证码错误", toast());

        type(register, R.id.et_register_code, "123456");
        type(register, R.id.et_register_password2, "secret1");
        click(register.findViewById(R.id.btn_register_commit));
        // Gives the registration time to finish the screen.
        idleFor(3000);
        assertTrue(register.isFinishing());
        // Hands the register result back to login as the system would; login then fills its phone
        // field from it.
        Shadows.shadowOf(login).receiveResult(form, Activity.RESULT_OK, Shadows.shadowOf(register).getResultIntent());
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_login_phone)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithACode() {
        LoginActivity login = agreedLogin();
        click(login.findViewById(R.id.tv_login_forget));
        PasswordForgetActivity forget = launch(PasswordForgetActivity.class, waitForNext(login, PasswordForgetActivity.class));
        // Creates the account whose password the reset changes.
        DramaBackend.User user = backend.login(PHONE);
        type(forget, R.id.et_password_forget_phone, PHONE);
        click(forget.findViewById(R.id.cv_password_forget_countdown));
        waitUntil(() -> backend.smsCode(PHONE, "resetpwd") != null);
        type(forget, R.id.et_password_forget_code, backend.smsCode(PHONE, "resetpwd"));
        type(forget, R.id.et_password_forget_password, "newpass1");
        click(forget.findViewById(R.id.btn_password_forget_commit));
        waitForToast("密码已重设");
        assertEquals("newpass1", user.password);
        assertTrue(forget.isFinishing());
    }

    private static LoginActivity agreedLogin() {
        // Storing the privacy agreement before launch keeps the privacy dialog from opening.
        put("privacy", true);
        return launch(LoginActivity.class);
    }

    /** Fills a binding screen with the phone and the code the backend sent for it, and commits. */
    static void bindPhone(Activity bind, DramaBackend backend, String phone) {
        type(bind, R.id.et_login_phone, phone);
        click(bind.findViewById(R.id.cv_register_countdown));
        waitUntil(() -> backend.smsCode(phone, "changemobile") != null);
        type(bind, R.id.et_register_code, backend.smsCode(phone, "changemobile"));
        click(bind.findViewById(R.id.btn_login_commit));
    }

    /**
     * Sets the text directly, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
