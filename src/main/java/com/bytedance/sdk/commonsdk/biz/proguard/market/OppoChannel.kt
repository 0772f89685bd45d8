/*
 * Comment channel for the com.oppo.market package, treated as installed once its version code
 * reaches the inherited requiredVersionCode.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.content.Context

class OppoChannel : IntentMarketChannel() {
    override val targetPackage: String
        get() = marketPackage
    private val marketPackage = "com.oppo.market"
    override fun isInstalled(context: Context): Boolean {
        return getVersionCode(context, marketPackage) >= requiredVersionCode
    }
}
