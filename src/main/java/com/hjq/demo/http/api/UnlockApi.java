/*
 * Builds a request for the video_order/ggjs path from a video id, an episodes id and a platform
 * string, each set by a chainable setter; its reply type Bean has no fields.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class UnlockApi implements IRequestApi {
    private int video_id;
    private int episodes_id;
    private String platform;

    public UnlockApi setEpisodesId(int episodesId) {
        episodes_id = episodesId;
        return this;
    }

    public UnlockApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public UnlockApi setVideoId(int video_id) {
        this.video_id = video_id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/video_order/ggjs";
    }

    public static final class Bean {
    }
}
