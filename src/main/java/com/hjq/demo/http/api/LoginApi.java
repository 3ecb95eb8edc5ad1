/*
 * Sends a mobile-number login with a verification code and reads back the session it creates. A
 * caller chains setMobile and setCode, plus setPassword, setPlatform and setSpm if needed, on one
 * instance, and getApi names the endpoint. The reply Bean holds the token and user id plus two
 * nested blocks, CsjDataDTO and HbDataDTO. MyRegisterApi's reply reuses these blocks, so both
 * flows yield the same shape.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class LoginApi implements IRequestApi {
    /**
     * Fields left unset stay null; no setter checks for empty or malformed input.
     */
    private String code;
    private String mobile;
    private String password;
    private String platform;
    private String spm;

    /** 设置验证码 */
    public LoginApi setCode(String code) {
        this.code = code;
        return this;
    }

    /** 设置密码 */
    public LoginApi setPassword(String password) {
        this.password = password;
        return this;
    }

    /** 设置手机号 */
    public LoginApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public LoginApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public LoginApi setSpm(String spm) {
        this.spm = spm;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/user/smsLogin";
    }

    /**
     * Reply of a login; token is null if the key is absent, so check it before keeping a session.
     */
    public static final class Bean {
        private CsjDataDTO csj_data;
        private HbDataDTO hb_data;
        private String token;
        private int user_id;

        public CsjDataDTO getCsjData() {
            return csj_data;
        }

        public HbDataDTO getHbData() {
            return hb_data;
        }

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return user_id;
        }

        public void setCsjData(CsjDataDTO csj_data) {
            this.csj_data = csj_data;
        }

        public void setHbData(HbDataDTO hb_data) {
            this.hb_data = hb_data;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        /**
         * new_user_hb and new_user_switch are strings, while new_user_nums and new_user_status are
         * ints that read 0 when absent.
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

        /**
         * token and app_key have getters but no setters, so they can be filled only by something
         * that writes fields directly.
         */
        public static class CsjDataDTO {
            private String payload;
            private String sign;
            /** 短剧 SDK 的登录串 */
            private String token;
            private String app_key;

            public String getToken() {
                return token;
            }

            public String getAppKey() {
                return app_key;
            }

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
