/*
 * Records whether access is granted for the paragraph at a given index, parsed from a JSON object.
 */
package com.bytedance.sdk.djx.proguard2.reader

import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONObject

data class ParagraphRight(
    val index: Int,
    var hasRight: Boolean,
) {
    companion object {
        /**
         * hasRight is a var, so it can be changed after parsing; a null object gives null.
         */
        fun parse(json: JSONObject?): ParagraphRight? {
            if (json == null) {
                return null
            }
            // the paragraph index is delivered in the "progress" field
            return ParagraphRight(
                index = JSON.getInt(json, "progress"),
                hasRight = JSON.getBoolean(json, "has_right")
            )
        }
    }
}
