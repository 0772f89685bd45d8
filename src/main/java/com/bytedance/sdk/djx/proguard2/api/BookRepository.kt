/*
 * Wraps the novel-related HTTP endpoints: each public method POSTs a form-encoded request built
 * from a fresh copy of the client's common parameters plus its own fields, and hands the reply to
 * one of the private NetCallback classes. Those callbacks turn the raw string into JSON, parse it
 * into a response object, and call the caller's IApiCallback with either onApiSuccess or
 * onApiFailure. Failures carry a DJXError; most paths stamp it with the request id from the
 * response headers through buildError or NetUtils.injectReqId. Unparseable bodies and exceptions
 * thrown while handling a reply all become code -3. Every callback parameter is nullable, so a
 * call may be made purely for its side effect.
 */
package com.bytedance.sdk.djx.proguard2.api

import android.text.TextUtils
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.NetClient
import com.bytedance.sdk.djx.net.api.BaseDjxRsp
import com.bytedance.sdk.djx.net.api.BaseRsp
import com.bytedance.sdk.djx.net.api.ErrCode
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.net.cb.NetCallback
import com.bytedance.sdk.djx.net.req.NetBuilder
import com.bytedance.sdk.djx.net.req.NetResponse
import com.bytedance.sdk.djx.proguard2.config.ApiUrls
import com.bytedance.sdk.djx.proguard2.response.ApiResponse
import com.bytedance.sdk.djx.proguard2.response.BookDetailRsp
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.djx.utils.NetUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

/**
 * 小说 API
 */
internal object BookRepository {
    /**
     * The value string, not the enum name, is what reportAction sends as the action form field.
     */
    enum class ActionType(val value: String) {
        CLICK("click"),
        PROGRESS("progress")
    }

    /**
     * One reader action sent to the action endpoint; bookId stays a String here and is turned into
     * a number only when serialised.
     */
    data class NovActionParams(
        val bookId: String,
        val index: Int,
        val paraId: Int,
        val actionTime: Long
    ) {
        /**
         * Builds the JSON from toMap; any exception is logged and turned into a null result rather
         * than thrown to the caller.
         */
        fun toJson(): JSONObject? {
            return try {
                JSONObject(toMap())
            } catch (ignore: Throwable) {
                LG.w("NovActionApi", "NovActionParams toJson error, msg = ${ignore.message}")
                null
            }
        }

        /**
         * Wraps the single object in an array, e.g. bookId "42", index 3, paraId 7, actionTime
         * 1000 gives one element with book_id 42, index 3, p_id 7 and action_time 1000.
         */
        fun toJsonArray(): JSONArray? {
            return try {
                JSONArray().apply {
                    put(toJson())
                }
            } catch (ignore: Throwable) {
                LG.w("NovActionApi", "NovActionParams toJson error, msg = ${ignore.message}")
                null
            }
        }

        fun toMap(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
            // A bookId that does not parse as a Long is sent as 0, e.g. "123" becomes 123 but
            // "abc" becomes 0.
            put("book_id", bookId.toLongOrNull() ?: 0L)
            put("index", index)
            put("p_id", paraId)
            put("action_time", actionTime)
        }
    }

    /**
     * Requests one page of books; page and num go as decimal strings next to the common fields.
     */
    fun fetchBooks(
        page: Int,
        num: Int,
        callback: IApiCallback<ApiResponse>?
    ) {
        NetClient.post()
            .url(ApiUrls.booksUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(commonParams())
            .addParam("page", page.toString())
            .addParam("num", num.toString())
            .go(ListCallback(callback))
    }

    /**
     * Requests one page of the user's favorite (bookshelf) books, with the same form fields as
     * fetchBooks.
     */
    fun fetchFavorites(
        page: Int,
        num: Int,
        callback: IApiCallback<ApiResponse>?
    ) {
        // Unlike fetchBooks, the reply goes to PageListCallback, although both callbacks handle it
        // the same way.
        NetClient.post()
            .url(ApiUrls.favoriteListUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(commonParams())
            .addParam("page", page.toString())
            .addParam("num", num.toString())
            .go(PageListCallback(callback))
    }

    /**
     * Sends one action event; the params field holds the JSON array text from
     * NovActionParams.toJsonArray.
     */
    fun reportAction(
        action: ActionType,
        params: NovActionParams,
        callback: IApiCallback<BaseRsp>?
    ) {
        NetClient.post()
            .url(ApiUrls.actionUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(commonParams())
            .addParam("action", action.value)
            .addParam("params", params.toJsonArray().toString())
            .go(ActionCallback(callback))
    }

    /**
     * Requests one page of the ranking list with the same page and num fields as fetchBooks, using
     * PageListCallback.
     */
    fun fetchRankList(
        page: Int,
        num: Int,
        callback: IApiCallback<ApiResponse>?
    ) {
        NetClient.post()
            .url(ApiUrls.rankUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(commonParams())
            .addParam("page", page.toString())
            .addParam("num", num.toString()).go(PageListCallback(callback))
    }

    /**
     * Reports reading progress for a chapter; index is passed through as given and progress as its
     * decimal text, and the reply is handled by StoryFavoriteCallback.
     */
    fun reportProgress(
        bookId: String,
        index: String,
        progress: Int,
        callback: IApiCallback<BookDetailRsp>?
    ) {
        NetClient.post()
            .url(ApiUrls.progressUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(commonParams())
            .addParam("book_id", bookId)
            .addParam("index", index)
            .addParam("progress", progress.toString())
            .go(StoryFavoriteCallback(callback))
    }

    /**
     * 设置收藏状态
     */
    fun setFavorite(
        bookId: String,
        collect: Boolean,
        callback: IApiCallback<BaseRsp>?
    ) {
        // The state field is "1" when collect is true and "2" when it is false.
        NetClient.post()
            .url(ApiUrls.favoriteUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(commonParams())
            .addParam("book_id", bookId)
            .addParam("state", if (collect) "1" else "2")
            .go(FavoriteCallback(callback))
    }

    /**
     * Copies the common parameters into a new HashMap, so each request gets its own map before its
     * own fields are added.
     */
    private fun commonParams(): Map<String, String> {
        return HashMap<String, String>().apply {
            putAll(NetClient.getCommonParams())
        }
    }

    /**
     * Parses a list reply into ApiResponse; on failure the parsed response is passed along with
     * the error so the caller can still read its code and message.
     */
    private class ListCallback(
        val callback: IApiCallback<ApiResponse>?
    ) : NetCallback<String>() {


        override fun onNetSuccess(builder: NetBuilder<*>?, response: NetResponse<String>?) {
            try {
                val obj = JSON.build(response?.data)
                // A body that JSON.build cannot turn into an object is reported as error -3 with
                // no response.
                if (obj == null) {
                    LG.w(
                        "NovActionApi",
                        "postStoryFavorite error: code = -3, msg = ${ErrCode.msg(-3)}"
                    )
                    val error = buildError(-3, builder, ErrCode.msg(-3))
                    callback?.onApiFailure(error, null)
                    return
                }
                val rsp = ApiResponse.parse(obj)
                if (rsp.isOk) {
                    callback?.onApiSuccess(rsp)
                } else {
                    // When the server leaves msg empty, the local text for its code is filled in
                    // before the error is built.
                    if (TextUtils.isEmpty(rsp.msg)) {
                        rsp.msg = ErrCode.msg(rsp.code)
                    }
                    val error = rsp.toDJXError()
                    // The error from toDJXError is stamped with the request id here, since it does
                    // not go through buildError.
                    NetUtils.injectReqId(error, builder?.mResponseHeaders)
                    callback?.onApiFailure(error, rsp)
                }
            } catch (throwable: Throwable) {
                // Any exception during parsing or inside the caller's onApiSuccess ends here, so
                // the caller may get onApiFailure with code -3 after onApiSuccess has already run.
                LG.e("NovActionApi", "callback error", throwable)
                val error = buildError(-3, builder, ErrCode.msg(-3))
                callback?.onApiFailure(error, null)
            }
        }

        /**
         * Transport failures pass their code and message through unchanged; the throwable is not
         * forwarded.
         */
        override fun onNetError(
            builder: NetBuilder<*>?,
            code: Int,
            msg: String?,
            throwable: Throwable?
        ) {
            val error = buildError(code, builder, msg)
            callback?.onApiFailure(error, null)
        }

    }

    /**
     * Same handling as ListCallback: null JSON and exceptions become -3, a non-ok reply becomes an
     * error with the request id.
     */
    private class PageListCallback(
        val callback: IApiCallback<ApiResponse>?
    ) : NetCallback<String>() {
        override fun onNetSuccess(builder: NetBuilder<*>?, response: NetResponse<String>?) {
            try {
                val obj = JSON.build(response?.data)
                if (obj == null) {
                    LG.w(
                        "NovActionApi",
                        "postStoryFavorite error: code = -3, msg = ${ErrCode.msg(-3)}"
                    )
                    val error = buildError(-3, builder, ErrCode.msg(-3))
                    callback?.onApiFailure(error, null)
                    return
                }
                val rsp = ApiResponse.parse(obj)
                if (rsp.isOk) {
                    callback?.onApiSuccess(rsp)
                } else {
                    if (TextUtils.isEmpty(rsp.msg)) {
                        rsp.msg = ErrCode.msg(rsp.code)
                    }
                    val error = rsp.toDJXError()
                    NetUtils.injectReqId(error, builder?.mResponseHeaders)
                    callback?.onApiFailure(error, rsp)
                }
            } catch (throwable: Throwable) {
                LG.e("NovActionApi", "callback error", throwable)
                val error = buildError(-3, builder, ErrCode.msg(-3))
                callback?.onApiFailure(error, null)
            }
        }

        override fun onNetError(
            builder: NetBuilder<*>?,
            code: Int,
            msg: String?,
            throwable: Throwable?
        ) {
            val error = buildError(code, builder, msg)
            callback?.onApiFailure(error, null)
        }

    }

    /**
     * Reads only the common fields of the reply into a BaseDjxRsp, because reportAction's caller
     * needs no payload.
     */
    private class ActionCallback(
        val callback: IApiCallback<BaseRsp>?
    ) : NetCallback<String>() {

        override fun onNetSuccess(builder: NetBuilder<*>?, response: NetResponse<String>?) {
            try {
                val obj = JSON.build(response?.data)
                if (obj == null) {
                    LG.w(
                        "NovActionApi",
                        "postStoryFavorite error: code = -3, msg = ${ErrCode.msg(-3)}"
                    )
                    // Unlike the other failure paths, this error is built directly and carries no
                    // request id.
                    callback?.onApiFailure(DJXError.build(-3, ErrCode.msg(-3)), null)
                    return
                }
                // parseComm fills only the shared fields such as code and msg that isOk and
                // toDJXError use.
                val rsp = BaseDjxRsp<Any>()
                rsp.parseComm(obj)
                if (rsp.isOk) {
                    callback?.onApiSuccess(rsp)
                } else {
                    if (TextUtils.isEmpty(rsp.msg)) {
                        rsp.msg = ErrCode.msg(rsp.code)
                    }
                    val error = rsp.toDJXError()
                    NetUtils.injectReqId(error, builder?.mResponseHeaders)
                    callback?.onApiFailure(error, rsp)
                }
            } catch (throwable: Throwable) {
                LG.e("NovActionApi", "callback error", throwable)
                val error = buildError(-3, builder, ErrCode.msg(-3))
                callback?.onApiFailure(error, null)
            }
        }

        override fun onNetError(
            builder: NetBuilder<*>?,
            code: Int,
            msg: String?,
            throwable: Throwable?
        ) {
            val error = buildError(code, builder, msg)
            callback?.onApiFailure(error, null)
        }

    }

    /**
     * Handles the favorite-state reply the same way as ActionCallback, reading only the common
     * fields.
     */
    private class FavoriteCallback(
        val callback: IApiCallback<BaseRsp>?
    ) : NetCallback<String>() {
        override fun onNetSuccess(builder: NetBuilder<*>?, response: NetResponse<String>?) {
            try {
                val obj = JSON.build(response?.data)
                if (obj == null) {
                    LG.w(
                        "NovActionApi",
                        "postStoryFavorite error: code = -3, msg = ${ErrCode.msg(-3)}"
                    )
                    callback?.onApiFailure(buildError(-3, builder, ErrCode.msg(-3)), null)
                    return
                }
                val rsp = BaseDjxRsp<Any>()
                rsp.parseComm(obj)
                if (rsp.isOk) {
                    callback?.onApiSuccess(rsp)
                } else {
                    if (TextUtils.isEmpty(rsp.msg)) {
                        rsp.msg = ErrCode.msg(rsp.code)
                    }
                    val error = rsp.toDJXError()
                    NetUtils.injectReqId(error, builder?.mResponseHeaders)
                    callback?.onApiFailure(error, rsp)
                }
            } catch (throwable: Throwable) {
                LG.e("NovActionApi", "callback error", throwable)
                // Here the exception path builds the error without the request id, while the
                // null-JSON path above uses buildError.
                callback?.onApiFailure(DJXError.build(-3, ErrCode.msg(-3)), null)
            }
        }

        override fun onNetError(
            builder: NetBuilder<*>?,
            code: Int,
            msg: String?,
            throwable: Throwable?
        ) {
            val error = buildError(code, builder, msg)
            callback?.onApiFailure(error, null)
        }

    }

    /**
     * Shared by all callbacks: creates a DJXError with the given code and message and adds the
     * request id taken from the builder's response headers, which may be null when builder is
     * null.
     */
    fun buildError(
        code: Int,
        builder: NetBuilder<*>?,
        msg: String?
    ): DJXError {
        val error = DJXError.build(code, msg)
        NetUtils.injectReqId(error, builder?.mResponseHeaders)
        return error
    }
}
