package com.bytedance.sdk.dp.proguard.response;

/** Stand-in for the dp SDK's comment-deleted reply. */
public class CommentDeleteResponse extends ResponseWrapper<CommentDeleteResponse> {

    private String commentId;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }
}
