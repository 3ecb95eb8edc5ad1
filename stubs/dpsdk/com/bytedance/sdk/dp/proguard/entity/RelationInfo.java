package com.bytedance.sdk.dp.proguard.entity;

/** Stand-in for the dp SDK's relation to a user: whether blocked, and whether this request changed it. */
public class RelationInfo {

    public boolean create;
    public String description;
    public boolean block;
    public String userId;
}
