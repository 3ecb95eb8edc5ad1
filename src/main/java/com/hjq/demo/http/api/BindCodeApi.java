/*
 * Request object that carries one invite code, set through a chained setter, to a fixed path; its
 * response Bean has no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class BindCodeApi implements IRequestApi {

    private String invite_code;

    public BindCodeApi setInviteCode(String invite_code) {
        this.invite_code = invite_code;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/user/bindcode";
    }

    public static final class Bean {}
}
