/*
 * Describes a request to addons/dramathree/video/likenum, keyed by two ids set through chained
 * setters. Bean carries four int fields, two counts and two is_ values, expected back.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class LikenumApi implements IRequestApi {
    /**
     * These ids are boxed Long, so an id left unset stays null rather than 0. An int id from
     * FavoriteListApi.Bean needs an explicit (long) cast first, because Java does not widen and
     * box in one step.
     */
    private Long csj_episode_id;
    private Long csj_video_id;

    public LikenumApi setCsjEpisodeId(Long csj_episode_id) {
        this.csj_episode_id = csj_episode_id;
        return this;
    }

    public LikenumApi setCsjVideoId(Long csj_video_id) {
        this.csj_video_id = csj_video_id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/video/likenum";
    }

    public static final class Bean {
        /**
         * is_favorite and is_like are ints rather than booleans, so callers compare them as
         * numbers; absent values read 0.
         */
        private int favorite_num;
        private int is_favorite;
        private int is_like;
        private int like_num;

        public int getFavoriteNum() {
            return favorite_num;
        }

        public int getIsFavorite() {
            return is_favorite;
        }

        public int getIsLike() {
            return is_like;
        }

        public int getLikeNum() {
            return like_num;
        }

        public void setFavoriteNum(int favorite_num) {
            this.favorite_num = favorite_num;
        }

        public void setIsFavorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setIsLike(int is_like) {
            this.is_like = is_like;
        }

        public void setLikeNum(int like_num) {
            this.like_num = like_num;
        }
    }
}
