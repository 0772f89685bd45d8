/*
 * Routes an invite-code deep link by login state. Logged-in users get
 * QqChatLauncher.openInviteCode, and everyone else gets openLogin instead. The uri is never read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo

class InputInviteCodeSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int) {

        if (AppInfo.getInstance().isLoggedIn) {
            QqChatLauncher.openInviteCode()
        } else {
            QqChatLauncher.openLogin()
        }
    }
}
