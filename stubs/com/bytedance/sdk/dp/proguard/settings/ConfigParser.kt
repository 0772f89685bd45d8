// Stand-in for the DP content SDK's settings parser (not served): fills each settings model from
// its JSON section, one snake_case key per property ("refresh_interval" -> refreshInterval);
// a missing key keeps the model's default.
package com.bytedance.sdk.dp.proguard.settings

import com.bytedance.sdk.dp.proguard.model.*
import org.json.JSONArray
import org.json.JSONObject

object ConfigParser {
    @JvmStatic fun parseCommerceConfig(json: JSONObject?) = json?.let { fill(CommerceConfig(), it) }
    @JvmStatic fun parseAppConfig(json: JSONObject?) = json?.let { fill(AppConfig(), it) }
    @JvmStatic fun parseSwitchConfig(json: JSONObject?) = json?.let { fill(SwitchConfig(), it) }
    @JvmStatic fun parseRefreshConfig(json: JSONObject?) = json?.let { fill(RefreshConfig(), it) }

    @JvmStatic fun parseThemeConfig(json: JSONObject?) = json?.let {
        fill(ThemeConfig(), it).apply { if (it.has("channels")) channels = parseChannels(it) }
    }

    @JvmStatic fun parseCacheConfig(json: JSONObject?) = json?.let {
        fill(CacheConfig(), it).apply {
            it.optJSONObject("extra")?.let { e -> extra = CacheConfig.Extra(e.keys().asSequence().associateWith { k -> e.get(k) }.toMutableMap()) }
        }
    }

    @JvmStatic fun parseChannels(json: JSONObject): List<ThemeConfig.Channel> {
        val array = json.optJSONArray("channels") ?: JSONArray()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
            .map { ThemeConfig.Channel(it.optString("name"), it.optString("category")) }
    }

    private fun <T : Any> fill(target: T, json: JSONObject): T {
        for (setter in target.javaClass.methods) {
            if (!setter.name.startsWith("set") || setter.parameterTypes.size != 1) continue
            val key = setter.name.substring(3).replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
            if (!json.has(key)) continue
            val value: Any? = when (val type = setter.parameterTypes[0]) {
                Int::class.javaPrimitiveType -> json.optInt(key)
                Long::class.javaPrimitiveType -> json.optLong(key)
                Double::class.javaPrimitiveType -> json.optDouble(key)
                Boolean::class.javaPrimitiveType -> json.optBoolean(key)
                String::class.java -> json.optString(key)
                List::class.java -> json.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.optString(it) } }
                else -> json.optJSONObject(key)?.let { fill(type.getDeclaredConstructor().newInstance(), it) }
            }
            if (value != null) setter.invoke(target, value)
        }
        return target
    }
}
