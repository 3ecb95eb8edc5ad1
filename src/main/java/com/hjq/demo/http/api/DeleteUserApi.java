/*
 * Request object carrying one text field, set through a chained setter, for a fixed path; the
 * response Bean declares nothing.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DeleteUserApi implements IRequestApi {

    private String content;

    public DeleteUserApi setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/user/delete";
    }

    public static final class Bean {}
}
