/*
 * A single shared entry point that hands feed, follow, comment, report, related-content, user-log,
 * refresh-tip and block requests to static requester classes. Each method passes the caller's
 * ResponseCallback straight through, so results come back through that callback and not as return
 * values. Two feed methods first pass their RequestConfig through RequestConfig.resolve. Header
 * building substitutes a named default config when none is given. The class keeps no state apart
 * from the lazily created instance, so its methods can be called in any order.
 */
package com.bytedance.sdk.dp.proguard.api;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.proguard.model.ArticleInfo;
import com.bytedance.sdk.dp.proguard.model.CommentData;
import com.bytedance.sdk.dp.proguard.model.CommentResult;
import com.bytedance.sdk.dp.proguard.model.FeedData;
import com.bytedance.sdk.dp.proguard.model.FollowData;
import com.bytedance.sdk.dp.proguard.model.RefreshTipData;
import com.bytedance.sdk.dp.proguard.model.ReportData;
import com.bytedance.sdk.dp.proguard.model.UserActionData;
import com.bytedance.sdk.dp.proguard.model.UserBlockData;
import com.bytedance.sdk.dp.proguard.partner.PartnerUtils;
import com.bytedance.sdk.dp.proguard.request.ActionParams;
import com.bytedance.sdk.dp.proguard.request.CommentActionRequester;
import com.bytedance.sdk.dp.proguard.request.FeedRequester;
import com.bytedance.sdk.dp.proguard.request.FollowRequester;
import com.bytedance.sdk.dp.proguard.request.ListRequester;
import com.bytedance.sdk.dp.proguard.request.RefreshTipRequest;
import com.bytedance.sdk.dp.proguard.request.RelatedRequester;
import com.bytedance.sdk.dp.proguard.request.ReportRequester;
import com.bytedance.sdk.dp.proguard.request.RequestConfig;
import com.bytedance.sdk.dp.proguard.request.UserActionRequester;
import com.bytedance.sdk.dp.proguard.request.UserBlockRequest;
import com.bytedance.sdk.dp.proguard.response.ResponseCallback;

import java.util.Locale;
import java.util.Map;

public final class StreamApi {

    /**
     * volatile makes a thread that reads instance outside the lock see a fully built object; the
     * double-checked locking in getInstance depends on this.
     */
    private static volatile StreamApi instance;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private StreamApi() {
    }


    /**
     * The outer null test skips the class lock once the instance exists. The inner test stops two
     * threads that both saw null from each creating an instance.
     */
    public static StreamApi getInstance() {
        if (instance == null) {
            synchronized (StreamApi.class) {
                if (instance == null) {
                    instance = new StreamApi();
                }
            }
        }
        return instance;
    }


    /**
     * The config is not used as given; FeedRequester receives whatever RequestConfig.resolve
     * returns for it.
     */
    public void fetchFeed(ResponseCallback<FeedData> callback, RequestConfig config, Map<String,Object> params) {
        FeedRequester.fetch(callback, RequestConfig.resolve(config), params);
    }


    public void unlikeItems(String requestId, long groupId, ResponseCallback<FollowData> callback) {
        FollowRequester.unlike(requestId, groupId, callback);
    }


    public void fetchFeedBatch(ResponseCallback<FeedData> callback, RequestConfig config, Map<String,Object> params) {
        FeedRequester.fetchBatch(callback, RequestConfig.resolve(config), params);
    }


    public void fetchArticleInfo(long groupId, int itemId, int authorId, long cursor, ResponseCallback<ArticleInfo> callback) {
        ListRequester.requestArticleInfo(groupId, itemId, authorId, cursor, callback);
    }


    /**
     * groupId and cursor are ints here, while the other group-id methods take a long, so callers
     * holding a long id must narrow it.
     */
    public void fetchComments(String requestId, int groupId, int cursor, ResponseCallback<CommentData> callback) {
        ListRequester.requestComments(requestId, groupId, cursor, callback);
    }


    public void followItems(String requestId, long groupId, ResponseCallback<FollowData> callback) {
        FollowRequester.follow(requestId, groupId, callback);
    }


    public void submitReport(String adId, String content, ResponseCallback<ReportData> callback) {
        ReportRequester.requestReport(adId, content, callback);
    }


    /**
     * Static and stateless. The template's first %s takes groupId and the second takes the partner
     * for the given context. For example, groupId 123 produces a path segment "a123".
     */
    public static String buildCommentShareUrl(String context, long groupId) {
        return String.format(Locale.getDefault(), StreamUrls.getCommentShareFormat(), groupId, PartnerUtils.getPartner(context));
    }


    /**
     * Arguments are forwarded in the same order. Several are plain Strings, so swapping two
     * positions here or at a call site still compiles but sends wrong fields.
     */
    public void submitUserAction(String adTitle, int groupId, long adId, String appName, String itemId, String packageUrl, String type, String downloadUrl, String category, String snapshotUrl, ResponseCallback<CommentResult> callback) {
        CommentActionRequester.requestUserAction(adTitle, groupId, adId, appName, itemId, packageUrl, type, downloadUrl, category, snapshotUrl, callback);
    }


    /**
     * cursor and offset are both longs and are passed in this order; the compiler will not catch
     * them being swapped.
     */
    public void fetchRelated(String requestId, long groupId, long cursor, long offset, ResponseCallback<FeedData> callback) {
        RelatedRequester.requestRelated(requestId, groupId, cursor, offset, callback);
    }


    public Map<String, String> buildHeaders(RequestConfig config) {
        // A null config is replaced by the one registered under "open_sv_daoliu_card" in the
        // RequestConfig singleton; a non-null config is passed unchanged.
        return FeedRequester.buildHeaders(config == null ? RequestConfig.getInstance().getConfig("open_sv_daoliu_card") : config);
    }


    public static void postLog(boolean immediate, @NonNull ActionParams params, ResponseCallback<UserActionData> callback) {
        UserActionRequester.send(immediate, params, callback);
    }


    public static void fetchRefreshTip(ResponseCallback<RefreshTipData> callback) {
        RefreshTipRequest.requestRefreshTip(callback);
    }


    /**
     * isBlock picks the block or the unblock endpoint inside UserBlockRequest; the same call
     * undoes a block.
     */
    public static void updateBlockStatus(String userId, boolean isBlock, ResponseCallback<UserBlockData> callback) {
        UserBlockRequest.requestUserBlock(userId, isBlock, callback);
    }

}
