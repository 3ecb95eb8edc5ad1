/*
 * Requests the watchturntable endpoint with no parameters. Its Bean exposes left, next, count and
 * status, and only left and next can be set through methods.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class WatchturntableApi implements IRequestApi {
    @Override
    public String getApi() {
        return "addons/dramathree/fuli/watchturntable";
    }


    public final static class Bean {

        /**
         * All four are ints defaulting to 0, so an unset status reads as 0 rather than the
         * unlocked value.
         */
        private int left;
        private int next;
        private int count;
        /** 1 = unlocked */
        private int status;

        public int getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }

        public int getLeft() {
            return left;
        }

        public int getNext() {
            return next;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public void setNext(int next) {
            this.next = next;
        }
    }
}
