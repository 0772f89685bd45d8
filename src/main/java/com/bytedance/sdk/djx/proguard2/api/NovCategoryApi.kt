/*
 * Fetches the category tree over a form-encoded POST that carries only the common parameters, and
 * delivers it as a CategoryResponse. NovCategoryRequest turns the raw body into JSON and hands it
 * to parseResponse. parseResponse reads the shared status fields through parseComm, then builds
 * NovCategory objects from data.list, walking each entry's children recursively. Success goes to
 * onApiSuccess. A response that is not ok, or an exception, becomes a DJXError tagged with the
 * request id and goes to onApiFailure.
 */
package com.bytedance.sdk.djx.proguard2.api

import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.NetClient
import com.bytedance.sdk.djx.net.api.ErrCode
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.net.cb.NetCallback
import com.bytedance.sdk.djx.net.req.NetBuilder
import com.bytedance.sdk.djx.net.req.NetResponse
import com.bytedance.sdk.djx.proguard2.config.ApiUrls
import com.bytedance.sdk.djx.proguard2.response.CategoryResponse
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.djx.utils.NetUtils
import com.bytedance.sdk.nov.api.model.NovCategory
import org.json.JSONArray
import org.json.JSONObject

object NovCategoryApi {

    private const val TAG = "NovCategoryApi"

    /**
     * 获取分类列表
     */
    fun fetchCategories(callback: IApiCallback<CategoryResponse>?) {

        val url: String = ApiUrls.categoryListUrl()
        val request = NetClient.post()
            .url(url)
            .addHeader(
                "Content-Type",
                "application/x-www-form-urlencoded"
            )

        request.params(buildParams())
            .go(NovCategoryRequest(callback))
    }


    /**
     * response.data is only set when data.list exists and has at least one entry; for a missing or
     * empty list it keeps whatever CategoryResponse starts with.
     */
    private fun parseResponse(json: JSONObject?): CategoryResponse {
        val response = CategoryResponse()
        response.parseComm(json);

        val data = JSON.getJsonObject(json, "data")
        var categories = JSON.getJsonArray(data, "list")
        if (categories != null && categories.length() > 0) {
            val novCategories = parseCategories(categories)
            if (novCategories != null) {
                response.data = novCategories
            }
        }
        return response
    }

    /**
     * Non-object elements come back null from optJSONObject and are skipped rather than ending the
     * loop, so a three-entry array with one non-object yields two categories; a null array gives
     * null, not an empty list.
     */
    private fun parseCategories(categories: JSONArray?): List<NovCategory>? {
        categories ?: return null
        val results: MutableList<NovCategory> = ArrayList()
        categories.apply {
            for (i in 0 until length()) {
                val category = parseCategory(optJSONObject(i))
                if (category != null) {
                    results.add(category)
                }
            }
        }
        return results
    }

    /**
     * children is parsed by the same function, so nesting of any depth becomes a matching tree of
     * NovCategory objects.
     */
    private fun parseCategory(json: JSONObject?): NovCategory? {
        json ?: return null
        val category = NovCategory()
        category.id = JSON.getInt(json, "id")
        category.name = JSON.getString(json, "name")
        category.level = JSON.getInt(json, "level")
        category.children = parseCategories(JSON.getJsonArray(json, "children"))
        return category
    }

    private fun buildParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params.putAll(NetClient.getCommonParams())
        return params
    }

    class NovCategoryRequest(private val callback: IApiCallback<CategoryResponse>?) :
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
                // Unlike the chapter callbacks, there is no separate check for an unparseable body
                // here; json goes straight into parseResponse even when it is null.
                val json = JSON.build(response?.data)
                val resp: CategoryResponse = parseResponse(json)
                if (resp.isOk) {
                    callback?.onApiSuccess(resp)
                } else {
                    val djxError: DJXError = resp.toDJXError()
                    NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                    callback?.onApiFailure(djxError, resp)
                }
            } catch (e: Throwable) {
                // Exceptions from parsing or from the caller's onApiSuccess are logged and
                // reported as code -2 with a null response.
                LG.e(TAG, "callback error", e);
                val djxError: DJXError = DJXError.build(-2, ErrCode.msg(-2))
                NetUtils.injectReqId(djxError, request?.mResponseHeaders)
                callback?.onApiFailure(djxError, null)
            }
        }

    }
}
