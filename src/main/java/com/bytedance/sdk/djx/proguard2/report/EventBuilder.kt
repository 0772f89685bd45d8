package com.bytedance.sdk.djx.proguard2.report

import android.text.TextUtils
import com.bytedance.sdk.djx.core.DevInfo
import com.bytedance.sdk.djx.net.log.Upload4AppLog
import com.bytedance.sdk.djx.utils.JSON
import org.json.JSONObject

/**
 * NovSDK Event Builder —— 用 `JSON` 拼 params，经 [Upload4AppLog.DEFAULT] 发送。
 *
 * 发送时自动注入通用参数：
 *   - `sdk_version`：常量串 "2.7.0.0"
 *   - `site_id`    ：`DevInfo.sSiteId`
 *   - `mode`       ：常量串 "mini_story"
 */
internal class EventBuilder private constructor(private val event: String) {

    /** 事件参数 */
    private val params = JSONObject()

    /**
     * 注入通用字段，每次 send() 前调用。
     */
    private fun addDefaults() {
        put("sdk_version", "2.7.0.0")
        put("site_id", DevInfo.sSiteId)
        put("mode", "mini_story")
    }

    public fun put(key: String?, value: String?): EventBuilder {
        try {
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                JSON.putObject(params, key, value)
            }
        } catch (ignore: Throwable) {
            // 拼 params 异常不应阻塞发送链；吞掉让后续 send() 仍能完成。
        }
        return this
    }

    /** 往事件里塞一个 long。 */
    public fun putLong(key: String?, value: Long): EventBuilder {
        try {
            if (!TextUtils.isEmpty(key)) {
                JSON.putLong(params, key, value)
            }
        } catch (ignore: Throwable) {
            // 同上，吞单字段异常
        }
        return this
    }

    /** 往事件里塞一个 int —— 走 [JSON.putInt]。 */
    public fun putInt(key: String?, value: Int): EventBuilder {
        try {
            if (!TextUtils.isEmpty(key)) {
                JSON.putInt(params, key, value)
            }
        } catch (ignore: Throwable) {
            // 同上
        }
        return this
    }

    /** 注入通用字段后触发上报 —— 直接走 [Upload4AppLog.DEFAULT]。*/
    public fun send() {
        addDefaults()
        Upload4AppLog.DEFAULT.send(event, null, params, null)
    }

    public companion object EventFactory {
        /**
         * 构造一个事件构造器。
         *
         * @param event 事件名
         */
        public fun create(event: String): EventBuilder {
            return EventBuilder(event)
        }
    }
}
