/*
 * Copies and merges JSONObject entries key by key, and parses strings to JSON, returning null when
 * the text is malformed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.config2

import org.json.JSONArray
import org.json.JSONObject

internal fun JSONObject.copy(): JSONObject = JSONObject().also { target ->
    try {
        // If putting an entry throws, the trace is printed and the partly filled copy is still
        // returned.
        keys().forEach { target.put(it, opt(it)) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

internal fun JSONObject.copyFrom(from: JSONObject?): JSONObject = apply {
    try {
        // Keys in from overwrite keys of the same name here, and a null from leaves this object
        // unchanged.
        from?.keys()?.forEach { put(it, from.opt(it)) }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

internal fun String.toJSONArray(): JSONArray? = try {
    JSONArray(this)
} catch (e: Exception) {
    null
}

internal fun String.toJSONObject(): JSONObject? = try {
    JSONObject(this)
} catch (e: Exception) {
    null
}
