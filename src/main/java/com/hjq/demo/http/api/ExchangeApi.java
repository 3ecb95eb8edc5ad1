/*
 * Request object with no fields of its own, a constant path and an empty response Bean.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class ExchangeApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/exchangemoney";
    }

    public static final class Bean {}
}
