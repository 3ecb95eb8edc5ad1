/*
 * Describes a request to addons/dramathree/user_wallet_apply/apply carrying type, money and
 * config_id, each set through a chained setter that returns this.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

/**
 * 钱包提现申请
 */
public final class ApplyApi implements IRequestApi {

    private String type;
    private String money;
    private int config_id;

    public ApplyApi setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * money is kept as text exactly as passed; no parsing, rounding or range check happens here.
     */
    public ApplyApi setMoney(String money) {
        this.money = money;
        return this;
    }

    /**
     * If this setter is never called, config_id stays 0.
     */
    public ApplyApi setConfigId(int config_id) {
        this.config_id = config_id;
        return this;
    }

    @Override
    public String getApi() {
        return "addons/dramathree/user_wallet_apply/apply";
    }

    public static final class Bean  {

    }
}
