/*
 * Describes a request with no parameters to addons/dramathree/category/index. Bean is the shape of
 * one category entry in the reply: a plain holder with one getter and one setter per field.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class IndexApi implements IRequestApi {
    @Override
    public String getApi() {
        return "addons/dramathree/category/index";
    }

    /**
     * id and pid are both ints, and an absent pid reads 0. Any linking of entries through pid is
     * left to the caller.
     */
    public static final class Bean {
        /**
         * Is one String holding the ids together; splitting it into separate ids is up to the
         * caller.
         */
        private String csj_category_ids;
        private String csj_category_name;
        private String description;
        private int id;
        /**
         * Is Object rather than String, so it may be a string, another type or null. Check its
         * type before using it as a path.
         */
        private Object image;
        private String name;
        private int pid;
        /**
         * style and weigh default to 0. Nothing here sorts by weigh, so the list order is whatever
         * the caller received.
         */
        private int style;
        private String type;
        private int weigh;

        public String getCsjCategoryIds() {
            return csj_category_ids;
        }

        public String getCsjCategoryName() {
            return csj_category_name;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public Object getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public int getStyle() {
            return style;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setCsjCategoryIds(String csj_category_ids) {
            this.csj_category_ids = csj_category_ids;
        }

        public void setCsjCategoryName(String csj_category_name) {
            this.csj_category_name = csj_category_name;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(Object image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }
    }
}
