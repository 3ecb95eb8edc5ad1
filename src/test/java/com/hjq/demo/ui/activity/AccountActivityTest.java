/*
 * Drives the bind and cancellation screens against the backend provided by LaunchTestSupport, then
 * checks the stored preferences and the server records each screen leaves behind. The bind test
 * runs the same screen twice, so the second launch meets the number the first one bound.
 */
package com.hjq.demo.ui.activity;

import static com.hjq.demo.ui.activity.LoginActivityTest.bindPhone;
import static com.hjq.demo.ui.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;

import org.junit.Test;

/**
 * The account screens besides login: WeChat binding and cancellation.
 */
public class AccountActivityTest extends LaunchTestSupport {

    /**
     * The number that bindPhone registers, and that later lookups use to find the same backend
     * user.
     */
    private static final String PHONE = "13800000020";

    @Test
    public void bindingWxBindsAnUnboundWechatOnceOnly() {
        BindingWxActivity bind = launch(BindingWxActivity.class);
        // bindPhone fills in and submits the number. waitForNext then blocks until HomeActivity
        // starts, so the token preference is read only after it has been stored.
        bindPhone(bind, backend, PHONE);
        waitForNext(bind, HomeActivity.class);
        assertEquals(backend.userByMobile(PHONE).token, pref("nymaite_token", ""));
        // home opens once the welfare sync has stored the new user's long-watch tiers
        assertEquals(4, AppApplication.instance.getDaoSession().getTimeGoldBeanDao().count());

        // A fresh launch with the now-bound number only types and submits, without bindPhone,
        // because the expected outcome is a refusal toast rather than a completed bind.
        bind = launch(BindingWxActivity.class);
        type(bind, R.id.et_login_phone, PHONE);
        click(bind.findViewById(R.id.btn_login_commit));
        waitForToast("当前账号已绑定");
        // the check logs nobody out: the kept token stays the user's
        assertEquals(backend.userByMobile(PHONE), backend.userByToken((String) pref("nymaite_token", "")));
    }

    @Test
    public void cancellationDeletesTheAccountAndShowsLogin() {
        // loginAs sets up a logged-in user for PHONE, so the cancellation screen has an account to
        // remove.
        loginAs(PHONE);
        CancellationActivity cancel = launch(CancellationActivity.class);
        type(cancel, R.id.et_yuanyin, "不想用了");
        click(cancel.findViewById(R.id.tv_tijiao));
        waitForNext(cancel, LoginActivity.class);
        assertNull(backend.userByMobile(PHONE));
        // The typed reason reaches the backend as the first feedback entry, with a prefix in front
        // of it.
        assertEquals("注销：不想用了", backend.feedbacks.get(0).get("content"));
        // The defaults (1 here, "x" below) differ from the expected values, so these asserts pass
        // only if the screen actually wrote the logged-out values.
        assertEquals(0, pref("isLogin", 1));
        assertEquals("", pref("nymaite_token", "x"));
    }
}
