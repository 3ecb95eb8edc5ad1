package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.entity.RelationInfo;

/** Stand-in for the dp SDK's block and unblock reply. */
public class RelationResponse extends ResponseWrapper<RelationResponse> {

    private RelationInfo relationInfo;

    public RelationInfo getRelationInfo() {
        return relationInfo;
    }

    public void setRelationInfo(RelationInfo relationInfo) {
        this.relationInfo = relationInfo;
    }
}
