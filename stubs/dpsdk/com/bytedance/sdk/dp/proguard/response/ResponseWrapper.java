package com.bytedance.sdk.dp.proguard.response;

import android.text.TextUtils;

import com.bytedance.sdk.dp.proguard.api.ApiErrors;

import org.json.JSONObject;

/**
 * Stand-in for the dp SDK's reply base. The content server's envelope is
 * {"code":0,"msg":…,"data":…}, code 0 being success; T is the reply class itself.
 */
public class ResponseWrapper<T> {

    protected int code = -1;
    protected String msg;
    private String reqId;

    public void parseBase(JSONObject json) {
        code = json.optInt("code", -1);
        msg = json.optString("msg");
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return code;
    }

    /** The server's text, else the SDK's own for the code. */
    public String getErrorMsg() {
        return TextUtils.isEmpty(msg) ? ApiErrors.getMessage(code) : msg;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }
}
