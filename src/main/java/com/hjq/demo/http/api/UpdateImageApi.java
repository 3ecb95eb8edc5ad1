/*
 * Carries one File for the index/upload path and maps the reply into Bean, which holds two address
 * strings, fullurl and url.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.io.File;

public final class UpdateImageApi implements IRequestApi {

    /**
     * Null until setFile is called; the setter checks neither for null nor that the file exists.
     */
    private File file;

    public UpdateImageApi setFile(File image) {
        file = image;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/index/upload";
    }

    public static final class Bean {

        private String fullurl;
        private String url;

        public String getFullurl() {
            return fullurl;
        }

        public void setFullurl(String fullurl) {
            this.fullurl = fullurl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
