/*
 * Request with no parameters for the user/logout path, with no reply type.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class LogoutApi implements IRequestApi {

    @Override
    public String getApi() {
        return "user/logout";
    }
}
