/*
 * Opens a user profile page named by the link's userId query parameter. When userId is non-empty
 * and a foreground activity exists, openXhsProfile checks that the com.xingin.xhs package is
 * installed. If it is, it starts an ACTION_VIEW intent for the profile URL built from userId; if
 * not, it shows an install-needed toast.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeHandler
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringCombiner
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.calderia.cocoi007.R

class XhsProfileSchemeHandler(private val uri: Uri) : SchemeHandler {
    override fun handle(intLaunchMode: Int, flag: Int) {
        var userId: String? = ""
        if (uri.queryParameterNames != null) {
            if (uri.queryParameterNames.contains("userId")) {
                userId = uri.getQueryParameter("userId")
            }
        }
        if (!StringUtils.isEmpty(userId)) {
            // Drops the link when no activity is on top, since startActivity below needs one.
            val activity = ActivityUtils.getTopActivity() ?: return
            openXhsProfile(activity, userId)
        }
    }

    private fun openXhsProfile(activity: Activity, userId: String?) {
        if (AppUtils.isAppInstalled("com.xingin.xhs")) {
            // The id is appended to the profile prefix unchanged, so userId abc gives a URL ending
            // in /user/profile/abc.
            val url = StringCombiner.combine("https://www.xiaohongshu.com/user/profile/", userId)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            activity.startActivity(intent)
        } else {
            ToastUtils.showShort(activity.getString(R.string.xhs_un_install))
        }
    }
}
