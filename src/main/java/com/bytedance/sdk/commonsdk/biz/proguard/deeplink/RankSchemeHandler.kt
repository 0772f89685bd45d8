/*
 * Forwards a rank deep link to QqChatLauncher.openRank; the uri and both handle arguments go
 * unused.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

class RankSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        QqChatLauncher.openRank()
    }
}
