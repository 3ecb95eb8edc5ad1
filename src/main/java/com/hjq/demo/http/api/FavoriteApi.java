/*
 * Request object with no fields, a constant path and a response Bean without members.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class FavoriteApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/video/favorite";
    }

    public static final class Bean {}
}
