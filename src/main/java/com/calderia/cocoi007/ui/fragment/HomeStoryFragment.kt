/*
 * Shows a story-home widget from NovSdk inside a status layout, after making sure DJXSdk has
 * started and starting a reader login. initData calls loadData, which either builds the widget at
 * once or runs RewardInit's start check and, on failure, installs a retry action that reloads only
 * when the network is connected. The widget uses custom reward-ad unlocking: UnlockListener asks
 * RewardAdManager for a rewarded ad, and AdCallbackAdapter turns the ad's outcome into a
 * NovRewardAdResult for the reader. Lifecycle, hidden and visible-hint changes are relayed to the
 * widget's child fragment, and scrollToTop and the refresh listener call into the widget.
 */
package com.calderia.cocoi007.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppConfig
import com.bytedance.sdk.commonsdk.biz.proguard.interstitial.RewardAdManager
import com.bytedance.sdk.commonsdk.biz.proguard.reward.QqChatLauncher
import com.bytedance.sdk.commonsdk.biz.proguard.reward.RewardInit
import com.bytedance.sdk.commonsdk.biz.proguard.status.StatusView
import com.bytedance.sdk.commonsdk.biz.proguard.task.AppInfo
import com.bytedance.sdk.commonsdk.biz.proguard.util.DelayedTask
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.bytedance.sdk.djx.utils.UIUtil
import com.bytedance.sdk.nov.api.INovCallback
import com.bytedance.sdk.nov.api.NovRewardAdResult
import com.bytedance.sdk.nov.api.NovSdk
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.model.NovPage
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams
import com.calderia.cocoi007.R
import com.calderia.cocoi007.base.BaseAppActivity
import com.calderia.cocoi007.base.BaseAppFragment
import com.calderia.cocoi007.utils.SignUtil
import com.calderia.cocoi007.widget.StatusLayout
import com.calderia.cocoi007.widget.StoryLockerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HomeStoryFragment : BaseAppFragment<BaseAppActivity>(), StatusView {
    private var widget: IDJXWidget? = null

    /** 状态布局 */
    private var statusLayout: StatusLayout? = null

    private var refreshLayout: SmartRefreshLayout? = null

    private var searchIcon: ImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_story
    }

    override fun initView() {
        statusLayout = view.findViewById(R.id.status_layout)
        refreshLayout = view.findViewById(R.id.srl_layout)
        searchIcon = view.findViewById(R.id.iv_search)

        refreshLayout?.apply {
            // Both pull gestures on the outer layout start off, while the widget itself is built
            // with canPullRefresh = true.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            // 刷新组件内容，2 秒后处理下拉刷新状态
            setOnRefreshListener {
                widget?.refresh()
                // The widget's refresh gives no completion signal here, so the spinner is closed
                // by a fixed 2000 ms timer; the isRefreshing check skips finishing a refresh that
                // has already ended.
                DelayedTask.post(this@HomeStoryFragment, {
                    if (refreshLayout?.isRefreshing() == true) {
                        refreshLayout?.finishRefresh()
                    }
                }, 2000)
            }
        }

        // Both views are routed to onClick below.
        setOnClickListener(this, R.id.iv_back_to_top, R.id.iv_search)
    }

    override fun initData() {
        loadData()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.iv_back_to_top) {
            scrollToTop()
        } else if (view.id == R.id.iv_search) {
            QqChatLauncher.launch()
        }
    }

    // 创建阅读器解锁视图
    private fun createLockerView(): StoryLockerView {
        // Builds a full-size locker on the top activity, inflates story_view_reader_locker into
        // it, wires btn_locker as the unlock button and fixes its measured height at 550 dp
        // converted to pixels.
        val lockerView = StoryLockerView(ActivityUtils.getTopActivity())
        lockerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val content = View.inflate(ActivityUtils.getTopActivity(), R.layout.story_view_reader_locker, null)
        lockerView.addView(content)
        lockerView.setUnlockButton(content.findViewById(R.id.btn_locker))
        lockerView.setRealMeasureHeight(UIUtil.dp2px(550f))
        return lockerView
    }

    private fun login() {
        // Signs a map holding only ouid = current user id, with a fresh nonce and a timestamp in
        // whole seconds (1700000000123 ms becomes 1700000000), then sends the signed string to
        // login; if the service is null, login is never called.
        val userId = AppInfo.getInstance().userId
        val nonce = SignUtil.nonce()
        val timestamp = System.currentTimeMillis() / 1000
        val params: MutableMap<String, String> = HashMap()
        params["ouid"] = userId
        val service = NovSdk.service()
        val signStr = service?.getSignString("YOUR_SECURE_KEY", nonce, timestamp, params)
        NovSdk.service()?.login(signStr, LoginCallback())
    }

    private fun loadStoryWidget() {
        
        // The start-check callback can arrive after the fragment is detached, when
        // childFragmentManager cannot be used.
        if (!isAdded) {
            return
        }
        
        val service = NovSdk.service()
        // Login is started but not awaited, so the widget is created whether or not it succeeds.
        if (service != null && !service.isLogin) {
            login()
        }

        val config = NovReaderConfig().apply {
            // Custom mode together with UnlockListener sends unlock ads through RewardAdManager.
            rewardAdMode = NovReaderConfig.NovRewardAdMode.MODE_CUSTOM
            unlockListener = createUnlockListener()
        }

        widget = NovSdk.factory()?.createStoryHome(NovWidgetHomeParams(config).apply {
            canPullRefresh = true
        })

        widget?.let {
            // Copies the current hint before attaching, since setUserVisibleHint only relays later
            // changes.
            it.fragment.userVisibleHint = userVisibleHint
            val ft = childFragmentManager.beginTransaction()
            ft.replace(R.id.fl_container, it.fragment)
            // Synchronous commit puts the child in place before showContent runs in loadData.
            ft.commitNowAllowingStateLoss()
        }
    }
    
    private fun loadData() {
        // Until the SDK has started, only a true result from checkStart builds the widget and
        // shows content.
        if (!DJXSdk.isStartSuccess()) {
            RewardInit.init(Utils.getApp())
            RewardInit.checkStart {
                if (it) {
                    loadStoryWidget()
                    showContent()
                } else {
                    // The retry action re-enters loadData and so repeats the whole start check;
                    // when offline, a tap only shows a network-error toast.
                    setRetryListener {
                        if (NetworkUtils.isConnected()) {
                            loadData()
                        } else {
                            ToastUtils.showShort(R.string.common_network_error)
                        }
                    }
                }
            }

            // Returns so the widget is not built before the start check answers.
            return
        }

        loadStoryWidget()
        showContent()
    }

    override fun showContent() {
        // The search icon is revealed only after StatusView's showContent switches to content.
        super<StatusView>.showContent()
        searchIcon?.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the widget's fragment after this one.
        widget?.fragment?.onDestroy()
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

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        widget?.fragment?.userVisibleHint = isVisibleToUser
    }

    /**
     * 滚动到顶部
     */
    fun scrollToTop() {
        widget?.scrollToTop()
    }

    override fun getStatusLayout(): StatusLayout? {
        return statusLayout
    }

    /**
     * Both outcomes are shown as a toast and debug log only when AppConfig reports a debug build;
     * otherwise they are ignored.
     */
    class LoginCallback : INovCallback<DJXUser> {
        override fun onSuccess(user: DJXUser?, others: DJXOthers?) {
            if (AppConfig.isDebug()) {
                ToastUtils.showShort("登录成功")
                LogUtils.d("HomeStoryFragment", "登录成功")
            }
        }

        override fun onError(error: DJXError) {
            if (AppConfig.isDebug()) {
                ToastUtils.showShort("登录失败 code = " + error.code + " msg = " + error.msg)
                LogUtils.d("HomeStoryFragment", "登录失败 code = " + error.code + " msg = " + error.msg)
            }
        }
    }

    private fun createUnlockListener(): INovUnlockListener {
        return UnlockListener()
    }

    /**
     * [INovUnlockListener]
     */
    class UnlockListener : INovUnlockListener {
        override fun onUnlockStart(storyInfo: NovStory, pageInfo: NovPage) {
        }

        /**
         * The ad is requested on the top activity, and the reader learns the outcome only through
         * callback, via AdCallbackAdapter.
         */
        override fun onShowCustomAd(callback: INovUnlockListener.CustomAdCallback) {
            // 直接显示广告并传递给插件结果
            RewardAdManager.getInstance().requestRewardAd(ActivityUtils.getTopActivity(),
                AdCallbackAdapter(callback))
        }

        override fun onUnlockEnd(
            isSuccess: Boolean,
            status: INovUnlockListener.UnlockErrorStatus?,
            storyInfo: NovStory?,
            pageInfo: NovPage?
        ) {
        }

        /**
         * Translates RewardAdManager events into the reader's CustomAdCallback: a reward result
         * becomes NovRewardAdResult(result), a shown ad maps to onShow with an empty string, and
         * close events are ignored.
         */
        class AdCallbackAdapter(val callback: INovUnlockListener.CustomAdCallback) : RewardAdManager.AdCallback {
            override fun onRewardResult(result: Boolean) {
                val adResult = NovRewardAdResult(result)
                callback.onRewardVerify(adResult)
            }

            override fun onRewardClose(type: Int, name: String?, extra: String?, verified: Boolean, time: Long) {
            }

            override fun onShow() {
                callback.onShow("")
            }

            override fun onError(error: String?) {
                // After the retry toast, an error always reports a failed verification, so the
                // reader is never left without a verify call.
                ToastUtils.showShort(ActivityUtils.getTopActivity().getString(R.string.status_layout_retry))
                callback.onRewardVerify(NovRewardAdResult(false))
            }

        }
    }

    companion object {
        const val TAG = "HomeStoryFragment"

        /**
         * Arguments are an empty Bundle.
         */
        fun newInstance(): HomeStoryFragment  {
            val args = Bundle()

            val fragment = HomeStoryFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
