/*
 * Builds a request to addons/dramathree/video/addlog from seven fields. Each field is filled
 * through a setter that returns this, so calls chain, e.g. new
 * AddLogApi().setVideoId(3).setEpisodeNumber(2). The class has no getters; its values are read
 * from the private fields, so the field names are the keys sent.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 *    desc   : 提交剧集
 */
public final class AddLogApi implements IRequestApi {

    /**
     * An int field whose setter is never called stays at 0, which cannot be told apart from a real
     * 0.
     */
    private int episode_id;
    private int video_type;
    private int ji;
    private int video_id;
    /**
     * Held as long, unlike the int ids, so values above 2147483647 are kept intact.
     */
    private long csj_video_id;
    private long csj_episode_id;
    private String platform;

    public AddLogApi setEpisodeId(int episode_id) {
        this.episode_id = episode_id;
        return this;
    }

    public AddLogApi setCsjEpisodeId(long csj_episode_id) {
        this.csj_episode_id = csj_episode_id;
        return this;
    }

    public AddLogApi setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public AddLogApi setVideoType(int video_type) {
        this.video_type = video_type;
        return this;
    }

    public AddLogApi setVideoId(int video_id) {
        this.video_id = video_id;
        return this;
    }

    public AddLogApi setCsjVideoId(long csj_video_id) {
        this.csj_video_id = csj_video_id;
        return this;
    }

    /**
     * Writes the field ji; the setter name does not match the field it fills.
     */
    public AddLogApi setEpisodeNumber(int ji) {
        this.ji = ji;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/video/addlog";
    }

    public static final class Bean  {

    }
}
