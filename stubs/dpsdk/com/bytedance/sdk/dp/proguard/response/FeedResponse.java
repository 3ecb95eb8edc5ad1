package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.entity.FeedTipInfo;

/** Stand-in for the dp SDK's refresh-tip reply. */
public class FeedResponse extends ResponseWrapper<FeedResponse> {

    private FeedTipInfo tipInfo;

    public FeedTipInfo getTipInfo() {
        return tipInfo;
    }

    public void setTipInfo(FeedTipInfo tipInfo) {
        this.tipInfo = tipInfo;
    }
}
