package com.bytedance.sdk.commonsdk.biz.proguard.config2

import org.json.JSONObject

/**
 * Instances come from createMetric, which also keeps each one in the manager's list.
 */
interface Tracker {
    /**
     * 埋点
     *
     * @param [value] 指标上报值
     * @param [params] 额外的参数
     */
    fun track(value: Any?,
              params: JSONObject? = null)
}
