/*
 * Describes a request with no parameters to addons/dramathree/fuli/getturntable. Each Bean is a
 * plain holder for one entry's values, with no logic of its own.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetturntableApi implements IRequestApi {
    @Override
    public String getApi() {
        return "addons/dramathree/fuli/getturntable";
    }

    /**
     * Every field has one getter and one setter. money is a String, so arithmetic on it needs
     * parsing; for instance, new BigDecimal(getMoney()) throws on null or on non-numeric text.
     */
    public static final class Bean {
        /**
         * chance and weigh are ints defaulting to 0. Nothing here normalizes them or rejects
         * negative values, so any selection built on them must handle zero and negative values.
         */
        private int chance;
        private int createtime;
        /**
         * deletetime is Object while createtime and updatetime are ints, so it may be null or
         * another type and needs a check before use.
         */
        private Object deletetime;
        private int id;
        private String image;
        private String money;
        private String title;
        private int updatetime;
        private int weigh;

        public int getChance() {
            return chance;
        }

        public int getCreatetime() {
            return createtime;
        }

        public Object getDeletetime() {
            return deletetime;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getMoney() {
            return money;
        }

        public String getTitle() {
            return title;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public int getWeigh() {
            return weigh;
        }

        public void setChance(int chance) {
            this.chance = chance;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public void setDeletetime(Object deletetime) {
            this.deletetime = deletetime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public void setWeigh(int weigh) {
            this.weigh = weigh;
        }
    }
}
