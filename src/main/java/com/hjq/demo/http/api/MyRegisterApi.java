/*
 * Registers a user from a mobile number and verification code, with optional spm and user_oauth_id
 * values. The setters chain on one instance, and getApi names the register endpoint. The reply
 * Bean is typed against LoginApi.Bean's nested classes, so registration returns the same csj_data
 * and hb_data shape as a login, and code handling either result can share helpers.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class MyRegisterApi implements IRequestApi {
    private String code;
    private String mobile;
    private String spm;
    /**
     * Null unless setUserOauthId is called; nothing checks its format.
     */
    private String user_oauth_id;

    /** 设置验证码 */
    public MyRegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    /** 设置手机号 */
    public MyRegisterApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public MyRegisterApi setSpm(String spm) {
        this.spm = spm;
        return this;
    }

    public MyRegisterApi setUserOauthId(String user_oauth_id) {
        this.user_oauth_id = user_oauth_id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/user/register";
    }

    public static final class Bean {
        /**
         * Typed as LoginApi.Bean.CsjDataDTO rather than the nested class of the same name below,
         * so this reply also exposes the login type's token and app_key getters.
         */
        private LoginApi.Bean.CsjDataDTO csj_data;

        private LoginApi.Bean.HbDataDTO hb_data;
        private String token;
        private int user_id;

        public LoginApi.Bean.CsjDataDTO getCsjData() {
            return csj_data;
        }

        public LoginApi.Bean.HbDataDTO getHbData() {
            return hb_data;
        }

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return user_id;
        }

        public void setCsjData(LoginApi.Bean.CsjDataDTO csj_data) {
            this.csj_data = csj_data;
        }

        public void setHbData(LoginApi.Bean.HbDataDTO hb_data) {
            this.hb_data = hb_data;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        /**
         * These nested types share their names with LoginApi.Bean's, but the Bean fields above
         * name LoginApi's versions explicitly, so change how the reply binds by editing those.
         */
        public static class HbDataDTO {
            private String new_user_hb;
            private int new_user_nums;
            private int new_user_status;
            private String new_user_switch;

            public String getNewUserHb() {
                return new_user_hb;
            }

            public int getNewUserNums() {
                return new_user_nums;
            }

            public int getNewUserStatus() {
                return new_user_status;
            }

            public String getNewUserSwitch() {
                return new_user_switch;
            }

            public void setNewUserHb(String new_user_hb) {
                this.new_user_hb = new_user_hb;
            }

            public void setNewUserNums(int new_user_nums) {
                this.new_user_nums = new_user_nums;
            }

            public void setNewUserStatus(int new_user_status) {
                this.new_user_status = new_user_status;
            }

            public void setNewUserSwitch(String new_user_switch) {
                this.new_user_switch = new_user_switch;
            }
        }

        public static class CsjDataDTO {
            private String payload;
            private String sign;

            public String getPayload() {
                return payload;
            }

            public String getSign() {
                return sign;
            }

            public void setPayload(String payload) {
                this.payload = payload;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
