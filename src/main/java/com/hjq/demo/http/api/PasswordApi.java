/*
 * Carries a phone number, verification code and password to the user/password path; setters chain
 * on one instance, and no reply type is declared.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class PasswordApi implements IRequestApi {
    private String code;
    private String password;
    private String phone;

    /** 设置验证码 */
    public PasswordApi setCode(String code) {
        this.code = code;
        return this;
    }

    /** 设置密码 */
    public PasswordApi setPassword(String password) {
        this.password = password;
        return this;
    }

    /** 设置手机号 */
    public PasswordApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/password";
    }
}
