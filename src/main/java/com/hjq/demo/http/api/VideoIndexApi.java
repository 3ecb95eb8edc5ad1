/*
 * Describes one request to the video index endpoint. A caller fills the category, paging, search
 * and type fields through chained setters, and getApi supplies the path. Bean is a flat holder of
 * one video's fields with plain getters and setters and no logic. Nothing is validated here. A
 * field left unset keeps the Java default, so a request built without setPage carries page 0 and
 * one without setSearch carries a null search.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

import java.util.List;

public final class VideoIndexApi implements IRequestApi {
    /**
     * Request fields keep underscored names while the setters use camel case. A field-based
     * serializer would see only the underscored names, so rename these fields with care.
     */
    private int category_id;
    private int page;
    private int pagesize;
    private String search;
    private String type;

    /**
     * Each setter stores its value and returns this, so a request can be built in one chain such
     * as new VideoIndexApi().setCategoryId(3).setPage(1).setPagesize(10). Calling a setter twice
     * keeps only the last value.
     */
    public VideoIndexApi setCategoryId(int category_id) {
        this.category_id = category_id;
        return this;
    }

    public VideoIndexApi setPage(int page) {
        this.page = page;
        return this;
    }

    public VideoIndexApi setPagesize(int pagesize) {
        this.pagesize = pagesize;
        return this;
    }

    public VideoIndexApi setSearch(String search) {
        this.search = search;
        return this;
    }

    public VideoIndexApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Returns a fixed relative path with no leading slash, and it is the only thing that ties this
     * class to its endpoint.
     */
    @Override
    public String getApi() {
        return "addons/dramathree/video/index";
    }


    /**
     * Bean has no derived values, and each getter returns its stored field unchanged, null lists
     * and Object fields included.
     */
    public final static class Bean {

        /**
         * Several fields are typed Object: icp_number, level_label, the source_novel pair and the
         * csj_ fields other than csj_status. Whatever is stored in them is kept without
         * conversion, so readers must check the runtime type before using it.
         */
        private Object icp_number;
        private Object level_label;
        private String url;
        private int video_type;
        private int area_id;
        private String area_text;
        private int year_id;
        private String year_text;
        /**
         * category_ids is one String and category_text_arr is a separate list, and nothing here
         * keeps them in step.
         */
        private String category_ids;
        private List<String> category_text_arr;
        /**
         * tags and tags_arr are likewise held side by side independently. tags_arr is List<?>, so
         * its element type is unchecked and the reader must cast each item.
         */
        private String tags;
        private List<?> tags_arr;
        /**
         * Counters such as views, episodes, likes, shares and favorites are plain ints with no
         * bounds check, so a negative value is stored unchanged.
         */
        private int views;
        private int episodes;
        private int fufei_num;
        private int ggjs_num;
        private int likes;
        private int shares;
        private int favorites;
        private String subtitle;
        private Object source_novel_name;
        private Object source_novel_author;
        private int shortplay_id;
        private String title;
        private String createtime;
        private String updatetime;
        private int csj_status;
        private Object csj_update_time;
        private Object csj_category_id;
        private Object csj_category_name;
        /**
         * is_favorite and is_new are ints rather than booleans, so callers compare against a
         * number, and any int is accepted.
         */
        private int is_favorite;
        private int is_new;
        private int id;
        private String description;
        private String image;

        public String getTags() {
            return tags;
        }

        public List<?> getTagsArr() {
            return tags_arr;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getUrl() {
            return url;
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

        public void setCategoryTextArr(List<String> category_text_arr) {
            this.category_text_arr = category_text_arr;
        }

        public void setCreatetime(String createtime) {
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

        public int getAreaId() {
            return area_id;
        }

        public void setIsFavorite(int is_favorite) {
            this.is_favorite = is_favorite;
        }

        public String getAreaText() {
            return area_text;
        }

        public void setIsNew(int is_new) {
            this.is_new = is_new;
        }

        public String getCategoryIds() {
            return category_ids;
        }

        public void setLevelLabel(Object level_label) {
            this.level_label = level_label;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * Bean.
         */
        public List<String> getCategoryTextArr() {
            return category_text_arr;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setShares(int shares) {
            this.shares = shares;
        }

        public Object getCsjCategoryId() {
            return csj_category_id;
        }

        public void setShortplayId(int shortplay_id) {
            this.shortplay_id = shortplay_id;
        }

        public Object getCsjCategoryName() {
            return csj_category_name;
        }

        public void setSourceNovelAuthor(Object source_novel_author) {
            this.source_novel_author = source_novel_author;
        }

        public int getCsjStatus() {
            return csj_status;
        }

        public void setSourceNovelName(Object source_novel_name) {
            this.source_novel_name = source_novel_name;
        }

        public Object getCsjUpdateTime() {
            return csj_update_time;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getDescription() {
            return description;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public int getEpisodes() {
            return episodes;
        }

        public void setTagsArr(List<?> tags_arr) {
            this.tags_arr = tags_arr;
        }

        public int getFavorites() {
            return favorites;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getFufeiNum() {
            return fufei_num;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public int getGgjsNum() {
            return ggjs_num;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public Object getIcpNumber() {
            return icp_number;
        }

        public void setVideoType(int video_type) {
            this.video_type = video_type;
        }

        public int getId() {
            return id;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public String getImage() {
            return image;
        }

        public void setYearId(int year_id) {
            this.year_id = year_id;
        }

        public int getIsFavorite() {
            return is_favorite;
        }

        public void setYearText(String year_text) {
            this.year_text = year_text;
        }

        public int getIsNew() {
            return is_new;
        }

        public Object getLevelLabel() {
            return level_label;
        }

        public int getLikes() {
            return likes;
        }

        public int getShares() {
            return shares;
        }

        /**
         * Returns 0 when the id was never set, the same as the int default, so 0 cannot be told
         * apart from a missing value.
         */
        public int getShortplayId() {
            return shortplay_id;
        }

        public Object getSourceNovelAuthor() {
            return source_novel_author;
        }

        /**
         * The source_novel getters return Object, possibly null, so callers need a null and type
         * check before casting.
         */
        public Object getSourceNovelName() {
            return source_novel_name;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }


}
