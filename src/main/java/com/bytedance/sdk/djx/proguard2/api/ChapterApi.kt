/*
 * Fetches a book's chapter list and a single chapter's content over form-encoded POST requests,
 * and turns each reply into a typed response for an IApiCallback. Each fetch method builds a
 * request from the common parameters plus its own fields, then hands a dedicated NetCallback to
 * go(). That callback parses the raw string body as JSON and passes a successful parsed response
 * to onApiSuccess. Otherwise it builds a DJXError, attaches the request id from the response
 * headers through NetUtils.injectReqId, and calls onApiFailure. A null callback means results are
 * still parsed but dropped.
 */
package com.bytedance.sdk.djx.proguard2.api

import android.text.TextUtils
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.NetClient
import com.bytedance.sdk.djx.net.api.ErrCode
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.net.cb.NetCallback
import com.bytedance.sdk.djx.net.req.NetBuilder
import com.bytedance.sdk.djx.net.req.NetResponse
import com.bytedance.sdk.djx.proguard2.config.ApiUrls
import com.bytedance.sdk.djx.proguard2.response.ChapterDetailRsp
import com.bytedance.sdk.djx.proguard2.response.ChapterListRsp
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.djx.utils.NetUtils

object ChapterApi {

    private const val TAG = "NovReaderApi"

    /**
     * Sends book_id along with the common parameters; the reply arrives asynchronously in
     * ChapterListCallback, not as a return value.
     */
    fun fetchChapterList(bookId: String, callback: IApiCallback<ChapterListRsp>?) {
        NetClient.post()
            .url(ApiUrls.chapterListUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(buildParams())
            .addParam("book_id", bookId)
            .go(ChapterListCallback(callback))
    }


    /**
     * index is sent as its decimal string, so index 3 becomes the form field index=3; the reply is
     * handled by ChapterContentCallback.
     */
    fun fetchChapterContent(
        bookId: String,
        index: Int,
        callback: IApiCallback<ChapterDetailRsp>?
    ) {
        NetClient.post()
            .url(ApiUrls.chapterContentUrl())
            .addHeader("Content-Type", "application/x-www-form-urlencoded")
            .params(buildParams())
            .addParam("book_id", bookId)
            .addParam("index", index.toString())
            .go(ChapterContentCallback(callback))
    }


    /**
     * Copies NetClient's common parameters into a new HashMap on each call; request-specific
     * fields are added afterwards with addParam.
     */
    private fun buildParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params.putAll(NetClient.getCommonParams())
        return params
    }

    /**
     * Converts the network outcome of a chapter-list request into onApiSuccess or onApiFailure
     * calls on the wrapped callback, which may be null.
     */
    class ChapterListCallback(private val callback: IApiCallback<ChapterListRsp>?) :
        NetCallback<String>() {
        override fun onNetError(
            request: NetBuilder<out NetBuilder<*>>?,
            code: Int,
            msg: String?,
            e: Throwable?
        ) {
            // Transport failures keep the network layer's own code and message; no parsed response
            // exists, so null is passed as the second argument.
            val djxError: DJXError = DJXError.build(code, msg)
            NetUtils.injectReqId(djxError, request?.mResponseHeaders)
            callback?.onApiFailure(djxError, null)
        }

        override fun onNetSuccess(
            request: NetBuilder<out NetBuilder<*>>?,
            response: NetResponse<String>?
        ) {
            try {
                val json = JSON.build(response?.data)
                // A body that JSON.build cannot turn into an object is reported with code -3 and
                // ErrCode's message for it, and ChapterListRsp.parse is never reached.
                if (json == null) {
                    LG.w(
                        TAG,
                        "getChapterList error: code = -3, msg = ${
                            ErrCode.msg(-3)
                        }"
                    )
                    val djxError: DJXError =
                        DJXError.build(-3, ErrCode.msg(-3))
                    NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                    callback?.onApiFailure(djxError, null)
                    return
                }
                val resp: ChapterListRsp = ChapterListRsp.parse(json)
                if (resp.isOk) {
                    callback?.onApiSuccess(resp)
                } else {
                    val errMsg = if (TextUtils.isEmpty(resp.msg)) {
                        ErrCode.msg(resp.code)
                    } else {
                        resp.msg
                    }
                    // A reply that parses but is not ok becomes a DJXError via toDJXError and is
                    // passed along with the response itself, so the caller can still read the
                    // server's code and msg.
                    val djxError: DJXError = resp.toDJXError()
                    NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                    callback?.onApiFailure(djxError, resp)
                }
            } catch (e: Throwable) {
                // Any exception inside the try, whether from parsing or from the caller's own
                // onApiSuccess, is logged and reported as code -2 with a null response.
                LG.e(TAG, "callback error", e);
                val djxError: DJXError =
                    DJXError.build(-2, ErrCode.msg(-2))
                NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                callback?.onApiFailure(djxError, null)
            }
        }
    }

    /**
     * Same flow as ChapterListCallback, applied to ChapterDetailRsp replies from
     * fetchChapterContent.
     */
    class ChapterContentCallback(private val callback: IApiCallback<ChapterDetailRsp>?) :
        NetCallback<String>() {
        override fun onNetError(
            request: NetBuilder<out NetBuilder<*>>?,
            code: Int,
            msg: String?,
            e: Throwable?
        ) {
            val djxError: DJXError = DJXError.build(code, msg)
            NetUtils.injectReqId(djxError, request?.mResponseHeaders)
            callback?.onApiFailure(djxError, null)
        }

        override fun onNetSuccess(
            request: NetBuilder<out NetBuilder<*>>?,
            response: NetResponse<String>?
        ) {
            try {
                val json = JSON.build(response?.data)
                if (json == null) {
                    LG.w(
                        TAG,
                        "getChapterContent error: code = -3, msg = ${
                            ErrCode.msg(-3)
                        }"
                    )
                    val djxError: DJXError =
                        DJXError.build(-3, ErrCode.msg(-3))
                    NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                    callback?.onApiFailure(djxError, null)
                    return
                }

                val resp: ChapterDetailRsp = ChapterDetailRsp.parse(json)
                if (resp.isOk) {
                    callback?.onApiSuccess(resp)
                } else {
                    val djxError: DJXError = resp.toDJXError()
                    NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                    callback?.onApiFailure(djxError, resp)
                }
            } catch (e: Throwable) {
                LG.e(TAG, "callback error", e);
                val djxError: DJXError =
                    DJXError.build(-2, ErrCode.msg(-2))
                NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                callback?.onApiFailure(djxError, null)
            }
        }
    }
}
