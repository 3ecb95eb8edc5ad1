/*
 * Describes a request with no parameters to addons/dramathree/user/inviteurl. Its Bean carries a
 * single url string that stays null until set.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class InviteurlApi implements IRequestApi {
    @Override
    public String getApi() {
        return "addons/dramathree/user/inviteurl";
    }

    public static final class Bean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
