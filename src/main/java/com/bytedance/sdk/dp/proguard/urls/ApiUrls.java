/*
 * Builds endpoint URLs for the content service by appending fixed paths to a base URL from
 * HostSettings. A built-in default host is used when none is configured. Each getter reads the
 * base again on every call, so a changed server URL takes effect on the next request. The class
 * also holds a helper that stamps a URL with the current time, and a template for the web comment
 * page.
 */
package com.bytedance.sdk.dp.proguard.urls;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.host.HostSettings;

/**
 * Api 地址集合
 */

public class ApiUrls {

    @NonNull
    public static String getStreamUrl() {
        return getBaseUrl() + "/data/stream/v3/";
    }

    @NonNull
    public static String getUserVideoListUrl() {
        return getBaseUrl() + "/data/stream/user/video/list/v3/";
    }

    @NonNull
    public static String getArticleFollowUrl() {
        return getBaseUrl() + "/article/follow/v3/";
    }

    @NonNull
    public static String getUserTabUrl() {
        return getBaseUrl() + "/data/stream/user/tab/v3";
    }

    @NonNull
    public static String getArticleInfoUrl() {
        return getBaseUrl() + "/data/stream/article/info/v4/";
    }

    @NonNull
    public static String getItemActionUrl() {
        return getBaseUrl() + "/data/stream/item_action/v1/";
    }

    @NonNull
    public static String getFollowUrl() {
        return getBaseUrl() + "/relation/sdk/action/follow/v3/";
    }

    @NonNull
    public static String getUnfollowUrl() {
        return getBaseUrl() + "/relation/sdk/action/unfollow/v3/";
    }

    @NonNull
    public static String getRefreshTipUrl() {
        return getBaseUrl() + "/article/refresh_tip/v3/";
    }

    @NonNull
    public static String getVideoModelUrl() {
        return getBaseUrl() + "/data/video/model/v1/";
    }

    @NonNull
    public static String getFeedbackReportUrl() {
        return getBaseUrl() + "/feedback/report/commit";
    }

    /**
     * Returns a template, not a final URL: the caller must fill the two %s segments with
     * String.format.
     */
    @NonNull
    public static String getRelatedUrl() {
        return getBaseUrl() + "/data/stream/related/v1/%s/%s/";
    }

    @NonNull
    public static String getActionLogUrl() {
        return getBaseUrl() + "/user/action/log/sdk/v1/";
    }

    public static String getBatchUnlikeUrl() {
        return getBaseUrl() + "/data/stream/sdk/batch_unlike/v3/";
    }

    public static String getLikeListUrl() {
        return getBaseUrl() + "/data/stream/user/sdk/like/list/v3";
    }

    public static String getFollowingListUrl() {
        return getBaseUrl() + "/relation/sdk/list/following/v1/";
    }

    public static String getNickNameUrl() {
        return getBaseUrl() + "/data/stream/user/nick_name";
    }

    @NonNull
    private static String getBaseUrl() {
        String serverUrl = HostSettings.instance.getServerUrl();
        if (serverUrl != null && serverUrl.length() > 0) {
            return serverUrl;
        }
        return "https://content.api.example";
    }

    public static String getCommentCreateUrl() {
        return getBaseUrl() + "/comment/sdk/create/v1/";
    }

    public static String getCommentDeleteUrl() {
        return getBaseUrl() + "/comment/sdk/delete/v1/";
    }

    public static String getShortenUrl() {
        return getBaseUrl() + "/shorten/";
    }

    public static String getBlockUrl() {
        return getBaseUrl() + "/relation/sdk/action/block/v1/";
    }

    public static String getUnblockUrl() {
        return getBaseUrl() + "/relation/sdk/action/unblock/v1/";
    }

    @NonNull
    public static String getSurveyLogUrl() {
        return getBaseUrl() + "/user/action/log/sdk_survey/v1/";
    }

    /**
     * Adds startTime as epoch milliseconds only when the text "startTime=" appears nowhere in the
     * URL. A URL that already contains it anywhere, even inside another parameter, is returned as
     * parsed.
     */
    @NonNull
    public static String appendStartTime(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.toString().contains("startTime=")) {
            uri = uri.buildUpon()
                    .appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis()))
                    .build();
        }
        return uri.toString();
    }

    @NonNull
    public static String getWebCommentUrl() {
        // A template with two %s slots, on a fixed host that does not depend on getBaseUrl;
        // callers fill the slots in order with String.format.
        return "http://web.news.example/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }
}
