/*
 * Request for the add-on logout endpoint; its empty Bean means no reply data is read.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class LoginOutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/user/logout";
    }

    public static final class Bean {
    }
}
