/*
 * Request descriptor carrying a phone and a code, set by chainable setters, for the code/checkout
 * path; it declares no reply type.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class VerifyCodeApi implements IRequestApi {

    private String phone;
    private String  code;
    public VerifyCodeApi setCode(String code) {
        this.code = code;
        return this;
    }
    public VerifyCodeApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }
    @Override
    public String getApi() {
        return "code/checkout";
    }

}
