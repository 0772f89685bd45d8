/*
 * Maps a URI's host to the handler for that screen or action, so SchemeFactoryManager can get a
 * handler from this factory. Each host named in SchemeConstants gets a new handler built around
 * the whole URI. An unknown host yields null, which lets the manager move on to the next
 * registered factory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.scheme

import android.net.Uri
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.AdSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.DouYinSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.FallbackSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.GuideSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.InputInviteCodeSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.InviteSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.LoginSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.MainSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.MiniProgramSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.MyBillSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.RankSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.SettingSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.StoreGoodSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.ThirdSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.WebViewSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.WithdrawSchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.deeplink.XhsProfileSchemeHandler

/**
 * Holds no state, so one instance can serve every lookup.
 */
class HostSchemeFactory : SchemeFactory() {

    override fun create(uri: Uri?): SchemeHandler? {
        // A null URI returns null, the same answer as an unknown host.
        if (uri == null) return null

        return when (uri.host) {
            SchemeConstants.MAIN_HOST -> MainSchemeHandler(uri)
            SchemeConstants.SETTING_HOST -> SettingSchemeHandler(uri)
            SchemeConstants.LOGIN_HOST -> LoginSchemeHandler(uri)
            // Two hosts share one fallback handler, which receives the URI unchanged.
            SchemeConstants.HELP_HOST, SchemeConstants.FEEDBACK_HOST -> FallbackSchemeHandler(uri)
            SchemeConstants.RANK_HOST -> RankSchemeHandler(uri)
            SchemeConstants.AD_HOST -> AdSchemeHandler(uri)
            SchemeConstants.WEB_VIEW_HOST -> WebViewSchemeHandler(uri)
            SchemeConstants.WITHDRAW_HOST -> WithdrawSchemeHandler(uri)
            SchemeConstants.MY_BILL_HOST -> MyBillSchemeHandler(uri)
            SchemeConstants.MINI_PROGRAM_HOST -> MiniProgramSchemeHandler(uri)
            SchemeConstants.INPUT_INVITE_CODE_HOST -> InputInviteCodeSchemeHandler(uri)
            SchemeConstants.INVITE_HOST -> InviteSchemeHandler(uri)
            SchemeConstants.STORE_GOOD_HOST -> StoreGoodSchemeHandler(uri)
            SchemeConstants.THIRD_HOST -> ThirdSchemeHandler(uri)
            SchemeConstants.DOU_YIN_HOST -> DouYinSchemeHandler(uri)
            SchemeConstants.XHS_PROFILE_HOST -> XhsProfileSchemeHandler(uri)
            SchemeConstants.GUIDE_HOST -> GuideSchemeHandler(uri)
            else -> null
        }
    }
}
