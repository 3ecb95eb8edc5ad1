/*
 * Posts the episode and video ids, ji and video_type to the favorite endpoint through chained
 * setters; the reply Bean carries a single int type.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class SetLikeApi implements IRequestApi {
    private long csj_episode_id;
    private long csj_video_id;
    private int episode_id;
    private int ji;
    private int video_id;
    private int video_type;

    /**
     * Takes a boxed Long and unboxes it into the long field, so null throws NullPointerException
     * here; an int must be cast to long first, because int does not autobox to Long.
     */
    public SetLikeApi setCsjEpisodeId(Long csj_episode_id) {
        this.csj_episode_id = csj_episode_id;
        return this;
    }

    public SetLikeApi setCsjVideoId(Long csj_video_id) {
        this.csj_video_id = csj_video_id;
        return this;
    }

    public SetLikeApi setEpisodeId(int episode_id) {
        this.episode_id = episode_id;
        return this;
    }

    public SetLikeApi setJi(int ji) {
        this.ji = ji;
        return this;
    }

    public SetLikeApi setVideoId(int video_id) {
        this.video_id = video_id;
        return this;
    }

    public SetLikeApi setVideoType(int video_type) {
        this.video_type = video_type;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/video/favorite";
    }

    public static final class Bean {
        /**
         * Reads 0 when the reply omits type.
         */
        private int type;

        public void setType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

    }
}
