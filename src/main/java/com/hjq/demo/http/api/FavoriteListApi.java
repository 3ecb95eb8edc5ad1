/*
 * Describes one request to the addons/dramathree/video/favoriteList path and the shape of each
 * record expected back. A caller builds it with chained setPage and setPagesize calls and hands it
 * over through the IRequestApi contract of the com.hjq.http library. Each record is shaped like
 * Bean, which nests one EpisodeDTO and one VideoDTO. Nothing here performs I/O or validates
 * values; the objects only carry data between the caller and whatever reads or fills them.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

/**
 * Holds the paging inputs for the favorites request. Instances are mutable with no
 * synchronization, so a caller that builds the object on one thread and reads it on another must
 * order those steps itself.
 */
public final class FavoriteListApi implements IRequestApi {
    /**
     * Stays 0 until setPage is called, because int fields default to zero. No lower bound is
     * applied, so a negative value is kept unchanged.
     */
    private int page;
    /**
     * Has the same default and the same lack of a range check as page, so a page size of 0 is kept
     * if setPagesize is never called.
     */
    private int pagesize;

    /**
     * Returns this instead of void so that a request can be built in one expression. For example,
     * new FavoriteListApi().setPage(1).setPagesize(10) leaves page 1 and pagesize 10 on the same
     * instance.
     */
    public FavoriteListApi setPage(int page) {
        this.page = page;
        return this;
    }

    /**
     * Chains like setPage, and the two may be called in either order because neither reads the
     * other field.
     */
    public FavoriteListApi setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    /**
     * Returns a fixed relative path with no leading slash and no query string. Page and pagesize
     * are not folded into it, so the path is identical for every page.
     */
    @Override
    public String getApi() {
        return "addons/dramathree/video/favoriteList";
    }

    /**
     * Holds one favorite record. Field names keep snake_case while the accessors use camelCase, so
     * renaming a field changes the name any field-based mapper sees, whereas renaming an accessor
     * does not. Absent numbers read 0 and absent strings or objects read null, so results of
     * getEpisode, getVideo, getType and getCreatetime need a null check.
     */
    public static final class Bean {

        /**
         * createtime is a String here but an int in EpisodeDTO and VideoDTO, so this value must be
         * converted before it can be compared with those two.
         */
        private String createtime;
        /**
         * These ids are int here, while LikenumApi takes ids of the same name as Long. Java will
         * not widen and box in one step, so passing them there needs an explicit (long) cast,
         * which loses nothing.
         */
        private int csj_episode_id;
        private int csj_video_id;
        /**
         * The setters store the given reference and the getters return that same reference, so a
         * change made to the nested object through one holder is visible through the other.
         */
        private EpisodeDTO episode;
        private int episode_id;
        private int id;
        /**
         * Bean and EpisodeDTO each keep their own ji and vid fields. Nothing here keeps the copies
         * equal, so code should read each value from one chosen place.
         */
        private int ji;
        private String type;
        private int user_id;
        private int vid;
        private VideoDTO video;

        public String getCreatetime() {
            return createtime;
        }

        public int getCsjEpisodeId() {
            return csj_episode_id;
        }

        public int getCsjVideoId() {
            return csj_video_id;
        }

        public EpisodeDTO getEpisode() {
            return episode;
        }

        public int getEpisodeId() {
            return episode_id;
        }

        public int getId() {
            return id;
        }

        public int getJi() {
            return ji;
        }

        public String getType() {
            return type;
        }

        public int getUserId() {
            return user_id;
        }

        public int getVid() {
            return vid;
        }

        public VideoDTO getVideo() {
            return video;
        }

        /**
         * Bean setters return void, unlike the chained setters on the request class, so they
         * cannot be strung together.
         */
        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setCsjEpisodeId(int csj_episode_id) {
            this.csj_episode_id = csj_episode_id;
        }

        public void setCsjVideoId(int csj_video_id) {
            this.csj_video_id = csj_video_id;
        }

        public void setEpisode(EpisodeDTO episode) {
            this.episode = episode;
        }

        public void setEpisodeId(int episode_id) {
            this.episode_id = episode_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setJi(int ji) {
            this.ji = ji;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public void setVideo(VideoDTO video) {
            this.video = video;
        }

        /**
         * Holds the episode part of a record. Every one of its fifteen fields has exactly one
         * getter and one setter. The setters for vid, video, views and vprice sit before the
         * getters, but declaration order has no effect on behaviour.
         */
        public static class EpisodeDTO {
            private int createtime;
            private int duration;
            private int favorites;
            private int id;
            /**
             * image and video are Strings while the counters and prices are ints. An absent string
             * therefore reads null, but an absent count reads 0, and that 0 cannot be told apart
             * from a real zero.
             */
            private String image;
            private int ji;
            private int likes;
            private String name;
            /**
             * price and vprice are plain ints with no unit conversion or formatting here; any
             * display formatting is left to the caller.
             */
            private int price;
            private int shares;
            private int updatetime;
            private int vid;
            private String video;
            private int views;
            private int vprice;

            public void setVid(int vid) {
                this.vid = vid;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setVprice(int vprice) {
                this.vprice = vprice;
            }

            public int getCreatetime() {
                return createtime;
            }

            public int getDuration() {
                return duration;
            }

            public int getFavorites() {
                return favorites;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getJi() {
                return ji;
            }

            public int getLikes() {
                return likes;
            }

            public String getName() {
                return name;
            }

            public int getPrice() {
                return price;
            }

            public int getShares() {
                return shares;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public int getVid() {
                return vid;
            }

            public String getVideo() {
                return video;
            }

            public int getViews() {
                return views;
            }

            public int getVprice() {
                return vprice;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setFavorites(int favorites) {
                this.favorites = favorites;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setJi(int ji) {
                this.ji = ji;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public void setShares(int shares) {
                this.shares = shares;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }
        }

        /**
         * Holds the video part of a record, with one getter and one setter per field, listed in
         * interleaved order. Fields typed Object accept whatever value a mapper puts in, so
         * callers must check for null and for the runtime type before casting. Those fields are
         * csj_category_id, csj_category_name, csj_update_time, icp_number, level_label,
         * shortplay_id, source_novel_author and source_novel_name.
         */
        public static class VideoDTO {
            private int area_id;
            private String area_text;
            /**
             * category_ids is a single String while category_text_arr is a list. No splitting or
             * matching between the two is done here, so pairing an id with a name means parsing
             * category_ids yourself.
             */
            private String category_ids;
            private List<String> category_text_arr;
            private int createtime;
            private Object csj_category_id;
            private Object csj_category_name;
            private int csj_status;
            private Object csj_update_time;
            private String description;
            private int episodes;
            private int favorites;
            private int fufei_num;
            private int ggjs_num;
            private Object icp_number;
            private int id;
            private String image;
            private Object level_label;
            private int likes;
            private int platform;
            private int shares;
            private Object shortplay_id;
            private Object source_novel_author;
            private Object source_novel_name;
            private String subtitle;
            private String tags;
            /**
             * tags_arr is typed List<?>, so its elements come back as Object and need a cast. tags
             * holds a separate String, and nothing here keeps the two consistent.
             */
            private List<?> tags_arr;
            private String title;
            private int updatetime;
            private int video_type;
            private int views;
            private int year_id;
            private String year_text;

            /**
             * Returns the stored reference itself, which is null when nothing was set.
             */
            public List<?> getTagsArr() {
                return tags_arr;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public int getVideoType() {
                return video_type;
            }

            public int getViews() {
                return views;
            }

            public int getYearId() {
                return year_id;
            }

            public String getYearText() {
                return year_text;
            }

            public void setAreaId(int area_id) {
                this.area_id = area_id;
            }

            public void setAreaText(String area_text) {
                this.area_text = area_text;
            }

            public void setCategoryIds(String category_ids) {
                this.category_ids = category_ids;
            }

            /**
             * Keeps the caller's list reference, so later changes to that list show through
             * getCategoryTextArr.
             */
            public void setCategoryTextArr(List<String> category_text_arr) {
                this.category_text_arr = category_text_arr;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setCsjCategoryId(Object csj_category_id) {
                this.csj_category_id = csj_category_id;
            }

            public void setCsjCategoryName(Object csj_category_name) {
                this.csj_category_name = csj_category_name;
            }

            public void setCsjStatus(int csj_status) {
                this.csj_status = csj_status;
            }

            public void setCsjUpdateTime(Object csj_update_time) {
                this.csj_update_time = csj_update_time;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEpisodes(int episodes) {
                this.episodes = episodes;
            }

            public void setFavorites(int favorites) {
                this.favorites = favorites;
            }

            public void setFufeiNum(int fufei_num) {
                this.fufei_num = fufei_num;
            }

            public void setGgjsNum(int ggjs_num) {
                this.ggjs_num = ggjs_num;
            }

            public void setIcpNumber(Object icp_number) {
                this.icp_number = icp_number;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLevelLabel(Object level_label) {
                this.level_label = level_label;
            }

            public void setLikes(int likes) {
                this.likes = likes;
            }

            public int getAreaId() {
                return area_id;
            }

            public void setPlatform(int platform) {
                this.platform = platform;
            }

            public String getAreaText() {
                return area_text;
            }

            public void setShares(int shares) {
                this.shares = shares;
            }

            public String getCategoryIds() {
                return category_ids;
            }

            public void setShortplayId(Object shortplay_id) {
                this.shortplay_id = shortplay_id;
            }

            public List<String> getCategoryTextArr() {
                return category_text_arr;
            }

            public void setSourceNovelAuthor(Object source_novel_author) {
                this.source_novel_author = source_novel_author;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setSourceNovelName(Object source_novel_name) {
                this.source_novel_name = source_novel_name;
            }

            public Object getCsjCategoryId() {
                return csj_category_id;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public Object getCsjCategoryName() {
                return csj_category_name;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public int getCsjStatus() {
                return csj_status;
            }

            public void setTagsArr(List<?> tags_arr) {
                this.tags_arr = tags_arr;
            }

            public Object getCsjUpdateTime() {
                return csj_update_time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDescription() {
                return description;
            }

            public void setUpdatetime(int updatetime) {
                this.updatetime = updatetime;
            }

            public int getEpisodes() {
                return episodes;
            }

            public void setVideoType(int video_type) {
                this.video_type = video_type;
            }

            public int getFavorites() {
                return favorites;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public int getFufeiNum() {
                return fufei_num;
            }

            public void setYearId(int year_id) {
                this.year_id = year_id;
            }

            public int getGgjsNum() {
                return ggjs_num;
            }

            public void setYearText(String year_text) {
                this.year_text = year_text;
            }

            public Object getIcpNumber() {
                return icp_number;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public Object getLevelLabel() {
                return level_label;
            }

            public int getLikes() {
                return likes;
            }

            public int getPlatform() {
                return platform;
            }

            public int getShares() {
                return shares;
            }

            public Object getShortplayId() {
                return shortplay_id;
            }

            public Object getSourceNovelAuthor() {
                return source_novel_author;
            }

            public Object getSourceNovelName() {
                return source_novel_name;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTags() {
                return tags;
            }
        }
    }
}
