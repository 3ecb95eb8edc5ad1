/*
 * Request object with no fields and an empty Bean; getApi returns a constant.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class CopyApi implements IRequestApi {

    @Override
    public String getApi() {
        return "";
    }

    public static final class Bean {}
}
