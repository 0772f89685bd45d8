package com.bytedance.sdk.djx.proguard2.bootstrap

import com.bytedance.sdk.djx.proguard2.cache.NovCacheManager
import io.reactivex.functions.Consumer
import com.bytedance.sdk.djx.proguard2.report.NovReporter
import io.reactivex.plugins.RxJavaPlugins
import com.bytedance.sdk.djx.utils.LG

/**
 * NovSDK 启动器。
 *
 * 1. 缓存管理器 [NovCacheManager.start] —— 注册 token 监听 + 首次启动批量拉书写本地
 * 2. RxJava 错误处理 —— 注册 [RxPlugins.setErrorHandler]，出错后打 LG + 上报
 */
object NovBootstrap {

    fun init() {
        // 1) 启动缓存管理器（监听 token 更新 + 首次启动批量拉书）
        NovCacheManager.start()
        // 2) 安装 RxJava 错误处理器（打 LG + 上报）
        registerErrorHandler()
    }

    private fun registerErrorHandler() {
        RxJavaPlugins.setErrorHandler(ErrorConsumer)
    }

    /**
     * [RxPlugins] 错误回调：本地打印 + 转发到 [NovReporter]。
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            LG.e("NovInitHelper", "rxJava error: msg= ${e.message}")
            NovReporter.createHomepage().reportError(e)
        }
    }
}
