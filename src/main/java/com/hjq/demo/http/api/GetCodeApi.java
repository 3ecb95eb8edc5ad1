/*
 * Describes a request to addons/dramathree/sms/send, built from an event string and a mobile
 * string through chained setters. Bean gives the code, data, msg and time values expected back.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class GetCodeApi implements IRequestApi {
    /**
     * Neither value is checked or trimmed, and each stays null if its setter is never called.
     */
    private String event;
    private String mobile;

    public GetCodeApi setEvent(String event) {
        this.event = event;
        return this;
    }

    public GetCodeApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/sms/send";
    }

    public static final class Bean {
        /**
         * code is an int defaulting to 0, so a missing code and a code of 0 read the same. data is
         * Object and may hold any shape or null.
         */
        private int code;
        private Object data;
        private String msg;
        private String time;

        public int getCode() {
            return code;
        }

        public Object getData() {
            return data;
        }

        public String getMsg() {
            return msg;
        }

        public String getTime() {
            return time;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
