/*
 * Declares a request with no parameters of its own, whose getApi returns a fixed path, plus a Bean
 * that keeps withdrawal limits, a fee, a list of method strings and a switch value as received.
 * The Bean only stores values; nothing compares min with max or checks the per-day fields, so
 * callers must enforce those rules.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class ApyRuleApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/user_wallet_apply/rule";
    }

    public static final class Bean {

        /**
         * All five numbers are primitive ints, so a missing key reads as 0; a max of 0 then looks
         * the same as a rule the response never sent.
         */
        private int max;
        private int min;
        private int perday_amount;
        private int perday_num;
        private int service_fee;
        private java.util.List<String> methods;
        /**
         * Held as a String, not a boolean, so compare it as text.
         */
        private String tx_switch;

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public int getPerdayAmount() {
            return perday_amount;
        }

        public int getPerdayNum() {
            return perday_num;
        }

        public int getServiceFee() {
            return service_fee;
        }

        public java.util.List<String> getMethods() {
            return methods;
        }

        public String getTxSwitch() {
            return tx_switch;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public void setPerdayAmount(int perday_amount) {
            this.perday_amount = perday_amount;
        }

        public void setPerdayNum(int perday_num) {
            this.perday_num = perday_num;
        }

        public void setServiceFee(int service_fee) {
            this.service_fee = service_fee;
        }

        public void setMethods(java.util.List<String> methods) {
            this.methods = methods;
        }

        public void setTxSwitch(String tx_switch) {
            this.tx_switch = tx_switch;
        }
    }
}
