/*
 * Defines a request with no parameters against the watchsign endpoint. Its Bean holds the reply's
 * counters, date and ids, with a getter and setter for each and nothing computed or checked.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class WatchsignApi implements IRequestApi {
    @Override
    public String getApi() {
        return "addons/dramathree/fuli/watchsign";
    }


    /**
     * Fields default to 0 or null until filled, so a Bean read before being filled reports days
     * and all_days as 0.
     */
    public final static class Bean {

        private int all_days;
        /**
         * date is kept as text, with no parsing or format check here.
         */
        private String date;
        private int days;
        /**
         * id is a String while log_id, user_id and watch_id are ints, so these ids cannot be
         * compared without conversion.
         */
        private String id;
        private int log_id;
        private int num;
        private int type;
        private int user_id;
        private int watch_id;

        public int getAllDays() {
            return all_days;
        }

        public String getDate() {
            return date;
        }

        public int getDays() {
            return days;
        }

        public String getId() {
            return id;
        }

        public int getLogId() {
            return log_id;
        }

        public int getNum() {
            return num;
        }

        public int getUserId() {
            return user_id;
        }

        public int getType() {
            return type;
        }

        public int getWatchId() {
            return watch_id;
        }

        public void setAllDays(int all_days) {
            this.all_days = all_days;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogId(int log_id) {
            this.log_id = log_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUserId(int user_id) {
            this.user_id = user_id;
        }

        public void setWatchId(int watch_id) {
            this.watch_id = watch_id;
        }
    }
}
