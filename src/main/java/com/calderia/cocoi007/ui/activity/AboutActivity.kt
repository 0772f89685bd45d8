/*
 * Shows the About screen: a title, a company line, the installed app version and an underlined
 * filing link. Taps from its four clickable views all go through the single onClick. getLayoutId
 * supplies the layout, and initView binds the views and registers the listeners, so clicks reach
 * onClick only after initView has run. The two legal pages open by handing a scheme URL to
 * SchemeDispatcher, which decides how to show them.
 */
package com.calderia.cocoi007.ui.activity

import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.util.StringUtils
import com.bytedance.sdk.commonsdk.biz.proguard.devicetools.ClipboardUtils
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity

class AboutActivity : BaseAppActivity() {
    private var titleView: TextView? = null
    private var companyView: TextView? = null
    private var versionView: TextView? = null
    private var govView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        com.gyf.immersionbar.ImmersionBar.setTitleBar(this, findViewById<View>(R.id.rl_title_bar))
        titleView = findViewById(R.id.tv_title)
        titleView?.text = StringUtils.getString(R.string.setting_about)

        companyView = findViewById(R.id.tv_company)
        versionView = findViewById(R.id.tv_version)
        govView = findViewById(R.id.tv_gov)
        // The underline is set on the TextView's paint, so it covers the whole text and makes the
        // filing line read as a link.
        govView?.paint?.isUnderlineText = true
        companyView?.setText(R.string.company_2023)
        // The version line is formatted from a resource template, with the installed app's version
        // name as its argument.
        versionView?.text = getString(R.string.version_name, AppUtils.getAppVersionName())
        // This activity is the one listener for all four ids, and onClick tells them apart by view
        // id.
        setOnClickListener(this,
            R.id.tv_user_protocol,
            R.id.tv_back,
            R.id.tv_privacy_policy,
            R.id.tv_gov)
        //长按复制设备id
        companyView?.setOnLongClickListener {
            val deviceId = DeviceUtils.getUniqueDeviceId()
            ClipboardUtils.copyText(deviceId)
            ToastUtils.showShort(getString(R.string.copy_device_id, deviceId))
            // Returning false leaves the long press unconsumed, after the id has been copied and
            // shown in the toast.
            false
        }
    }

    override fun initData() {
    }

    /**
     * Ids not matched by any branch fall through and do nothing.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.tv_user_protocol) {
            // If getOrCreate yields null, ?.run skips the dispatch without any message to the
            // user.
            SchemeDispatcher.getOrCreate()?.run {
                this.dispatchUrl("doudou://webView?url=https://docs.example/legal/user_protocol.html&title=用户协议")
            }
        } else if (view.id == R.id.tv_privacy_policy) {
            SchemeDispatcher.getOrCreate()?.run {
                this.dispatchUrl("doudou://webView?url=https://docs.example/legal/privacy_policy.html&title=隐私条款")
            }
        } else if (view.id == R.id.tv_back) {
            finish()
        }else if (view.id == R.id.tv_gov) {
            QqChatLauncher.open("", "https://beian.miit.gov.cn")
        }
    }

}
