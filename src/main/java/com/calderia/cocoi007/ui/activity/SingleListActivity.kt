/*
 * Hosts one of two fragments in fl_container, chosen by the "type" value read with getInt in
 * initView, and initData sets a matching title. When "needLogin" is true and no user is logged in,
 * initData shows a toast, opens login and finishes before adding any fragment.
 */
package com.calderia.cocoi007.ui.activity

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentHelper
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo
import com.gyf.immersionbar.ImmersionBar
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity
import com.calderia.cocoi007.base.BaseAppFragment
import com.calderia.cocoi007.ui.fragment.InviteFragment
import com.calderia.cocoi007.ui.fragment.MyInviteListFragment

class SingleListActivity : BaseAppActivity() {
    private var titleView: TextView? = null
    private var type = 0
    override fun getLayoutId(): Int = R.layout.activity_single_list

    override fun initView() {
        ImmersionBar.setTitleBar(this,findViewById(R.id.rl_title_bar))
        // Defaults to 0, which matches no page, so the title is empty and no fragment is added.
        type = getInt("type", 0)
        titleView = findViewById(R.id.tv_title)
        setOnClickListener(this, R.id.tv_back)
    }

    override fun initData() {
        if (getBoolean("needLogin", false) && !AppInfo.getInstance().isLoggedIn()) {
            ToastUtils.showLong(R.string.please_login)
            QqChatLauncher.openLogin()
            finish()
            // Returning stops the title and fragment setup on an activity that is already
            // finishing.
            return
        }
        titleView?.setText(getTitleText(type))
        val fragment = createFragment(type)
        // An unknown type leaves fl_container empty.
        if (fragment != null) {
            FragmentHelper.addFragment(
                getSupportFragmentManager(),
                fragment,
                R.id.fl_container
            )
        }
    }

    override fun onClick(
        view: View
    ) {
        if (view.id == R.id.tv_back) {
            finish()
        }
    }

    // Page type 14 is the invite list, 13 the invite page
    private fun createFragment(
        pageType: Int
    ): BaseAppFragment<*>? {
        if (pageType == 14) {
            return MyInviteListFragment.newInstance()
        }
        if (pageType == 13) {
            return InviteFragment.newInstance()
        }
        return null
    }

    private fun getTitleText(
        pageType: Int
    ): String {
        if (pageType == 14) {
            return getString(R.string.mine_my_invite)
        }
        if (pageType == 13) {
            return getString(R.string.home_nav_invite)
        }
        // Any type other than 13 or 14 gets an empty title, matching the null returned by
        // createFragment.
        return ""
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
