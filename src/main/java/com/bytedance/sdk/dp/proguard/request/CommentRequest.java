/*
 * Sends comment create and delete calls to the content service and turns their JSON replies into
 * response objects. Each request method builds a form-encoded POST body. It starts from
 * buildCommonParams, which supplies the signed nonce and timestamp plus partner, token, version
 * and site fields, then adds its own fields and enqueues the request through NetClient. On a reply
 * it parses the body with the matching parse method. Replies whose base status is not success go
 * to onApiFailure with the server code, and the message falls back to ApiErrors when the server
 * sent none. No state is kept between calls.
 */
package com.bytedance.sdk.dp.proguard.request;

import android.text.TextUtils;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiCallback;
import com.bytedance.sdk.dp.proguard.api.ApiErrors;
import com.bytedance.sdk.dp.proguard.callback.NetCallback;
import com.bytedance.sdk.dp.proguard.http.NetRequest;
import com.bytedance.sdk.dp.proguard.http.NetResponse;
import com.bytedance.sdk.dp.proguard.network.NetClient;
import com.bytedance.sdk.dp.proguard.partner.PartnerHelper;
import com.bytedance.sdk.dp.proguard.response.CommentCreateResponse;
import com.bytedance.sdk.dp.proguard.response.CommentDeleteResponse;
import com.bytedance.sdk.dp.proguard.site.SiteConfig;
import com.bytedance.sdk.dp.proguard.token.TokenManager;
import com.bytedance.sdk.dp.proguard.urls.ApiUrls;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论相关网络请求
 */

public class CommentRequest {

    /**
     * Public entry for parsing a create-comment reply. A null object yields an empty response
     * instead of throwing.
     */
    public static CommentCreateResponse parseCreateCommentResponse(JSONObject jsonObject) {
        return parseCreateCommentBody(jsonObject);
    }

    public static CommentDeleteResponse parseDeleteCommentResponse(JSONObject jsonObject) {
        return parseDeleteCommentBody(jsonObject);
    }

    /**
     * parseBase fills the common status fields first. The comment fields are read only when a
     * "data" object exists, so missing keys come back as optString's empty string or optLong's 0.
     */
    private static CommentCreateResponse parseCreateCommentBody(JSONObject jsonObject) {
        CommentCreateResponse resp = new CommentCreateResponse();
        if (jsonObject != null) {
            resp.parseBase(jsonObject);
            JSONObject data = JSON.getJsonObject(jsonObject, "data");
            if (data != null) {
                // The id is read from the string field "comment_id_str", not from a numeric one.
                resp.setCommentId(data.optString("comment_id_str"));
                resp.setCommentText(data.optString("comment_text"));
                resp.setCreateTime(data.optLong("create_time"));
            }
        }
        return resp;
    }

    /**
     * Same shape as the create parser, but the id here is numeric. It is read with optLong and
     * turned into text, so a missing "comment_id" gives "0".
     */
    private static CommentDeleteResponse parseDeleteCommentBody(JSONObject jsonObject) {
        CommentDeleteResponse resp = new CommentDeleteResponse();
        if (jsonObject != null) {
            resp.parseBase(jsonObject);
            JSONObject data = JSON.getJsonObject(jsonObject, "data");
            if (data != null) {
                String commentId = Long.toString(data.optLong("comment_id"));
                resp.setCommentId(commentId);
            }
        }
        return resp;
    }

    /**
     * Runs asynchronously. With a null callback the reply is dropped without being parsed, because
     * every delivery step sits inside the callback null check.
     */
    public static void requestCreateComment(Long gid, String comment, final ApiCallback<CommentCreateResponse> callback) {
        NetClient.createHelper()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .url(ApiUrls.getCommentCreateUrl())
                .params(buildCreateCommentParams(gid, comment))
                .enqueue(new NetCallback<String>() {
                    @Override
                    public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                        if (callback != null) {
                            // Transport failures pass the network layer's code and message through
                            // unchanged, with no parsed response.
                            callback.onApiFailure(code, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(NetRequest request, NetResponse<String> response) {
                        if (callback != null) {
                            // onApiSuccess is called inside this try. If the callback itself
                            // throws, the catch below also reports a -2 failure to the same
                            // callback.
                            try {
                                CommentCreateResponse dpResponse = parseCreateCommentResponse(JSON.build(response.data));
                                if (dpResponse.isSuccess()) {
                                    callback.onApiSuccess(dpResponse);
                                } else {
                                    // This is a server-side rejection: the parsed response is
                                    // passed along so callers can still read its base fields.
                                    int code = dpResponse.getCode();
                                    String msg = dpResponse.getMsg();
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = ApiErrors.getMessage(code);
                                    }
                                    callback.onApiFailure(code, msg, dpResponse);
                                }
                            } catch (Throwable th) {
                                // Anything thrown while parsing or delivering the reply is
                                // reported as code -2, with the ApiErrors text for that code and
                                // no response object.
                                callback.onApiFailure(-2, ApiErrors.getMessage(-2), null);
                            }
                        }
                    }
                });

    }

    /**
     * gid.toString() runs while the request is being built, so a null gid throws on the caller's
     * thread before anything is enqueued.
     */
    private static Map<String, String> buildCreateCommentParams(Long gid, String comment) {
        HashMap<String, String> params = buildCommonParams();
        params.put("group_id", gid.toString());
        params.put("text", comment);
        return params;
    }

    /**
     * A fresh HashMap is built on every call, so request-specific fields added afterwards never
     * carry over to another request.
     */
    private static HashMap<String, String> buildCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        String nonce = SignUtils.createNonce();
        // The timestamp is in seconds, not milliseconds: 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature covers exactly this nonce and timestamp, so all three must come from the
        // same call and be sent together.
        String signature = SignUtils.sign(new String[]{nonce, DevInfo.sSecureKey, timestamp});
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerHelper.getPartner(null));
        params.put("access_token", TokenManager.getInstance().getAccessToken());
        params.put("sdk_version", "5.1.1.0");
        params.put("siteid", SiteConfig.getInstance().getSiteId());

        return params;
    }

    /**
     * Same flow as requestCreateComment, but against the delete URL and with the comment id as the
     * only extra field.
     */
    public static void requestDeleteComment(String commentId, final ApiCallback<CommentDeleteResponse> callback) {
        NetClient.createHelper()
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .addHeader("Salt", SignUtils.getSalt())
                .url(ApiUrls.getCommentDeleteUrl())
                .params(buildDeleteCommentParams(commentId))
                .enqueue(new NetCallback<String>() {
                    @Override
                    public void onFailure(NetRequest request, int code, String message, Throwable throwable) {
                        if (callback != null) {
                            callback.onApiFailure(code, message, null);
                        }
                    }

                    @Override
                    public void onSuccess(NetRequest request, NetResponse<String> response) {
                        if (callback != null) {
                            try {
                                CommentDeleteResponse dpResponse = parseDeleteCommentResponse(JSON.build(response.data));
                                if (dpResponse.isSuccess()) {
                                    callback.onApiSuccess(dpResponse);
                                } else {
                                    int code = dpResponse.getCode();
                                    String msg = dpResponse.getMsg();
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = ApiErrors.getMessage(code);
                                    }
                                    callback.onApiFailure(code, msg, dpResponse);
                                }
                            } catch (Throwable th) {
                                // As in the create path, a parse or delivery exception becomes
                                // code -2.
                                callback.onApiFailure(-2, ApiErrors.getMessage(-2), null);
                            }
                        }
                    }
                });
    }

    /**
     * commentId is stored as given; HashMap accepts a null value here.
     */
    private static Map<String, String> buildDeleteCommentParams(String commentId) {
        HashMap<String, String> params = buildCommonParams();
        params.put("id", commentId);
        return params;
    }
}
