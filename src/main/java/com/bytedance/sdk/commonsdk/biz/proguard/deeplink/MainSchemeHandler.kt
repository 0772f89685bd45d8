package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.net.Uri
import com.blankj.utilcode.util.n
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler

class MainSchemeHandler(private val uri: Uri) : SchemeHandler {

    override fun handle(provider: Int, version: Int){
        val activity = n.h0()
        QqChatLauncher.openMain(activity)
    }
}
