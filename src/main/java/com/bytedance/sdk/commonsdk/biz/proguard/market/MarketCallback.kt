package com.bytedance.sdk.commonsdk.biz.proguard.market

/**
 * 应用市场评论回调
 */
interface MarketCallback {
    
    /**
     * 启动成功
     *
     * @param marketName    本次的目标应用市场
     */
    fun onSuccess(marketName: String)
    
    /**
     * 没有可用的应用市场或启动失败
     */
    fun onFailure()
}
