package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

/** doudou://invite: the invite page, which asks for a login itself. */
class InviteSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {
        QqChatLauncher.openInvite()
    }
}
