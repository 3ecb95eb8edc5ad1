/*
 * Builds a login request to the wxlogin endpoint, filled through chained setters with a token,
 * openid, unionid, event, spm and expiry. Bean describes the reply. Its csj_data and hb_data use
 * the DTO types nested in LoginApi.Bean, so this reply shares those shapes with that class.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class WxloginApi implements IRequestApi {
    /**
     * Every request field is a String, expire_in included, so a numeric expiry must be turned into
     * text before it is set.
     */
    private String access_token;
    private String event;
    private String expire_in;
    private String openid;
    private String spm;
    private String unionid;

    public WxloginApi setAccessToken(String access_token) {
        this.access_token = access_token;
        return this;
    }

    public WxloginApi setEvent(String event) {
        this.event = event;
        return this;
    }

    /**
     * setExpireIn and setExpiresIn both write expire_in, and whichever runs last wins. Only
     * setExpiresIn returns this, so only it can sit inside a setter chain.
     */
    public void setExpireIn(String expire_in) {
        this.expire_in = expire_in;
    }

    public WxloginApi setExpiresIn(String expires_in) {
        this.expire_in = expires_in;
        return this;
    }

    public WxloginApi setOpenid(String openid) {
        this.openid = openid;
        return this;
    }

    public WxloginApi setSpm(String spm) {
        this.spm = spm;
        return this;
    }

    public WxloginApi setUnionid(String unionid) {
        this.unionid = unionid;
        return this;
    }

    /**
     * The path is fixed for every instance and has no leading slash.
     */
    @Override
    public String getApi() {
        return "addons/dramathree/user/wxlogin";
    }


    /**
     * Every field defaults to 0 or null until filled. bindcode, type and user_id are ints, so 0 is
     * also what a missing value reads as.
     */
    public final static class Bean {

        private int bindcode;
        /**
         * These fields use LoginApi.Bean's nested types, not the HbDataDTO and CsjDataDTO declared
         * below. Edits to the classes below therefore do not change what getCsjData and getHbData
         * return.
         */
        private LoginApi.Bean.CsjDataDTO csj_data;
        private LoginApi.Bean.HbDataDTO hb_data;
        private String invite_code;
        private String token;
        private int type;
        private int user_id;
        private String user_oauth_id;

        public int getBindcode() {
            return bindcode;
        }

        public LoginApi.Bean.CsjDataDTO getCsjData() {
            return csj_data;
        }

        public LoginApi.Bean.HbDataDTO getHbData() {
            return hb_data;
        }

        public String getInviteCode() {
            return invite_code;
        }

        public String getToken() {
            return token;
        }

        public int getUserId() {
            return user_id;
        }

        public String getUserOauthId() {
            return user_oauth_id;
        }

        public int getType() {
            return type;
        }

        public void setBindcode(int bindcode) {
            this.bindcode = bindcode;
        }

        public void setCsjData(LoginApi.Bean.CsjDataDTO csj_data) {
            this.csj_data = csj_data;
        }

        public void setHbData(LoginApi.Bean.HbDataDTO hb_data) {
            this.hb_data = hb_data;
        }

        public void setInviteCode(String invite_code) {
            this.invite_code = invite_code;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        public void setUserOauthId(String user_oauth_id) {
            this.user_oauth_id = user_oauth_id;
        }

        /**
         * new_user_hb and new_user_switch are Strings while new_user_nums and new_user_status are
         * ints, and all are stored as given.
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
         * payload and sign are held as opaque strings, with no checking or decoding here.
         */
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
