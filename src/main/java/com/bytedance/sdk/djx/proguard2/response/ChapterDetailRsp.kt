/*
 * Builds a ChapterDetailRsp from a non-null JSON object. It fills the common fields, then parses
 * "data" into ChapterContent.
 */
package com.bytedance.sdk.djx.proguard2.response

import com.bytedance.sdk.djx.net.api.BaseDjxRsp
import com.bytedance.sdk.djx.proguard2.reader.ChapterContent
import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONObject

/**
 * 章节详情响应
 *
 * "data" 字段解析为 ChapterContent
 */
class ChapterDetailRsp : BaseDjxRsp<ChapterContent>() {

    companion object ChapterDetailParser {
        fun parse(json: JSONObject): ChapterDetailRsp {
            val rsp = ChapterDetailRsp()
            rsp.parseComm(json)

            val dataObj = JSON.getJsonObject(json, "data")
            // dataObj is passed on without a null check, so ChapterContent.parse decides the
            // outcome; ChapterDetailCallback reports null data as an error.
            rsp.data = ChapterContent.parse(dataObj)

            return rsp
        }
    }
}
