/*
 * Request descriptor for the user/info path with no parameters and an empty reply type.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class UserInfoApi implements IRequestApi {


    @Override
    public String getApi() {
        return "user/info";
    }
    public  final class Bean {
    }
}
