/*
 * Covers the splash screen's start-up choices: the optional version dialog, then the privacy
 * dialog, then the guide for a first launch or home otherwise. Agreeing stores the privacy and
 * isfirst flags and starts the ad and drama SDKs; refusing finishes the screen. Dialog lookup,
 * preferences and the ad SDK refusal come from the support base class.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hjq.demo.R;
import com.hjq.demo.app.AppApplication;

import java.util.Arrays;

import org.junit.Test;

public class SplashActivityTest extends LaunchTestSupport {

    @Test
    public void firstLaunchAgreesToPrivacyStartsTheSdksAndOpensTheGuide() {
        SplashActivity splash = launch(SplashActivity.class);
        Dialog privacy = dialogWith(R.id.tv_yinsi);
        assertEquals("用户协议和隐私政策说明", text(privacy, R.id.tv_ui_title));

        // Agreeing writes both flags and starts both SDKs, and on a first launch the guide opens
        // while the splash finishes.
        click(privacy, R.id.tv_ui_confirm);
        waitForNext(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());
        assertEquals(true, pref("privacy", false));
        assertEquals(true, pref("isfirst", false));
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(DJXSdk.isStartSuccess());
        // the server's long-watch tiers are kept for the players
        assertEquals(4, AppApplication.instance.getDaoSession().getTimeGoldBeanDao().count());
    }

    @Test
    public void newerVersionIsOfferedBeforeThePrivacyDialog() {
        backend.setNewVersion("1.0.1");
        SplashActivity splash = launch(SplashActivity.class);
        Dialog version = dialogWith(R.id.tv_version_log);
        assertEquals("发现新版本 v1.0.1", text(version, R.id.tv_ui_title));
        assertEquals("修复已知问题", text(version, R.id.tv_version_log));

        // Confirming starts a view intent for the apk download and closes the version dialog. The
        // privacy dialog is not shown yet, and appears only after 1.5 s of main-looper time.
        click(version, R.id.tv_ui_confirm);
        Intent download = nextStarted(splash);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("/uploads/app.apk"));
        assertFalse(version.isShowing());
        assertNull(shownWith(R.id.tv_yinsi));
        idleFor(1500);
        dialogWith(R.id.tv_yinsi);
    }

    @Test
    public void privacyLinksOpenTheServersPages() {
        SplashActivity splash = launch(SplashActivity.class);
        click(dialogWith(R.id.tv_yinsi), R.id.tv_yonghu);
        Intent page = waitForNext(splash, RichtextActivity.class);
        // The captured intent is launched as a real activity to check that the agreement text from
        // the server is shown.
        RichtextActivity richtext = launch(RichtextActivity.class, page);
        assertEquals(Arrays.asList("返回", "用户协议", "欢迎使用本应用。注册即表示同意本协议。"),
                texts(richtext.getWindow().getDecorView()));

        click(dialogWith(R.id.tv_yinsi), R.id.tv_yinsi);
        assertEquals("隐私政策", waitForNext(splash, RichtextActivity.class).getStringExtra("title"));
    }

    @Test
    public void disagreeingClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class);
        // The default of true in pref means only an explicit false written on refusal passes.
        click(dialogWith(R.id.tv_yinsi), R.id.tv_ui_cancel);
        assertTrue(splash.isFinishing());
        assertEquals(false, pref("privacy", true));
    }

    @Test
    public void aFailedVersionCheckStillAsksPrivacyAndGoesOn() {
        // A failed version check skips the version dialog but still leads to the privacy dialog.
        backend.fail("index/version");
        SplashActivity splash = launch(SplashActivity.class);
        click(dialogWith(R.id.tv_yinsi), R.id.tv_ui_confirm);
        waitForNext(splash, GuideActivity.class);

        // The first run already set isfirst, so with privacy agreed the second launch skips the
        // guide and goes home.
        put("privacy", true);
        splash = launch(SplashActivity.class);
        waitForNext(splash, HomeActivity.class);
    }

    @Test
    public void aFailingAdSdkStillLeavesTheSplash() {
        // the ad SDK's first start fails: the stand-in refuses to start without its settings
        SplashActivity splash = launch(SplashActivity.class);
        dialogWith(R.id.tv_yinsi).findViewById(R.id.tv_ui_confirm).performClick();
        // Refused after the confirm click, so the start-up it triggered meets the failing SDK and
        // must still reach the guide.
        refuseAdSdk();
        waitForNext(splash, GuideActivity.class);

        // its first start succeeds, the one after it fails
        put("privacy", false);
        splash = launch(SplashActivity.class);
        dialogWith(R.id.tv_yinsi).findViewById(R.id.tv_ui_confirm).performClick();
        // Posting to the main looper defers the refusal until work already queued there has run.
        new Handler(Looper.getMainLooper()).post(SplashActivityTest::refuseAdSdk);
        waitForNext(splash, HomeActivity.class);
    }

    @Test
    public void returningUserGoesStraightHome() {
        // With both flags set, no privacy dialog is shown and the screen goes straight home.
        put("privacy", true);
        put("isfirst", true);
        SplashActivity splash = launch(SplashActivity.class);
        waitForNext(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(shownWith(R.id.tv_yinsi) != null);
    }
}
