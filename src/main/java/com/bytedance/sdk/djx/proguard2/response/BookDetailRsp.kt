/*
 * Builds a BookDetailRsp from JSON. parseComm fills the common fields, and the "data" object
 * becomes UnlockInfo.
 */
package com.bytedance.sdk.djx.proguard2.response

import com.bytedance.sdk.djx.net.api.BaseDjxRsp
import com.bytedance.sdk.djx.proguard2.reader.UnlockInfo
import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONObject

/**
 * 详情响应
 *
 * "data" 字段解析为 UnlockInfo
 */
class BookDetailRsp : BaseDjxRsp<UnlockInfo>() {

    companion object BookDetailParser {
        fun parse(json: JSONObject?): BookDetailRsp {
            val rsp = BookDetailRsp()
            rsp.parseComm(json)

            val dataObj = JSON.getJsonObject(json, "data")
            // Without a "data" object, UnlockInfo.parse is skipped and data is left null.
            rsp.data = dataObj?.let { UnlockInfo.parse(it) }

            return rsp
        }
    }
}
