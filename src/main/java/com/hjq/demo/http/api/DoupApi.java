/*
 * Request with no parameters of its own and a fixed path; its Bean stores five reply values, and
 * its accessors hold no logic.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class DoupApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/doup";
    }

    public static final class Bean {

        /**
         * up_num, up_times and up_type are Strings, while this_times and left are ints, so
         * comparing this_times with up_times needs parsing first, for example
         * Integer.parseInt("3").
         */
        private String up_num;
        private String up_times;
        private int this_times;
        private String up_type;
        /**
         * Defaults to 0 when the key is absent, the same as a real zero.
         */
        private int left;

        public int getLeft() {
            return left;
        }

        public int getThisTimes() {
            return this_times;
        }

        public String getUpNum() {
            return up_num;
        }

        public String getUpTimes() {
            return up_times;
        }

        public String getUpType() {
            return up_type;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setThisTimes(int this_times) {
            this.this_times = this_times;
        }

        public void setUpNum(String up_num) {
            this.up_num = up_num;
        }

        public void setUpTimes(String up_times) {
            this.up_times = up_times;
        }

        public void setUpType(String up_type) {
            this.up_type = up_type;
        }
    }
}
