package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * Carries no request fields, so the call sends no parameters of its own.
 */
public final class DoafterApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/doafter";
    }

    public static final class Bean {}
}
