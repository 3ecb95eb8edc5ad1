/*
 * Carries a phone number, verification code and password to the user/register path through chained
 * setters and expects an empty Bean; unlike MyRegisterApi, it sends a password and no spm.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class RegisterApi implements IRequestApi {
    private String code;
    private String password;
    private String phone;

    /** 设置验证码 */
    public RegisterApi setCode(String code) {
        this.code = code;
        return this;
    }

    /** 设置密码 */
    public RegisterApi setPassword(String password) {
        this.password = password;
        return this;
    }

    /** 设置手机号 */
    public RegisterApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "user/register";
    }

    public static final class Bean {

    }
}
