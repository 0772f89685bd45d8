/*
 * Screen with a title bar showing the hot-video title and a back button. When its views are set
 * up, it fills fl_container with a new GridVideoFragment. Clicking back finishes the activity, and
 * initData does nothing.
 */
package com.calderia.cocoi007.ui.activity

import android.view.View
import android.widget.TextView
import com.bytedance.sdk.commonsdk.biz.proguard.fragment.FragmentHelper
import com.gyf.immersionbar.ImmersionBar
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity
import com.calderia.cocoi007.ui.fragment.GridVideoFragment

class HotVideoActivity : BaseAppActivity() {

    private var titleView: TextView? = null

    override fun getLayoutId() = R.layout.activity_hot_video

    override fun initView() {
        ImmersionBar.setTitleBar(this, findViewById(R.id.rl_title_bar))

        titleView = findViewById(R.id.tv_title)
        titleView?.text = getString(R.string.setting_hot_video)
        setOnClickListener(this, R.id.tv_back)

        // The fragment is added during view setup, not in initData, which is left empty.
        FragmentHelper.addFragment(supportFragmentManager, GridVideoFragment.newInstance(), R.id.fl_container)
    }

    override fun initData() {
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> {
                finish()
            }
        }
    }

}
