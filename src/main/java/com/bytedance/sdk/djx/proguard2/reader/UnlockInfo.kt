/*
 * Reads a chapter identifier and a paragraph identifier from the point_index and point_progress
 * keys; unlike the other parsers, it requires a non-null object.
 */
package com.bytedance.sdk.djx.proguard2.reader

import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONObject

data class UnlockInfo(
    val chapterId: String,
    val paraId: String,
) {
    companion object {

        fun parse(json: JSONObject): UnlockInfo {
            return UnlockInfo(
                chapterId = JSON.getString(json, "point_index"),
                paraId = JSON.getString(json, "point_progress")
            )
        }
    }
}
