/*
 * Parses a paged book list reply. parseComm fills the common fields, then the "data" object
 * supplies total, has_more and the list, and each list entry is converted by BookData.fromJson.
 */
package com.bytedance.sdk.djx.proguard2.response

import com.bytedance.sdk.djx.net.api.BaseDjxRsp
import com.bytedance.sdk.djx.proguard2.book.BookData
import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONArray
import org.json.JSONObject

/**
 * 分页列表响应
 *
 * "data" 中包含 "total"、"has_more" 与 "list" 字段
 */
class ApiResponse : BaseDjxRsp<List<BookData>>() {

    /**
     * Stored by parse but readable only inside this class, while hasMore is exposed read-only.
     */
    private var total: Int = 0
    var hasMore: Boolean = false
        private set

    companion object PagedListParser {
        fun parse(json: JSONObject?): ApiResponse {
            val rsp = ApiResponse()
            rsp.parseComm(json)

            val dataObj = JSON.getJsonObject(json, "data")
            rsp.total = JSON.getInt(dataObj, "total")
            rsp.hasMore = JSON.getBoolean(dataObj, "has_more")
            rsp.data = parseItems(JSON.getJsonArray(dataObj, "list"))

            return rsp
        }

        /**
         * A missing array gives null data, but an empty array gives an empty list. Each entry from
         * optJSONObject is passed to fromJson and added without a null check.
         */
        private fun parseItems(array: JSONArray?): List<BookData>? {
            return array?.let {
                val items = ArrayList<BookData>()
                for (i in 0 until it.length()) {
                    val obj = it.optJSONObject(i)
                    items.add(BookData.fromJson(obj))
                }
                items
            }
        }
    }
}
