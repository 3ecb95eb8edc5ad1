/*
 * Describes a feedback submission to addons/dramathree/index/feedback, built by chaining
 * setContent, setImages and setPhone. Its empty Bean means no reply fields are read.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class FeedbanckApi implements IRequestApi {
    private String content;
    private List<String> images;
    private String phone;

    public FeedbanckApi setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Stores the given list reference, so later changes to that list show here.
     */
    public FeedbanckApi setImages(List<String> images) {
        this.images = images;
        return this;
    }

    public FeedbanckApi setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/index/feedback";
    }

    public static final class Bean {}
}
