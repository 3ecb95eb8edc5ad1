/*
 * Fetches one rich-text article by numeric id and binds its title, content and two time fields
 * into Bean.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class RichTextApi implements IRequestApi {
    /**
     * Stays 0 unless setId is called, so a forgotten setter leaves id 0 in the request object.
     */
    private int id;

    /** 文章id */
    public RichTextApi setId(int id) {
        this.id = id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/index/richtext";
    }

    /**
     * content is one raw String; nothing here parses or strips markup, so rendering is up to the
     * caller.
     */
    public static final class Bean {
        private String content;

        /**
         * createtime and updatetime are ints that read 0 when absent.
         */
        private int createtime;
        private int id;
        private String title;
        private int updatetime;

        public String getContent() {
            return content;
        }

        public int getCreatetime() {
            return createtime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }
    }
}
