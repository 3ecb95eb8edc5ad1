/*
 * Request with no parameters for the add-on signin endpoint; the empty Bean means only the outcome
 * of the call is used.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class SigninApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/signin";
    }

    public static final class Bean {
    }
}
