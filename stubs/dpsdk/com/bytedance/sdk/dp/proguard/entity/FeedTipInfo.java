package com.bytedance.sdk.dp.proguard.entity;

/** Stand-in for the dp SDK's refresh tip: how many new items, and the text to show. */
public class FeedTipInfo {

    private int count;
    private String tip;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
