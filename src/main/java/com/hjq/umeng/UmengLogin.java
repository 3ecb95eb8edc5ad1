/*
 * Defines the login callback contract that ShareHelper.login drives, and the immutable LoginData
 * built from the SDK's profile map. Only onAuthSuccess and onAuthError must be implemented; start
 * and end default to no-ops.
 */
package com.hjq.umeng;

import java.util.Map;

/**
 *    desc   : 友盟第三方登录
 */
public final class UmengLogin {

    private UmengLogin() {}

    /**
     * 登录监听
     */
    public interface OnLoginListener {

        /** 授权开始 */
        default void onAuthStart(SharePlatform platform) {}

        void onAuthSuccess(SharePlatform platform, LoginData data);

        void onAuthError(SharePlatform platform, Throwable t);

        /** 授权结束 */
        default void onAuthEnd(SharePlatform platform) {}
    }

    /**
     * 第三方登录得到的用户资料
     */
    public static final class LoginData {

        private final String openId;
        private final String unionId;
        private final String accessToken;
        private final String expiresIn;
        private final String nickname;
        private final String gender;

        /**
         * Package-private, so only this package builds it from the SDK map. Each field takes the
         * value under its key and is null when the key is absent, e.g. a map without unionid gives
         * a null union id.
         */
        LoginData(Map<String, String> data) {
            openId = data.get("openid");
            unionId = data.get("unionid");
            accessToken = data.get("accessToken");
            // Kept as the raw string from the expiration key, without parsing.
            expiresIn = data.get("expiration");
            nickname = data.get("name");
            gender = data.get("gender");
        }

        public String getOpenId() {
            return openId;
        }

        public String getUnionId() {
            return unionId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public String getExpiresIn() {
            return expiresIn;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }
    }
}
