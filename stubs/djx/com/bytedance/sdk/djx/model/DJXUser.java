// Stand-in for the drama SDK's signed-in user (com.bytedance.sdk.djx.model.DJXUser).
package com.bytedance.sdk.djx.model;

public class DJXUser {

    private final String token;

    public DJXUser(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "DJXUser{token=" + token + "}";
    }
}
