/*
 * Shared comment-page launcher for stores that accept an oaps comment URI. Subclasses supply
 * targetPackage and isInstalled, and launchComment pins the intent to that package and starts it
 * for a result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.market

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
abstract class IntentMarketChannel : MarketChannel() {
    private val urlPrefix = "oaps://mk/developer/comment?pkg="
    /**
     * Minimum store version code that subclasses check in isInstalled.
     */
    protected val requiredVersionCode = 84000
    abstract val targetPackage: String

    override fun launchComment(context: Context, packageName: String): String {
        val uri: Uri = Uri.parse(urlPrefix + packageName)
        val afterLaunch = launchCommentIntent(context, uri, targetPackage)
        return afterLaunch
    }

    /**
     * 启动应用市场
     */
    @SuppressLint("QueryPermissionsNeeded")
    fun launchCommentIntent(context: Context, uri: Uri, targetPkgName:String): String {
        try {
            val intent = Intent()
            intent.apply {
                action = Intent.ACTION_VIEW
                addCategory(Intent.CATEGORY_DEFAULT)
                `package` = targetPkgName
                data = uri
            }
            if (intent.resolveActivity(context.packageManager) != null) {
                if (context is Activity) {
                    context.startActivityForResult(intent, minVersionCode)
                } else {
                    // Without an Activity context, it borrows the top activity; if there is none,
                    // an empty string reports failure.
                    ActivityUtils.getTopActivity()?.startActivityForResult(intent, minVersionCode) ?: return ""
                }
                // MarketCommentSupport treats any non-empty string as success; exceptions and
                // unresolved intents fall through to the empty string.
                return "oppo"
            }
        } catch (e: Exception) {
        }
        return ""
    }

}
