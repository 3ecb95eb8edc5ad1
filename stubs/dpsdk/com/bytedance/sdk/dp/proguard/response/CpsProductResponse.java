package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.utils.JSON;

import org.json.JSONObject;

/** Stand-in for the dp SDK's CPS product search reply, read from the reply text; -2 when it is not JSON. */
public class CpsProductResponse extends ResponseWrapper<CpsProductResponse> {

    public CpsProductResponse(String text, String reqId) {
        setReqId(reqId);
        JSONObject json = JSON.build(text);
        if (json != null) {
            parseBase(json);
        } else {
            code = -2;
        }
    }
}
