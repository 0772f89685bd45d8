/*
 * Comment channel for com.bbk.appstore with its own version threshold; it opens the store's
 * details page with a comment marker instead of an oaps URI.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
class VivoChannel : MarketChannel() {
    private val requiredVersionCode = 5020
    private val marketPackage = "com.bbk.appstore"

    @SuppressLint("QueryPermissionsNeeded")
    override fun launchComment(context: Context, packageName: String): String {
        val uri: Uri = Uri.parse("market://details?id=" + packageName + "&th_name=need_comment")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.setPackage(marketPackage)
        var resultMarket = ""
        if (intent.resolveActivity(context.packageManager) != null) {
            if (context is Activity) {
                context.startActivityForResult(intent, minVersionCode)
            } else {
                // With no Activity context and no top activity, the empty resultMarket reports
                // failure.
                val topActivity = ActivityUtils.getTopActivity() ?: return resultMarket
                topActivity.startActivityForResult(intent, minVersionCode)
            }
            // Set only after the start call, so an unresolved intent also returns the empty
            // string.
            resultMarket = "vivo"
        }

        return resultMarket
    }

    override fun isInstalled(context: Context): Boolean {
        return getVersionCode(context, marketPackage) >= requiredVersionCode
    }
}
