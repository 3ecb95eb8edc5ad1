/*
 * Holds a listener that renames UmengLogin.OnLoginListener callbacks through default methods.
 * onAuthStart becomes onPlatformLogin then onPlatformAuthStart, onAuthSuccess becomes
 * onThirdPartyLoginSucceed, and onAuthError becomes onThirdPartyError. Implementers need only the
 * two abstract methods; onAuthEnd keeps OnLoginListener's empty default.
 */
package com.hjq.umeng;

/**
 *    desc   : 第三方登录监听的另一种写法，回调转给 UmengLogin.OnLoginListener
 */
public final class ThirdPartyLogin {

    private ThirdPartyLogin() {}

    public interface ThirdPartyLoginListener extends UmengLogin.OnLoginListener {

        /** 开始平台登录 */
        default void onPlatformLogin(SharePlatform platform) {}

        /** 平台授权开始 */
        default void onPlatformAuthStart(SharePlatform platform) {}

        void onThirdPartyLoginSucceed(SharePlatform platform, UmengLogin.LoginData data);

        void onThirdPartyError(SharePlatform platform, Throwable t);

        @Override
        default void onAuthStart(SharePlatform platform) {
            // Implementers can rely on onPlatformLogin arriving before onPlatformAuthStart.
            onPlatformLogin(platform);
            onPlatformAuthStart(platform);
        }

        @Override
        default void onAuthSuccess(SharePlatform platform, UmengLogin.LoginData data) {
            onThirdPartyLoginSucceed(platform, data);
        }

        @Override
        default void onAuthError(SharePlatform platform, Throwable t) {
            onThirdPartyError(platform, t);
        }
    }
}
