/*
 * Builds a ChapterListRsp from JSON. It reads the common fields, then converts the "chapters"
 * array under "data" into ChapterData objects.
 */
package com.bytedance.sdk.djx.proguard2.response

import com.bytedance.sdk.djx.net.api.BaseDjxRsp
import com.bytedance.sdk.djx.proguard2.book.ChapterData
import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONArray
import org.json.JSONObject

/**
 * 章节列表响应
 *
 * 章节列表位于 "data" 下的 "chapters" 数组
 */
class ChapterListRsp : BaseDjxRsp<List<ChapterData>>() {

    companion object ChapterListParser {
        fun parse(json: JSONObject): ChapterListRsp {
            val rsp = ChapterListRsp()
            rsp.parseComm(json)

            // data 下面有 chapters 数组，空数组时不设置 data
            val dataObj = JSON.getJsonObject(json, "data")
            // A missing or empty array leaves data untouched instead of assigning an empty list.
            val chaptersArray = JSON.getJsonArray(dataObj, "chapters")
                ?.takeIf { it.length() > 0 }
                ?.let { parseChapters(it) }
            if (chaptersArray != null) {
                rsp.data = chaptersArray
            }

            return rsp
        }

        private fun parseChapters(array: JSONArray): List<ChapterData> {
            // mapNotNull drops each entry for which ChapterData.fromJson returns null. A 5-element
            // array with one such entry yields 4 chapters.
            return (0 until array.length()).mapNotNull { i ->
                ChapterData.fromJson(array.optJSONObject(i))
            }
        }
    }
}
