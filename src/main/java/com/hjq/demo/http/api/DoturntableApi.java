/*
 * Request with no parameters of its own and a fixed path, whose reply is read into one flat Bean
 * holding an id, a title, money text, an image, chance, weigh and timestamps. The Bean only stores
 * these values; nothing here picks an entry, weighs chance or weigh, or checks their range.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DoturntableApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/doturntable";
    }

    public static final class Bean {

        private int id;
        private String title;
        /**
         * money is text, so parse it before any arithmetic.
         */
        private String money;
        /**
         * chance and weigh are ints held as sent; for example, chance 30 is not turned into a
         * probability or compared with other entries here.
         */
        private int chance;
        private String image;
        private int createtime;
        /**
         * Object-typed, so JSON null arrives as null and any other JSON value keeps the runtime
         * type Gson gives it.
         */
        private Object deletetime;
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
