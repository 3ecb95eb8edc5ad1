/*
 * Request object carrying three strings, each set by a chained setter that returns this, to a
 * fixed path; its response Bean is empty.
 */
package com.hjq.demo.http.api;

import com.hjq.http.config.IRequestApi;

public final class EditCarApi implements IRequestApi {

    /**
     * All three start null, so any setter left uncalled leaves its field null.
     */
    private String card_no;
    private String real_name;
    private String type;

    public EditCarApi setCardNo(String card_no) {
        this.card_no = card_no;
        return this;
    }

    public EditCarApi setRealName(String real_name) {
        this.real_name = real_name;
        return this;
    }

    public EditCarApi setType(String type) {
        this.type = type;
        return this;
    }


    @Override
    public String getApi() {
        return "addons/dramathree/user_bank/edit";
    }

    public static final class Bean {}
}
