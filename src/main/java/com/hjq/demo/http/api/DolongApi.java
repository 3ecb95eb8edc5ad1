/*
 * Sends one long_id to a fixed path and reads the reply into a flat Bean. The request object has a
 * getter and a chained setter for long_id. The Bean repeats long_id next to a value that Gson
 * binds from the JSON key "long" into longX, so the two are separate fields. Bean fields are only
 * stored, never derived.
 */
package com.hjq.demo.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.http.config.IRequestApi;

public final class DolongApi implements IRequestApi {

    /**
     * A primitive int, so it is 0 until setLongId runs.
     */
    private int long_id;

    public int getLongId() {
        return long_id;
    }

    public DolongApi setLongId(int long_id) {
        this.long_id = long_id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/dolong";
    }

    public static final class Bean {

        // "long" is a Java keyword, so the JSON key is mapped onto another field name
        @SerializedName("long")
        private int longX;
        /**
         * id is a String, while user_id and long_id are ints.
         */
        private String id;
        private int user_id;
        private int long_id;
        /**
         * num and type_text are text; type is an int code kept beside type_text, and no link
         * between them is enforced.
         */
        private String num;
        private int type;
        private String type_text;
        private String date;
        private int createtime;
        private int updatetime;

        public int getCreatetime() {
            return createtime;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the value read from the "long" key; renaming the field keeps it bound, because
         * the annotation, not the field name, selects the key.
         */
        public int getLongX() {
            return longX;
        }

        public int getLongId() {
            return long_id;
        }

        public String getNum() {
            return num;
        }

        public String getTypeText() {
            return type_text;
        }

        public int getType() {
            return type;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public int getUserId() {
            return user_id;
        }

        public void setCreatetime(int createtime) {
            this.createtime = createtime;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLongX(int longX) {
            this.longX = longX;
        }

        public void setLongId(int long_id) {
            this.long_id = long_id;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeText(String type_text) {
            this.type_text = type_text;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public void setUserId(int user_id) {
            this.user_id = user_id;
        }
    }
}
