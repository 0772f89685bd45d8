/*
 * Shows a GuideDialog over the top activity with texts taken from the deep link. On confirm it
 * feeds a nested scheme back into SchemeDispatcher. Each of title, subTitle, confirmText,
 * giveUpText and scheme falls back to an empty string when its query parameter is missing. The
 * listener captures the nested scheme, so it is dispatched only on confirm, and dismissing does
 * nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.GuideDialog
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

class GuideSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        var title = ""
        if (uri.queryParameterNames.contains("title")) {
            title = uri.getQueryParameter("title") ?: ""
        }
        var subTitle = ""
        if (uri.queryParameterNames.contains("subTitle")) {
            subTitle = uri.getQueryParameter("subTitle") ?: ""
        }
        var confirmText = ""
        if (uri.queryParameterNames.contains("confirmText")) {
            confirmText = uri.getQueryParameter("confirmText") ?: ""
        }
        var giveUpText = ""
        if (uri.queryParameterNames.contains("giveUpText")) {
            giveUpText = uri.getQueryParameter("giveUpText") ?: ""
        }
        var scheme = ""
        if (uri.queryParameterNames.contains("scheme")) {
            scheme = uri.getQueryParameter("scheme") ?: ""
        }

        val guideDialog = GuideDialog.GuideDialogBuilder(ActivityUtils.getTopActivity(), title, subTitle,
            confirmText, giveUpText,
        object : GuideDialog.GuideListener {
            override fun onConfirm() {
                // An empty scheme, for example when the link had no "scheme" parameter, makes
                // confirm do nothing here.
                if (scheme.isNotEmpty()) {
                    // In debug mode the scheme is logged (LogUtils.d) before dispatch.
                    if (AppConfig.isDebugMode()) {
                        LogUtils.d("GuideSchemeHandler", scheme)
                    }
                    // getOrCreate may return null, and the safe call then skips the dispatch.
                    SchemeDispatcher.getOrCreate()?.dispatchUrl(scheme)
                }
            }

            override fun onDismiss() {
            }
        })
        guideDialog.show()
    }
}
