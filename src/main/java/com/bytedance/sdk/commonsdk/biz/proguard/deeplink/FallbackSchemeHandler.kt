/*
 * Ignores the uri and both handle arguments and always calls QqChatLauncher.launch with the
 * application context from Utils.getApp.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.Utils
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

class FallbackSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        QqChatLauncher.launch(Utils.getApp())
    }
}
