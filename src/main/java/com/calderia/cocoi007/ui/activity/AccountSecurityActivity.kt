/*
 * Shows whether the account is bound to WeChat, lets the user bind it, and offers a way into
 * account deletion. Binding runs in two stages. First, SocialManager performs WeChat authorization
 * and reports back through this activity's AuthCallback methods. Then onComplete sends the openId,
 * name and avatar to RewardService, and only a successful reply updates the label and the stored
 * user profile. The loading indicator shown before authorization is hidden on every callback
 * outcome and again in onResume, while onActivityResult forwards results to SocialManager and
 * onDestroy cancels requests tied to the handler.
 */
package com.calderia.cocoi007.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.callback.NetCallBack
import com.bytedance.sdk.commonsdk.biz.proguard.error.ErrorInfo
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardService
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.bytedance.sdk.commonsdk.biz.proguard.util.ColorUtils
import com.bytedance.sdk.commonsdk.biz.proguard.pc.AuthCallback
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SharePlatform
import com.bytedance.sdk.commonsdk.biz.proguard.pc.SocialManager
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo
import com.doudou.widget.view.DrawableTextView
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity

/**
 * 账号与安全
 */
class AccountSecurityActivity : BaseAppActivity(), AuthCallback {
    private var titleView: TextView? = null
    private var wxNameView: DrawableTextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_account_security
    }

    override fun initView() {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, findViewById<View>(R.id.rl_title_bar))
        titleView = findViewById(R.id.tv_title)
        wxNameView = findViewById(R.id.tv_wx_name)
        setOnClickListener(this, R.id.tv_back, R.id.tv_wx_name, R.id.layout_logout)
    }

    override fun initData() {
        titleView?.text = StringUtils.getString(R.string.setting_account_security)
        // With nobody logged in, the screen toasts and closes, and the return keeps the code from
        // reading a profile.
        if (!AppInfo.getInstance().isLoggedIn()) {
            ToastUtils.showShort(StringUtils.getString(R.string.please_login))
            finish()
            return
        }
        val userProfile = AppInfo.getInstance().getUserProfile()
        // The bound state comes only from whether the stored wxOpenId is empty.
        updateBindState(wxNameView, userProfile.wxOpenId)
    }

    /**
     * Only ACTION_BIND is handled, and any other type does nothing. An account that is already
     * bound gets a toast instead of a second authorization.
     */
    private fun onWxBindAction(type: Int) {
        val userProfile = AppInfo.getInstance().getUserProfile()
        if (type == ACTION_BIND) {
            if (TextUtils.isEmpty(userProfile.wxOpenId)) {
                startWxAuth()
            } else {
                ToastUtils.showShort(StringUtils.getString(R.string.account_bind))
            }
        }
    }

    private fun updateBindState(view: TextView?, openId: String?) {
        // Both null and an empty id count as unbound.
        val isBind = !TextUtils.isEmpty(openId)
        view?.text =
            StringUtils.getString(if (isBind) R.string.account_bind else R.string.account_un_bind)
        // The text and the color are chosen from the same flag, so they always change together.
        view?.setTextColor(ColorUtils.getColor(if (isBind) R.color.color_999999 else R.color.color_3f7ece))

    }

    private fun startWxAuth() {
        val platform = SharePlatform.WECHAT
        // WeChat must be installed, and this check comes before showLoading so no indicator is
        // left showing when it is missing.
        if (!SocialManager.isInstalled(this, platform)) {
            ToastUtils.showShort(R.string.wx_un_install)
            return
        }
        showLoading(getString(R.string.authing))
        // The result arrives later, through onComplete, onError or onCancel on this activity.
        SocialManager.login(this, platform, this)
    }

    override fun onStart(platform: SharePlatform) {
    }

    override fun onComplete(platform: SharePlatform, data: AuthCallback.AuthInfo) {
        // Only WeChat results are sent to the server.
        if (platform == SharePlatform.WECHAT) {
            RewardService.getInstance().authWx(data.openId, data.name, data.avatar,
                handler,
                object : NetCallBack<String>() {
                    override fun onSuccess(o: String?) {
                        // The indicator is hidden first on both the success path and the failure
                        // path.
                        hideLoading()
                        val result = com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils.parseResult(o, String::class.java)
                        if (result.isOk()) {
                            // The label is updated from the authorization data, and then the
                            // openId is saved into the profile and persisted through updateUser so
                            // that later reads see the binding.
                            updateBindState(wxNameView, data.openId)
                            val userProfile = AppInfo.getInstance().getUserProfile()
                            userProfile.wxOpenId = data.openId
                            AppInfo.getInstance().updateUser(userProfile)
                            ToastUtils.showShort(R.string.auth_success)
                        } else {
                            ToastUtils.showShort(result.message)
                        }
                    }

                    override fun onError(error: ErrorInfo) {
                        ToastUtils.showShort(R.string.auth_fail)
                        hideLoading()
                    }
                })
        }
    }

    override fun onError(platform: SharePlatform, t: Throwable) {
        hideLoading()
    }

    override fun onCancel(platform: SharePlatform) {
        hideLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded so the SDK can finish an authorization flow that returns through
        // an activity result.
        SocialManager.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onClick(view: View) {
        if (view.id == R.id.tv_back) {
            finish()
        } else if (view.id == R.id.tv_wx_name) {
            onWxBindAction(ACTION_BIND)
        } else if (view.id == R.id.layout_logout) {
            QqChatLauncher.openAccountLogout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RewardService.getInstance().cancelRequest(handler)
    }

    override fun onResume() {
        super.onResume()
        // This hides any indicator still showing whenever the screen comes back to the foreground.
        hideLoading()
    }

    companion object {
        private const val ACTION_BIND = 0

        private const val ACTION_UNBIND = 1
        private const val ACTION_LOGOUT = 2
    }
}
