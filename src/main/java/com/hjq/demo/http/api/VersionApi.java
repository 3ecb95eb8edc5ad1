/*
 * Sends a type number to the index/version path and maps the reply into Bean, which describes one
 * release: old and new version strings, package size, content, a download address, an enforce
 * value, a weight, a status and two times. All Bean fields have plain getters and setters and no
 * checks.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class VersionApi implements IRequestApi {

    /**
     * Stays 0 if setType is never called; nothing here tells an unset type from 0.
     */
    private int type;

    public VersionApi setType(int type){
        this.type = type;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/index/version";
    }

    public static final class Bean {

        private int id;
        /**
         * Versions are Strings; String.compareTo puts "1.10" before "1.9", so ordering them means
         * splitting on dots and comparing the parts as numbers.
         */
        private String oldversion;
        private String newversion;
        private String packagesize;
        private String content;
        private String downloadurl;
        /**
         * An int that reads as 0 when the reply leaves it out, the same as a sent 0.
         */
        private int enforce;
        private int weigh;
        /**
         * A String here, while status is an int in TurntablestatusApi's types.
         */
        private String status;
        /**
         * createtime and updatetime are ints here but Strings in VideoDetailApi.Bean.
         */
        private int createtime;
        private int updatetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOldversion() {
            return oldversion;
        }

        public void setOldversion(String oldversion) {
            this.oldversion = oldversion;
        }

        public String getNewversion() {
            return newversion;
        }

        public void setNewversion(String newversion) {
            this.newversion = newversion;
        }

        public String getPackagesize() {
            return packagesize;
        }

        public void setPackagesize(String packagesize) {
            this.packagesize = packagesize;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public void setDownloadurl(String downloadurl) {
            this.downloadurl = downloadurl;
        }

        public int getEnforce() {
            return enforce;
        }

        public void setEnforce(int enforce) {
            this.enforce = enforce;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getCreatetime() {
            return createtime;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }
    }
}
