/*
 * Sends a phone number with two codes, code and preCode, to the user/phone path; setters chain on
 * one instance, and unset fields stay null.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class PhoneApi implements IRequestApi {
    private String code;
    private String phone;
    private String preCode;

    /** 设置验证码 */
    public PhoneApi setCode(String code) {
        this.code = code;
        return this;
    }

    /** 设置手机号 */
    public PhoneApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public PhoneApi setPreCode(String preCode) {
        this.preCode = preCode;
        return this;
    }

    @Override
    public String getApi() {
        return "user/phone";
    }
}
