/*
 * Fetches a filtered, paged list of stories with a form-encoded POST and converts the server's
 * JSON reply into success or failure callbacks. fetchStory turns a NovStoryParams into request
 * fields, adding only the filters that are set, then hands a StoryCallback to the request.
 * StoryCallback parses the body into an ApiResponse and reports through IApiCallback. Every
 * failure path reports a DJXError.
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
import com.bytedance.sdk.djx.proguard2.response.ApiResponse
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.djx.utils.NetUtils

object NovStoryApi {

  /**
   * Mutable query options: page defaults to 1 and num to 20, and optional fields left null, blank
   * or non-positive are not sent.
   */
  data class NovStoryParams(

    // 名字
    var title: String? = null,
    // 通配符
    var wildcard: String? = null,
    // 分类id
    var categoryId: Int? = null,
    // 书籍ids
    var bookIds: List<String> = listOf(),

    // 页码
    var page: Int = 1,
    // 单页数量
    var num: Int = 20,
    // 排序
    var order: Int = 0,
    // 当前书籍
    var currentBookId: Int? = null,
    // 排除访问记录
    var isExcludeHistory: Boolean = false,
  )

  /**
   * Adapts raw string responses to IApiCallback; when callback is null, outcomes are dropped apart
   * from logging.
   */
  class StoryCallback(private val callback: IApiCallback<ApiResponse>?) :
    NetCallback<String>() {

    override fun onNetError(
      builder: NetBuilder<*>?, code: Int, msg: String?,
      throwable: Throwable?
    ) {
      // Transport failure keeps the network code and message, and attaches the request id from the
      // response headers.
      val error = DJXError.build(code, msg)
      NetUtils.injectReqId(error, builder?.mResponseHeaders)
      callback?.onApiFailure(error, null)
    }

    override fun onNetSuccess(
      builder: NetBuilder<*>?, response: NetResponse<String>?,
    ) {
      val srcData = response?.data
      try {
        val jsonObject = JSON.build(srcData)
        // A null parse result is reported as code -3 with no response object.
        if (jsonObject == null) {
          LG.w("NovStoryApi", "getStory error: code = -3, msg = ${ErrCode.msg(-3)}")
          callback?.onApiFailure(
            DJXError.build(-3, ErrCode.msg(-3)),
            null
          )
          return
        }
        val result = ApiResponse.parse(jsonObject)
        if (result.isOk) {
          callback?.onApiSuccess(result)
        } else {
          val code = result.code
          var msg = result.msg
          if (TextUtils.isEmpty(msg)) {
            msg = ErrCode.msg(code)
          }
          // A server-level failure still passes the parsed response so the caller can inspect it.
          callback?.onApiFailure(result.toDJXError(), result)
        }
      } catch (e: Throwable) {
        // Catches throwables from parsing and from the caller's own handlers, so onApiFailure with
        // code -2 can follow an onApiSuccess that threw.
        LG.e("NovStoryApi", "callback error", e)
        val error = DJXError.build(-2, ErrCode.msg(-2))
        NetUtils.injectReqId(error, builder?.mResponseHeaders)
        callback?.onApiFailure(error, null)
      }
    }
  }

  fun fetchStory(
    storyParams: NovStoryParams,
    callback: IApiCallback<ApiResponse>?,
  ) {
    val params: MutableMap<String, Any?> = HashMap()
    params.putAll(NetClient.getCommonParams())
    // Blank strings are treated like null and omitted.
    if (storyParams.title != null && storyParams.title!!.isNotEmpty()) {
      params["title"] = storyParams.title
    }
    if (storyParams.wildcard != null && storyParams.wildcard!!.isNotEmpty()) {
      params["wildcard"] = storyParams.wildcard
    }
    // Only positive ids are sent; 0 or -1 means no category filter.
    if (storyParams.categoryId != null && storyParams.categoryId!! > 0) {
      params["category_id"] = storyParams.categoryId.toString()
    }
    if (storyParams.bookIds.isNotEmpty()) {
      // The ids are sent as one JSON array string, e.g. ["12","34"].
      params["book_ids"] = org.json.JSONArray(storyParams.bookIds).toString()
    }
    // page, num and order are always sent, even at their defaults.
    params["page"] = storyParams.page.toString()
    params["num"] = storyParams.num.toString()
    params["order"] = storyParams.order.toString()
    if (storyParams.currentBookId != null) {
      params["current_book_id"] = storyParams.currentBookId.toString()
    }
    // Always sent, as "1" or "0".
    params["exclude_history"] = if (storyParams.isExcludeHistory) "1" else "0"

    NetClient.post().url(ApiUrls.storyUrl()).addHeader(
      "Content-Type", "application/x-www-form-urlencoded"
    ).params(params).go(StoryCallback(callback))
  }
}
