/*
 * Hosts a story-home widget from NovSdk in this fragment's fl_container, built in initData only
 * when DJXSdk reports a successful start; otherwise widget stays null and every relay below does
 * nothing. The widget's own fragment is added as a child fragment, and this fragment passes its
 * hidden, pause, resume and visible-hint changes on to it. scrollToTop delegates to the widget.
 */
package com.calderia.cocoi007.ui.fragment

import android.os.Bundle
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams
import com.calderia.cocoi007.HomeActivity
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppFragment
import com.calderia.cocoi007.widget.StatusLayout

class HomeNovelFragment : BaseAppFragment<HomeActivity>(), StatusView {
    /**
     * Null until loadWidget runs and the factory returns a widget, so every use goes through a
     * safe call.
     */
    private var widget: IDJXWidget? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_novel_main
    }

    override fun initView() {
    }

    override fun initData() {
        // There is no retry here, so if the SDK has not started the container stays empty for this
        // fragment's lifetime.
        if (DJXSdk.isStartSuccess()) {
            loadWidget()
        }
    }

    override fun getStatusLayout(): StatusLayout {
        return view.findViewById(R.id.status_layout)
    }

    private fun loadWidget() {
        val widgetFactory = NovSdk.factory()
        widget = widgetFactory?.createStoryHome(NovWidgetHomeParams(NovReaderConfig().apply {
            rewardCodeId = "YOUR_REWARD_CODE_ID"
        }))

        widget?.fragment?.let {
            // Copies the host's current hint before attaching, since setUserVisibleHint only
            // relays later changes.
            it.userVisibleHint = userVisibleHint
        }

        // 加载到 framelayout 中
        widget?.let {
            val ft = childFragmentManager.beginTransaction()
            ft.replace(R.id.fl_container, it.fragment)
            // Commits synchronously and tolerates saved state, so the child is in place when
            // loadWidget returns.
            ft.commitNowAllowingStateLoss()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        widget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        widget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        widget?.fragment?.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        widget?.fragment?.userVisibleHint = isVisibleToUser
    }

    /**
     * 滚动列表到顶部
     */
    fun scrollToTop() {
        widget?.scrollToTop()
    }

    companion object {
        const val TAG = "HomeNovelFragment"

        /**
         * Arguments are an empty Bundle.
         */
        fun newInstance(): HomeNovelFragment  {
            val args = Bundle()

            val fragment = HomeNovelFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
