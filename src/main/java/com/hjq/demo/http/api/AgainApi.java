/*
 * Sends two String values, id and type, to addons/dramathree/fuli/moreonce; each setter returns
 * this, so the two calls chain on one instance.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 福利再来一次
 */
public final class AgainApi implements IRequestApi {

    private String id;
    private String type;

    public AgainApi setId(String id) {
        this.id = id;
        return this;
    }

    public AgainApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/moreonce";
    }

    public static final class Bean  {
    }
}
