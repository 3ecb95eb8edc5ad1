/*
 * Request object holding four values, each set by a chained setter that returns this, so a call
 * reads new DelLogApi().setType(...).setVideoId(...); its Bean is empty.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DelLogApi implements IRequestApi {

    /**
     * A boxed Long, unlike the int fields, so it stays null when never set, while video_id and
     * video_type default to 0.
     */
    private Long csj_video_id;
    private String type;
    private int video_id;
    private int video_type;

    public DelLogApi setCsjVideoId(Long csj_video_id) {
        this.csj_video_id = csj_video_id;
        return this;
    }

    public DelLogApi setType(String type) {
        this.type = type;
        return this;
    }

    public DelLogApi setVideoId(int video_id) {
        this.video_id = video_id;
        return this;
    }

    public DelLogApi setVideoType(int video_type) {
        this.video_type = video_type;
        return this;
    }


    @Override
    public String getApi() {
        return "addons/dramathree/video/delLog";
    }

    public static final class Bean {}
}
