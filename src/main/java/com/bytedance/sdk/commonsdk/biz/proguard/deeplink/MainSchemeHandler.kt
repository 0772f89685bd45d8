/*
 * Passes the current top activity from ActivityUtils to QqChatLauncher.openMain; the uri and both
 * handle arguments are not used.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

class MainSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int){
        val activity = ActivityUtils.getTopActivity()
        QqChatLauncher.openMain(activity)
    }
}
