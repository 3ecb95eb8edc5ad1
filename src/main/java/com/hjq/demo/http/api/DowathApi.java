/*
 * Request with no parameters of its own and a fixed path; its Bean keeps the reply's counters, a
 * log id, a gold amount and a text flag, with no derived values.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DowathApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/dowatch";
    }

    public static final class Bean {

        /**
         * watch_gg_type and watch_gg_times are Strings, while num and this_times are ints.
         */
        private String watch_gg_type;
        private String watch_gg_times;
        private int num;
        private int this_times;
        private int log_id;
        private int gold;
        /** "1" bonus video, "2" next video, "0" none */
        private String again;

        public int getGold() {
            return gold;
        }

        /**
         * gold and again have getters but no setters, so code in this class never assigns them and
         * their values come only from binding; compare again as text, not as an int.
         */
        public String getAgain() {
            return again;
        }

        public int getLogId() {
            return log_id;
        }

        public int getNum() {
            return num;
        }

        public int getThisTimes() {
            return this_times;
        }

        public String getWatchGgTimes() {
            return watch_gg_times;
        }

        public String getWatchGgType() {
            return watch_gg_type;
        }

        public void setLogId(int log_id) {
            this.log_id = log_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setThisTimes(int this_times) {
            this.this_times = this_times;
        }

        public void setWatchGgTimes(String watch_gg_times) {
            this.watch_gg_times = watch_gg_times;
        }

        public void setWatchGgType(String watch_gg_type) {
            this.watch_gg_type = watch_gg_type;
        }
    }
}
