// Stand-in for the DP content SDK's stream requesters (not served): each posts its arguments as a
// form to its address in the URL table and answers through the SDK's callback; there is no
// content server here, so with no host set the calls end in onFailure.
package com.bytedance.sdk.dp.proguard.request

import com.bytedance.sdk.dp.proguard.api.StreamUrls
import com.bytedance.sdk.dp.proguard.callback.HttpCallback
import com.bytedance.sdk.dp.proguard.client.HttpClient
import com.bytedance.sdk.dp.proguard.config.ConfigManager
import com.bytedance.sdk.dp.proguard.http.HttpRequest
import com.bytedance.sdk.dp.proguard.http.HttpResponse
import com.bytedance.sdk.dp.proguard.model.*
import com.bytedance.sdk.dp.proguard.response.ErrorCodes
import com.bytedance.sdk.dp.proguard.response.ResponseCallback
import com.bytedance.sdk.dp.utils.JSON
import com.bytedance.sdk.dp.utils.SignUtils

internal fun <T : BaseData<*>> post(url: String, fields: Map<String, Any?>, model: () -> T, callback: ResponseCallback<T>?) {
    HttpClient.newRequest().url(url).header("Salt", SignUtils.getSalt())
        .params(fields.mapValues { it.value?.toString() ?: "" } + ("siteid" to ConfigManager.getInstance().siteId))
        .enqueue(object : HttpCallback<String> {
            override fun onFailure(request: HttpRequest, statusCode: Int, message: String?, error: Throwable?) {
                callback?.onFailure(statusCode, message ?: ErrorCodes.getMessage(statusCode), null)
            }

            override fun onResponse(request: HttpRequest, response: HttpResponse<String>) {
                val data = model()
                data.parse(JSON.build(response.body))
                if (data.isSuccess()) callback?.onSuccess(data)
                else callback?.onFailure(data.code, data.message ?: ErrorCodes.getMessage(data.code), data)
            }
        })
}

class RequestConfig(val key: String) {
    fun getConfig(key: String) = RequestConfig(key)

    companion object {
        private val DEFAULT = RequestConfig("default")

        @JvmStatic fun getInstance() = DEFAULT

        @JvmStatic fun resolve(config: RequestConfig?) = config ?: DEFAULT
    }
}

class ActionParams(val fields: Map<String, Any?>)

object FeedRequester {
    @JvmStatic fun fetch(cb: ResponseCallback<FeedData>?, config: RequestConfig, params: Map<String, Any?>?) =
        post(StreamUrls.getStreamUrl(), (params ?: emptyMap()) + ("scene" to config.key), ::FeedData, cb)

    @JvmStatic fun fetchBatch(cb: ResponseCallback<FeedData>?, config: RequestConfig, params: Map<String, Any?>?) =
        post(StreamUrls.getStreamListUrl(), (params ?: emptyMap()) + ("scene" to config.key), ::FeedData, cb)

    @JvmStatic fun buildHeaders(config: RequestConfig): Map<String, String> =
        mapOf("Salt" to SignUtils.getSalt(), "scene" to config.key)
}

object FollowRequester {
    @JvmStatic fun follow(reqId: String?, groupId: Long, cb: ResponseCallback<FollowData>?) =
        post(StreamUrls.getFollowActionUrl(), mapOf("req_id" to reqId, "group_id" to groupId), ::FollowData, cb)

    @JvmStatic fun unlike(reqId: String?, groupId: Long, cb: ResponseCallback<FollowData>?) =
        post(StreamUrls.getBatchUnlikeUrl(), mapOf("req_id" to reqId, "group_id" to groupId), ::FollowData, cb)
}

object ListRequester {
    @JvmStatic fun requestArticleInfo(groupId: Long, itemId: Int, authorId: Int, cursor: Long, cb: ResponseCallback<ArticleInfo>?) =
        post(StreamUrls.getArticleInfoUrl(), mapOf("group_id" to groupId, "item_id" to itemId, "author_id" to authorId, "cursor" to cursor), ::ArticleInfo, cb)

    @JvmStatic fun requestComments(reqId: String?, groupId: Int, cursor: Int, cb: ResponseCallback<CommentData>?) =
        post(StreamUrls.getItemActionUrl(), mapOf("req_id" to reqId, "group_id" to groupId, "cursor" to cursor), ::CommentData, cb)
}

object ReportRequester {
    @JvmStatic fun requestReport(adId: String?, content: String?, cb: ResponseCallback<ReportData>?) =
        post(StreamUrls.getFeedbackUrl(), mapOf("ad_id" to adId, "content" to content), ::ReportData, cb)
}

object RelatedRequester {
    @JvmStatic fun requestRelated(reqId: String?, groupId: Long, cursor: Long, offset: Long, cb: ResponseCallback<FeedData>?) =
        post(String.format(StreamUrls.getRelatedUrl(), groupId, cursor), mapOf("req_id" to reqId, "offset" to offset), ::FeedData, cb)
}

object CommentActionRequester {
    @JvmStatic fun requestUserAction(adTitle: String?, groupId: Int, adId: Long, appName: String?, itemId: String?, packageUrl: String?,
                                     type: String?, downloadUrl: String?, category: String?, snapshotUrl: String?, cb: ResponseCallback<CommentResult>?) =
        post(StreamUrls.getSurveyLogUrl(), mapOf("title" to adTitle, "group_id" to groupId, "ad_id" to adId, "app_name" to appName,
            "item_id" to itemId, "package_url" to packageUrl, "type" to type, "download_url" to downloadUrl, "category" to category,
            "snapshot_url" to snapshotUrl), ::CommentResult, cb)
}

object UserActionRequester {
    @JvmStatic fun send(immediate: Boolean, params: ActionParams, cb: ResponseCallback<UserActionData>?) =
        post(StreamUrls.getUserLogUrl(), params.fields + ("immediate" to immediate), ::UserActionData, cb)
}
