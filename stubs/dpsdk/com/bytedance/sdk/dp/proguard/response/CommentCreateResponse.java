package com.bytedance.sdk.dp.proguard.response;

/** Stand-in for the dp SDK's comment-created reply. */
public class CommentCreateResponse extends ResponseWrapper<CommentCreateResponse> {

    private String commentId;
    private String commentText;
    private Long createTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
