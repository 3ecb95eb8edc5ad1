/*
 * Carries one playback log request. Callers chain setters to fill the ids, ji, type, video type
 * and view time, and getApi names the log endpoint. The Bean is empty, so no reply fields are
 * kept.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class VideoLogApi implements IRequestApi {
    private long csj_episode_id;
    private long csj_video_id;
    private int episode_id;
    private int ji;
    private String type;
    private int video_id;
    private int video_type;
    private int view_time;

    /**
     * Takes a boxed Long but stores a primitive long, so passing null throws NullPointerException
     * during unboxing. The same holds for setCsjVideoId.
     */
    public VideoLogApi setCsjEpisodeId(Long csj_episode_id) {
        this.csj_episode_id = csj_episode_id;
        return this;
    }

    public VideoLogApi setCsjVideoId(Long csj_video_id) {
        this.csj_video_id = csj_video_id;
        return this;
    }

    public VideoLogApi setEpisodeId(int episode_id) {
        this.episode_id = episode_id;
        return this;
    }

    public VideoLogApi setJi(int ji) {
        this.ji = ji;
        return this;
    }

    public VideoLogApi setType(String type) {
        this.type = type;
        return this;
    }

    public VideoLogApi setVideoId(int video_id) {
        this.video_id = video_id;
        return this;
    }

    public VideoLogApi setVideoType(int video_type) {
        this.video_type = video_type;
        return this;
    }

    public VideoLogApi setViewTime(int view_time) {
        this.view_time = view_time;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/video/log";
    }


    public final static class Bean {
    }
}
