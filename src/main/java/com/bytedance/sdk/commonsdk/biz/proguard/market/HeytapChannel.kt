/*
 * Comment channel for the com.heytap.market package, treated as installed once its version code
 * reaches the inherited requiredVersionCode threshold.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.content.Context

/**
 * OPPO商店
 */
class HeytapChannel : IntentMarketChannel() {
    override val targetPackage: String
        get() = marketPackage
    private val marketPackage = "com.heytap.market"
    override fun isInstalled(context: Context): Boolean {
        return getVersionCode(context, marketPackage) >= requiredVersionCode
    }
}
