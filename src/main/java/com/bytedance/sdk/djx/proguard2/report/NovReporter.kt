package com.bytedance.sdk.djx.proguard2.report

import android.view.View
import com.bytedance.sdk.djx.utils.JSON
import com.bytedance.sdk.nov.api.INovService
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter

/**
 * NovSDK Reporter —— 负责小说 SDK 相关事件上报：
 *
 *   1. [reportActivate]  app_activate
 *   2. [reportError]     rxjava_error_msg
 *
 * 两个工厂：
 *   - [createHomepage]：contentStyle = "homepage"
 *   - [createReader]：contentStyle = "reader"
 *
 * 通用字段（`sdk_version` / `site_id` / `mode`）由 [EventBuilder] 在发送时注入，
 * 本类只关心事件名 + 各自的参数。
 */
internal class NovReporter private constructor(
    private val view: View?,
    private val contentStyle: String,
) {

    /** 懒加载的 JSON 参数对象 */
    private val params: JSONObject by lazy { JSON.build() }

    /**
     * 小说 SDK 激活事件。
     * - event: app_activate
     */
    public fun reportActivate() {
        EventBuilder.create("app_activate")
            .put("content_style", contentStyle).send()
    }

    /**
     * 小说 SDK RxJava 异常上报：
     * - 由 RxJava 的全局错误回调触发。
     * - 上报 throwable.message + 堆栈；堆栈不含 SDK 包名时不上报。
     * - event: rxjava_error_msg
     */
    public fun reportError(e: Throwable?) {
        if (e == null) return
        val stack = stackTraceOf(e)
        if (stack.isEmpty()) return
        EventBuilder.create("rxjava_error_msg")
            .put("msg", e.message ?: "")
            .put("stack_trace", stack)
            .send()
    }

    /**
     * 取异常堆栈：仅当完整堆栈中包含 [INovService] 所在包的上一级包名时返回完整堆栈，
     * 否则（包括包名不可用时）返回空字符串。
     */
    private fun stackTraceOf(e: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val packageName = INovService::class.java.`package`?.name
        if (packageName != null && packageName.lastIndexOf(".") > 0) {
            // 上一级包名（lastIndexOf('.') 之前的部分）
            val sdkPackage = packageName.substring(0, packageName.lastIndexOf("."))
            if (sw.toString().contains(sdkPackage)) {
                return sw.toString()
            }
        }
        return ""
    }

    public companion object ReporterFactory {
        /** contentStyle = "homepage" 的工厂。 */
        public fun createHomepage(): NovReporter = NovReporter(null, "homepage")

        /** contentStyle = "reader" 的工厂。 */
        public fun createReader(): NovReporter = NovReporter(null, "reader")
    }
}
