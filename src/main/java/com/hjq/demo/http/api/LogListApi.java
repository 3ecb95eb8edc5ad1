/*
 * Builds a paged, filtered request for a video viewing log and describes each returned entry.
 * setPage, setPagesize and setType fill the query and return the same instance for chaining, and
 * getApi supplies the endpoint path. Each Bean in the reply is one log row tying a user to a video
 * and an episode, with a nested VideoDTO holding the video record and an EpisodeDTO holding the
 * episode. Many nested fields are typed Object or List<?>, so those slots accept mixed JSON types
 * and callers must inspect the runtime type before use.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class LogListApi implements IRequestApi {
    /**
     * Defaults to 0 when setPage is not called; no lower bound is enforced here.
     */
    private int page;
    /**
     * Page size for the request; 0 or a negative number is kept as given, since the setter does no
     * check.
     */
    private int pagesize;
    /**
     * Filter string; left null unless setType is called, and any string is accepted.
     */
    private String type;

    /**
     * Each setter returns this, so a caller writes new
     * LogListApi().setPage(1).setPagesize(10).setType(t) on one object; reusing that object for
     * the next page needs only a new setPage call, because pagesize and type keep their values.
     */
    public LogListApi setPage(int page) {
        this.page = page;
        return this;
    }

    public LogListApi setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public LogListApi setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        // Relative path for the viewing-log list; the host is supplied outside this class.
        return "addons/dramathree/video/logList";
    }

    /**
     * One log entry. It carries vid and episode_id alongside csj_video_id and csj_episode_id as
     * separate ints; nothing here converts between them, so follow-up requests must take each id
     * from its own getter.
     */
    public static final class Bean {
        /**
         * createtime is a String here while updatetime is an int, so the two cannot be compared
         * without a parse.
         */
        private String createtime;
        private int csj_episode_id;
        /**
         * An int, while SetLikeApi's matching setter takes a boxed Long; an int does not autobox
         * to Long, so it must be cast to long before it is passed across.
         */
        private int csj_video_id;
        /**
         * Null when the reply omits episode; check it before chaining calls such as
         * getEpisode().getName().
         */
        private EpisodeDTO episode;
        private int episode_id;
        private int id;
        /**
         * Flag held as an int; the class gives no meaning to particular values, and 0 is also what
         * an absent key yields.
         */
        private int is_favorite;
        /**
         * Shares its name with EpisodeDTO.ji, but the two are filled separately and nothing keeps
         * them equal.
         */
        private int ji;
        private String type;
        private int updatetime;
        private int user_id;
        private int vid;
        private VideoDTO video;
        /**
         * Defaults to 0 when absent, which cannot be told apart from a stored 0.
         */
        private int view_time;

        public void setViewTime(int view_time) {
            this.view_time = view_time;
        }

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

        public int getIsFavorite() {
            return is_favorite;
        }

        public String getType() {
            return type;
        }

        public int getJi() {
            return ji;
        }

        public int getUpdatetime() {
            return updatetime;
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

        public int getViewTime() {
            return view_time;
        }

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

        public void setIsFavorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public void setJi(int ji) {
            this.ji = ji;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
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
         * Episode record nested in a log row. Eight of its fields are typed Object, so each holds
         * whatever the binder produces for an untyped value, and a caller must check with
         * instanceof before casting.
         */
        public static class EpisodeDTO {
            private Object createtime;
            private Object duration;
            private int favorites;
            /**
             * id is an Object here but an int in VideoDTO and Bean, so comparing them needs a type
             * check and conversion first.
             */
            private Object id;
            private String image;
            private int ji;
            private int likes;
            private String name;
            /**
             * price and vprice are both untyped, so an amount may arrive as a number or a string;
             * test its type before formatting or comparing it.
             */
            private Object price;
            private int shares;
            private Object updatetime;
            private Object vid;
            /**
             * An untyped Object inside the episode, separate from the typed VideoDTO on Bean; this
             * nested value is not split into fields.
             */
            private Object video;
            private int views;
            private Object vprice;

            public void setVid(Object vid) {
                this.vid = vid;
            }

            public void setVideo(Object video) {
                this.video = video;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setVprice(Object vprice) {
                this.vprice = vprice;
            }

            public Object getCreatetime() {
                return createtime;
            }

            public Object getDuration() {
                return duration;
            }

            public int getFavorites() {
                return favorites;
            }

            public Object getId() {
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

            public Object getPrice() {
                return price;
            }

            public int getShares() {
                return shares;
            }

            public Object getUpdatetime() {
                return updatetime;
            }

            public Object getVid() {
                return vid;
            }

            public Object getVideo() {
                return video;
            }

            public int getViews() {
                return views;
            }

            public Object getVprice() {
                return vprice;
            }

            public void setCreatetime(Object createtime) {
                this.createtime = createtime;
            }

            public void setDuration(Object duration) {
                this.duration = duration;
            }

            public void setFavorites(int favorites) {
                this.favorites = favorites;
            }

            public void setId(Object id) {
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

            public void setPrice(Object price) {
                this.price = price;
            }

            public void setShares(int shares) {
                this.shares = shares;
            }

            public void setUpdatetime(Object updatetime) {
                this.updatetime = updatetime;
            }
        }

        /**
         * Full video record attached to a log row. Ids, counters and flags are ints that read 0
         * when absent, while text fields read null, so only for the strings can a caller tell a
         * missing value from an empty one.
         */
        public static class VideoDTO {
            private int area_id;
            private String area_text;
            /**
             * category_ids is a single String and category_text_arr is a list of strings; the two
             * are stored independently and nothing checks that they line up.
             */
            private String category_ids;
            private List<String> category_text_arr;
            private int createtime;
            private int csj_category_id;
            private String csj_category_name;
            private int csj_status;
            /**
             * Untyped, unlike the int createtime and updatetime beside it, so it may hold a
             * number, a string or null.
             */
            private Object csj_update_time;
            private String description;
            private int episodes;
            private int favorites;
            private int fufei_num;
            private int ggjs_num;
            private String icp_number;
            private int id;
            private String image;
            private int level_label;
            private int likes;
            private int platform;
            private int shares;
            private int shortplay_id;
            private String source_novel_author;
            private String source_novel_name;
            private String subtitle;
            private String tags;
            /**
             * Wildcard list: nothing can be added through it without a cast, and each element read
             * from it is typed Object.
             */
            private List<?> tags_arr;
            private String title;
            /**
             * An int holds at most 2147483647, so a larger value in the reply will not fit in this
             * field.
             */
            private int updatetime;
            private int video_type;
            private int views;
            private int year_id;
            private String year_text;

            /**
             * Returns the stored list itself, so changes a caller makes to it show up in this
             * object.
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

            /**
             * Setters and getters in this class are interleaved rather than paired, but each one
             * only stores or returns its own field.
             */
            public void setAreaId(int area_id) {
                this.area_id = area_id;
            }

            public void setAreaText(String area_text) {
                this.area_text = area_text;
            }

            public void setCategoryIds(String category_ids) {
                this.category_ids = category_ids;
            }

            public void setCategoryTextArr(List<String> category_text_arr) {
                this.category_text_arr = category_text_arr;
            }

            public void setCreatetime(int createtime) {
                this.createtime = createtime;
            }

            public void setCsjCategoryId(int csj_category_id) {
                this.csj_category_id = csj_category_id;
            }

            public void setCsjCategoryName(String csj_category_name) {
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

            public void setIcpNumber(String icp_number) {
                this.icp_number = icp_number;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setLevelLabel(int level_label) {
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

            public void setShortplayId(int shortplay_id) {
                this.shortplay_id = shortplay_id;
            }

            /**
             * Returns the stored list itself, not a copy, so edits by a caller change this record.
             */
            public List<String> getCategoryTextArr() {
                return category_text_arr;
            }

            public void setSourceNovelAuthor(String source_novel_author) {
                this.source_novel_author = source_novel_author;
            }

            public int getCreatetime() {
                return createtime;
            }

            public void setSourceNovelName(String source_novel_name) {
                this.source_novel_name = source_novel_name;
            }

            public int getCsjCategoryId() {
                return csj_category_id;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getCsjCategoryName() {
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

            public String getIcpNumber() {
                return icp_number;
            }

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public int getLevelLabel() {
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

            public int getShortplayId() {
                return shortplay_id;
            }

            public String getSourceNovelAuthor() {
                return source_novel_author;
            }

            public String getSourceNovelName() {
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
