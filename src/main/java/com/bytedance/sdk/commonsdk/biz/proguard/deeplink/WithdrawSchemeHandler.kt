/*
 * Sends a logged-in user to the withdraw screen, and anyone else to the login screen with a
 * please-login toast. The URI, launch mode and flag are not read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.calderia.cocoi007.R

class WithdrawSchemeHandler(val uri: Uri) : SchemeHandler {
    override fun handle(intLaunchMode: Int, flag: Int) {
        if (AppInfo.getInstance().isLoggedIn) {
            QqChatLauncher.openWithdraw()
        } else {
            // The login screen is opened first, and then the toast is shown over it.
            QqChatLauncher.openLogin()
            ToastUtils.showShort(StringUtils.getString(R.string.please_login, null))
        }
    }
}
