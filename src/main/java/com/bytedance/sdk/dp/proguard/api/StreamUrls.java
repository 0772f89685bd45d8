/*
 * Builds absolute endpoint URLs for the stream service by joining a base host with a fixed path
 * for each operation. Every getter calls getBaseUrl afresh, so a host changed in ConfigHolder
 * applies to the next URL built. When that setting is null or empty, a built-in default host is
 * used. Two helpers sit alongside the getters: one adds a startTime query parameter to a URL if it
 * lacks one, and one returns the printf-style template StreamApi uses for comment share links. The
 * class holds no fields.
 */
package com.bytedance.sdk.dp.proguard.api;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.text.UrlBuilder;
import com.bytedance.sdk.dp.proguard.settings.ConfigHolder;

public class StreamUrls {

    @NonNull
    public static String getStreamUrl() {
        // Each getter hands UrlBuilder a new StringBuilder, so concurrent calls never share a
        // buffer.
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/v3/");
    }

    @NonNull
    public static String getStreamListUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/user/video/list/v3/");
    }

    @NonNull
    public static String getFollowUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/article/follow/v3/");
    }

    @NonNull
    public static String getTabUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/user/tab/v3");
    }

    @NonNull
    public static String getArticleInfoUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/article/info/v4/");
    }

    @NonNull
    public static String getItemActionUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/item_action/v1/");
    }

    /**
     * 关注
     */
    @NonNull
    public static String getFollowActionUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/relation/sdk/action/follow/v3/");
    }

    /**
     * 取消关注
     */
    @NonNull
    public static String getUnfollowActionUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/relation/sdk/action/unfollow/v3/");
    }

    @NonNull
    public static String getRefreshTipUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/article/refresh_tip/v3/");
    }

    @NonNull
    public static String getVideoModelUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/video/model/v1/");
    }

    @NonNull
    public static String getFeedbackUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/feedback/report/commit");
    }

    @NonNull
    public static String getRelatedUrl() {
        // The result is not a finished URL: it still holds two %s slots that must be filled before
        // the request is sent.
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/related/v1/%s/%s/");
    }

    @NonNull
    public static String getUserLogUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/user/action/log/sdk/v1/");
    }

    public static String getBatchUnlikeUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/sdk/batch_unlike/v3/");
    }

    public static String getLikeListUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/user/sdk/like/list/v3");
    }

    public static String getFollowingListUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/relation/sdk/list/following/v1/");
    }

    public static String getNickNameUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/data/stream/user/nick_name");
    }

    public static String getCommentCreateUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/comment/sdk/create/v1/");
    }

    public static String getCommentDeleteUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/comment/sdk/delete/v1/");
    }

    public static String getShortenUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/shorten/");
    }

    public static String getBlockUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/relation/sdk/action/block/v1/");
    }

    public static String getUnblockUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/relation/sdk/action/unblock/v1/");
    }

    @NonNull
    public static String getSurveyLogUrl() {
        return UrlBuilder.build(new StringBuilder(), getBaseUrl(), "/user/action/log/sdk_survey/v1/");
    }

    // Uses the configured host, or the default one when none is set
    @NonNull
    private static String getBaseUrl() {
        // Read on every call and not cached, so configuration changes are picked up immediately.
        String baseUrl = ConfigHolder.INSTANCE.getBaseUrl();
        // Both null and "" fall back to the default. A whitespace-only value has length above zero
        // and is used as is.
        if (baseUrl == null || baseUrl.length() <= 0) {
            baseUrl = "https://stream-sdk.example";
        }
        return baseUrl;
    }


    @NonNull
    public static String appendStartTime(String url) {
        Uri uri = Uri.parse(url);
        if (!uri.toString().contains("startTime=")) {
            uri = uri.buildUpon().appendQueryParameter("startTime", String.valueOf(System.currentTimeMillis())).build();
        }
        return uri.toString();
    }

    @NonNull
    public static String getCommentShareFormat() {
        // The placeholder order matters: the group id goes after "/a" and the partner fills
        // utm_source. StreamApi.buildCommentShareUrl supplies them in that order.
        return "http://open.toutiao.com/a%s/comment/?utm_campaign=open&utm_medium=webview&utm_source=%s";
    }
}
