/*
 * Sends one zan_id, set through a chained setter, to a fixed path and describes the reply as a
 * Bean. Unlike most beans in this package, this one mirrors an envelope, with code, msg and time
 * beside a nested DataDTO record. DataDTO repeats zan_id and user_id and keeps zan, num and id as
 * strings; nothing here converts or validates them.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DoZanApi implements IRequestApi {

    /**
     * Is 0 until setZanId is called, because it is a primitive int.
     */
    private int zan_id;

    public DoZanApi setZanId(int zan_id) {
        this.zan_id = zan_id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/dozan";
    }

    public static final class Bean {

        /**
         * code is an int and time is a String; a missing code reads as 0, so a zero cannot be told
         * apart from an absent key.
         */
        private int code;
        private String msg;
        private String time;
        /**
         * Null when the envelope carries no data object, so guard getData() before reading from
         * it.
         */
        private DataDTO data;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }

        public DataDTO getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setData(DataDTO data) {
            this.data = data;
        }

        public static class DataDTO {

            private int createtime;
            private String zan;
            /**
             * num and zan hold text, so counting with them first needs Integer.parseInt or a
             * similar call.
             */
            private String num;
            private String type;
            private String type_text;
            private int user_id;
            private int zan_id;
            private String date;
            /**
             * id is a String here, although zan_id and user_id are ints; compare it as text, since
             * "7" does not equal the int 7.
             */
            private String id;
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

            public String getNum() {
                return num;
            }

            public String getTypeText() {
                return type_text;
            }

            public int getUpdatetime() {
                return updatetime;
            }

            public int getUserId() {
                return user_id;
            }

            public String getType() {
                return type;
            }

            public String getZan() {
                return zan;
            }

            public int getZanId() {
                return zan_id;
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

            public void setNum(String num) {
                this.num = num;
            }

            public void setType(String type) {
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

            public void setZan(String zan) {
                this.zan = zan;
            }

            public void setZanId(int zan_id) {
                this.zan_id = zan_id;
            }
        }
    }
}
