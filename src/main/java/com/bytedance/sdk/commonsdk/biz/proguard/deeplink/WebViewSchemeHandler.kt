/*
 * Opens the link's url query parameter with its title through QqChatLauncher.open. Either value is
 * passed as an empty string when its key is absent, or as null when the key is present without a
 * value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

class WebViewSchemeHandler(private val uri: Uri?) : SchemeHandler {
    override fun handle(intLaunchMode: Int, flag: Int) {
        var url: String? = ""
        var title: String? = ""
        if (uri != null && uri.queryParameterNames != null) {
            if (uri.queryParameterNames.contains("url")) {
                url = uri.getQueryParameter("url")
            }
            if (uri.queryParameterNames.contains("title")) {
                title = uri.getQueryParameter("title")
            }
        }
        QqChatLauncher.open(title, url)
    }
}
