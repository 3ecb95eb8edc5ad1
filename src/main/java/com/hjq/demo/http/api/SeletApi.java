/*
 * Sends an int type to the add-on turntable-selection endpoint and reads an empty Bean; type stays
 * 0 if setType is skipped.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class SeletApi implements IRequestApi {
    private int type;

    public SeletApi setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/selectturntable";
    }

    public static final class Bean {
    }
}
