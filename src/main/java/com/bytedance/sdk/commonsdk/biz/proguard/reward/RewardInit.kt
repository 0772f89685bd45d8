package com.bytedance.sdk.commonsdk.biz.proguard.reward

import android.content.Context
import com.bytedance.sdk.commonsdk.biz.proguard.nov.NovService
import com.bytedance.sdk.commonsdk.biz.proguard.nov.NovWidgetFactory
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.nov.api.NovSdk

/** Starts the story content SDK (DJX) and registers the app's story widgets and service with it. */
object RewardInit {

    @JvmStatic
    fun init(context: Context) {
        NovSdk.register(NovWidgetFactory, NovService)
        DJXSdk.init(context)
    }

    /** Starts the SDK unless it has started, and tells [callback] whether it runs. */
    @JvmStatic
    fun checkStart(callback: (Boolean) -> Unit) {
        if (DJXSdk.isStartSuccess()) {
            callback(true)
            return
        }
        DJXSdk.start { isSuccess, _ -> callback(isSuccess) }
    }
}
