/*
 * Requests the new-user bonus with no parameters; money is a double, so it can hold fractions and
 * reads 0.0 when absent.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class NewUserHbApi implements IRequestApi {

    @Override
    public String getApi() {
        return "addons/dramathree/fuli/newuserhb";
    }

    public static final class Bean {
        private double money;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
