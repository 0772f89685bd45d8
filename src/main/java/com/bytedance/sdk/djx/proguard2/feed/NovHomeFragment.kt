/*
 * Hosts the home screen: a horizontal grid of recommended stories, a row of category tabs and a
 * two-column staggered feed inside one vertical scroller with pull-to-refresh. On first load,
 * refresh, error retry or pull, the presenter is asked to load stories and refresh the feed, and
 * it answers through showCategories, appendStories, showStories and showLoading, which fill the
 * adapters and switch between the loading, error and content views. Scroll events of the outer
 * scroller drive paging and feed both exposure trackers, which pause and resume with fragment
 * visibility. Each show/hide cycle also measures stay time, and a bus listener forwards frame
 * events to the request logger.
 */
package com.bytedance.sdk.djx.proguard2.feed

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bytedance.sdk.commonsdk.biz.proguard.reader.NovWidgetReaderManager
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.core.DevInfo
import com.bytedance.sdk.djx.core.business.base.FragMvpProxy
import com.bytedance.sdk.djx.core.business.view.refresh.DJXDmtRefreshView
import com.bytedance.sdk.djx.core.business.view.refresh.DJXRefreshLayout
import com.bytedance.sdk.djx.core.business.view.refresh.DJXRefreshLayout2
import com.bytedance.sdk.djx.core.business.view.rv.adapter.MultiItemTypeAdapter
import com.bytedance.sdk.djx.core.business.view.rv.base.BaseViewHolder
import com.bytedance.sdk.djx.core.business.view.rv.decoration.GridItemDecoration
import com.bytedance.sdk.djx.core.business.view.rv.decoration.StaggeredItemDecoration
import com.bytedance.sdk.djx.core.business.view.scroll.DJXScrollerLayout
import com.bytedance.sdk.djx.core.log.T2WLog
import com.bytedance.sdk.djx.core.util.ToastUtil
import com.bytedance.sdk.djx.model.SourceMode
import com.bytedance.sdk.djx.model.ev.BEHomeFirstFrame
import com.bytedance.sdk.djx.model.ev.BEHomeLoadFrame
import com.bytedance.sdk.djx.proguard2.report.NovReporter
import com.bytedance.sdk.djx.utils.NetworkUtils
import com.bytedance.sdk.djx.utils.UIUtil
import com.bytedance.sdk.djx.utils.bus.BusEvent
import com.bytedance.sdk.djx.utils.bus.DJXBus
import com.bytedance.sdk.djx.utils.bus.IBusListener
import com.bytedance.sdk.nov.api.model.NovCategory
import com.bytedance.sdk.nov.api.model.NovStory
import com.bytedance.sdk.nov.api.params.NovWidgetHomeParams
import com.bytedance.sdk.nov.api.params.NovWidgetReaderParams
import com.bytedance.sdk.nov.core.view.NovCategoryView
import com.bytedance.sdk.nov.novsdk_core.R

/**
 * 主页
 *
 */
class NovHomeFragment(val widgetParam: NovWidgetHomeParams) : FragMvpProxy<FeedContract.Presenter>(), FeedContract.View2 {

    private var errorView: View? = null
    private var loadingView: View? = null
    private var refreshLayout: DJXRefreshLayout2? = null
    private var scrollerLayout: DJXScrollerLayout? = null
    private var tabsLayout: LinearLayout? = null
    private var recommendRecycler: RecyclerView? = null
    private var feedRecycler: RecyclerView? = null
    private var footerStatus: TextView? = null

    private var recommendAdapter: HomeRecommendAdapter? = null
    private var feedAdapter: FeedAdapter? = null

    /**
     * Used here only to report an activation on every fragment show.
     */
    private val helper = NovReporter.createHomepage()

    /**
     * One tracker per list; each is bound to its recycler in the init methods and then receives
     * visibility changes and the outer scroller's vertical deltas.
     */
    private val recommendTracker = ExposureTracker()
    private val feedTracker = ExposureTracker()

    /**
     * A value of -1 means no show is in progress; onFragmentShow stores the start time and
     * onFragmentHide consumes and resets it, so a hide without a prior show reports no stay time.
     */
    private var lastShowTime = -1L

    private val logger = T2WLog("nov_home")

    /**
     * bindViews must run first because the other init steps configure the views it looks up; with
     * a view missing, the safe calls skip that setup.
     */
    override fun initView(savedInstanceView: View?) {
        bindViews()
        initRefreshAndScroll()
        initRecommendList()
        initFeedList()

    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with the registration in processLogic so the listener stops logging frame events
        // once the fragment is detached.
        DJXBus.getInstance().removeListener(busListener)
    }

    override fun onFragmentHide() {
        super.onFragmentHide()
        recommendTracker.onHide()
        feedTracker.onHide()
        if (lastShowTime > 0) {
            // Example: shown at 10000 ms and hidden at 25000 ms of elapsed realtime reports a stay
            // of 15000 ms.
            val stayTime = SystemClock.elapsedRealtime() - lastShowTime
            CategoryReporter.reportStayCategory("homepage", stayTime)
            lastShowTime = -1L
        }
        logger.setIsFragmentShow(false)
    }

    override fun onFragmentShow() {
        super.onFragmentShow()
        recommendTracker.onShow()
        feedTracker.onShow()
        helper.reportActivate()

        lastShowTime = SystemClock.elapsedRealtime()
        CategoryReporter.reportEnterCategory("homepage")
        logger.setIsFragmentShow(true)

        logger.sendTotalLog()
    }

    override fun processLogic() {
        super.processLogic()
        logger.sendViewFinish()
        // refresh(true) is the same call used by pull-to-refresh and the error retry; the scroller
        // uses refresh(false) when paging at the bottom.
        mPresenter.loadStories()
        mPresenter.refresh(true)
        DJXBus.getInstance().addListener(busListener)
    }

    override fun refresh() {
        super.refresh()
        // The != false test also returns when there is no activity, so both a null and a finishing
        // activity skip the reload.
        if (myActivity?.isFinishing != false) {
            return
        }
        mPresenter.loadStories()
        mPresenter.refresh(true)
    }

    override fun scrollToTop() {
        super.scrollToTop()
        if (myActivity?.isFinishing != false) {
            return
        }
        // Posting defers the scroll until the scroller has handled pending layout work.
        scrollerLayout?.post {
            scrollerLayout?.scrollTo(0, 0)
        }
    }

    override fun showError() {

    }

    /* -------------------------------------- init -------------------------------------- */

    private fun bindViews() {
        // top offset
        if (widgetParam.topOffset >= 0) {
            // topOffset is in dp and converted to pixels; a negative value leaves the layout's own
            // height in place.
            val topOffsetView: View? = findById(R.id.nov_home_top_offset)
            if (topOffsetView != null) {
                val lp = topOffsetView.layoutParams
                lp.height = UIUtil.dp2px(widgetParam.topOffset)
                topOffsetView.layoutParams = lp
            }
        }

        errorView = findById(R.id.nov_home_error_view)
        loadingView = findById(R.id.nov_home_loading_view)
        refreshLayout = findById(R.id.nov_home_refresh_layout) as DJXRefreshLayout2?
        scrollerLayout = findById(R.id.nov_home_scroller_layout) as DJXScrollerLayout?
        tabsLayout = findById(R.id.nov_home_tabs_layout) as LinearLayout?
        recommendRecycler = findById(R.id.nov_home_recycler_recommend) as RecyclerView?
        feedRecycler = findById(R.id.nov_home_recycler_feed) as RecyclerView?
        footerStatus = findById(R.id.nov_home_footer_status) as TextView?

        // default visibility
        refreshLayout?.visibility = View.GONE
        // Until a presenter callback runs updateEmptyState or showCategories, only the loading
        // view is shown.
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.VISIBLE
        footerStatus?.visibility = View.GONE

        errorView?.setOnClickListener {
            mPresenter.loadStories()
            // The retry count is raised between the two requests, so it is already updated when
            // the feed refresh is issued.
            logger.setReqRetryNum(logger.getReqRetryNum() + 1)
            mPresenter.refresh(true)
        }
    }

    private fun initFeedList() {
        // Two vertical columns with 16 dp spacing between items.
        val layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        feedRecycler?.layoutManager = layoutManager
        val space = UIUtil.dp2px(16f)
        val decoration = StaggeredItemDecoration(space, 0)
        feedRecycler?.addItemDecoration(decoration)

        feedAdapter = FeedAdapter(requireContext())
        feedAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, data: Any?, holder: BaseViewHolder?, position: Int) {
                if (data is NovStory) {
                    CategoryReporter.reportClickContent(data, "homepage")
                    // The "module" entry tells the host which list was tapped: "feed" here,
                    // "recommend" in the recommend list.
                    widgetParam.homeListener?.onItemClick(data, hashMapOf("module" to "feed"))
                    NovWidgetReaderManager.jump2Reader(1, NovWidgetReaderParams(data, widgetParam.readerConfig))
                }
            }

            // Returning true consumes the long press, so it triggers nothing further.
            override fun onItemLongClick(view: View?, data: Any?, holder: BaseViewHolder?, position: Int): Boolean {
                return true
            }
        })
        feedRecycler?.adapter = feedAdapter

        // Feed exposures go through FeedExposureListener, which adds a client-show report on top
        // of the base handling.
        feedTracker.bind(feedRecycler, FeedExposureListener())

    }

    private fun initRecommendList() {
        recommendRecycler?.setHasFixedSize(true)
        // With horizontal orientation the span count is the number of rows, so up to three rows
        // scroll sideways; appendStories lowers it when fewer stories arrive.
        val layoutManager = GridLayoutManager(context, 3)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recommendRecycler?.layoutManager = layoutManager
        val decoration = GridItemDecoration(requireContext(), 0, UIUtil.dp2px(6f))
        recommendRecycler?.addItemDecoration(decoration)

        recommendAdapter = HomeRecommendAdapter(requireContext())
        recommendAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, data: Any?, holder: BaseViewHolder?, position: Int) {
                if (data is NovStory) {
                    CategoryReporter.reportClickContent(data, "homepage")
                    widgetParam.homeListener?.onItemClick(data, hashMapOf("module" to "recommend"))
                    NovWidgetReaderManager.jump2Reader(1, NovWidgetReaderParams(data, widgetParam.readerConfig))
                }
            }

            override fun onItemLongClick(view: View?, data: Any?, holder: BaseViewHolder?, position: Int): Boolean {
                return true
            }
        })

        recommendRecycler?.adapter = recommendAdapter

        // 上报
        recommendTracker.bind(recommendRecycler, HomeStoryReporter())
    }

    private fun initRefreshAndScroll() {
        scrollerLayout?.setOnVerticalScrollChangeListener(object : DJXScrollerLayout.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollY: Int, oldScrollY: Int, scrollState: Int) {
                // Positive when the content moves further down, negative when scrolling back up.
                val scrollDelta = scrollY - oldScrollY
                // Paging only starts when the scroller is already at its bottom and the user keeps
                // scrolling down; every such event issues another refresh(false).
                if (scrollerLayout?.isScrollBottom == true) {
                    if (scrollDelta > 0) {
                        mPresenter.refresh(false)
                    }
                }

                // The inner lists move with the outer scroller rather than scrolling themselves,
                // so the trackers get a zero horizontal delta and the outer vertical delta.
                recommendTracker.onScroll(recommendRecycler, 0, scrollDelta)
                feedTracker.onScroll(feedRecycler, 0, scrollDelta)
            }

        })

        refreshLayout?.setRefreshHeight(UIUtil.dp2px(50f))
        refreshLayout?.setPullToRefreshHeight(UIUtil.dp2px(55f))
        refreshLayout?.setRefreshOffset(UIUtil.dp2px(22f))
        refreshLayout?.setRefreshView(DJXDmtRefreshView(requireContext()))
        // Load-more on the refresh layout is turned off because paging is driven by the scroller
        // listener above.
        refreshLayout?.setLoadEnable(false)
        refreshLayout?.setOnRefreshListener(object : DJXRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // When offline the spinner is stopped at once; otherwise it keeps running until
                // appendStories or showStories stops it.
                if (NetworkUtils.isActive(context)) {
                    mPresenter.loadStories()
                    mPresenter.refresh(true)
                } else {
                    ToastUtil.show(context, "网络信号差，请检查网络")
                    refreshLayout?.setRefreshing(false)
                }
            }
        })
        // Pull-to-refresh is configured either way, but only enabled when the widget parameters
        // allow it.
        refreshLayout?.setRefreshEnable(widgetParam.canPullRefresh)
    }

    /* ------------------------------------- impl --------------------------------------- */

    override fun bindPresenter(): FeedContract.Presenter {
        // The parameters and logger are handed over before the presenter is returned, so its
        // requests can use them from the first call.
        val presenter = HomeRecommendPresenter()
        presenter.setParams(widgetParam)
        presenter.setReqLog(logger)
        return presenter
    }

    override fun getLayoutId(): Any = R.layout.nov_frag_home

    override fun initData(savedInstanceState: Bundle?) {
        logger.sendInit()
    }

    /* -------------------------------------- view -------------------------------------- */

    private fun updateEmptyState() {
        // The error view doubles as the empty-state message, with a different text in teenager
        // mode; if it is not a TextView no text is set.
        val privacyController: IDJXPrivacyController = DevInfo.getPrivacyController()
        val isTeenagerMode = privacyController.isTeenagerMode
        val errView = errorView as? TextView
        if (isTeenagerMode) {
            errView?.setText(R.string.nov_home_teenager_tip)
        } else {
            errView?.setText(R.string.nov_home_load_err_tip)
        }
        // The error view appears only when both adapters report zero items; if either adapter is
        // null the comparison is false and content is shown, e.g. 0 recommended and 4 feed stories
        // shows the content.
        if (recommendAdapter?.itemCount == 0 && feedAdapter?.itemCount == 0) {
            refreshLayout?.visibility = View.GONE
            errorView?.visibility = View.VISIBLE
            loadingView?.visibility = View.GONE
        } else {
            refreshLayout?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
        }
    }

    private fun createCategoryView(category: NovCategory): NovCategoryView {
        val categoryView = NovCategoryView(requireContext())
        categoryView.category = category
        categoryView.setChecked(false)
        return categoryView
    }

    override fun showCategories(categories: List<NovCategory>?) {
        categories?.also {
            if (it.isEmpty()) {
                // An empty list keeps the existing tabs and selection; content is revealed only if
                // tabs already exist, otherwise the current view stays.
                val count = tabsLayout?.childCount ?: 0
                if (count > 0) {
                    refreshLayout?.visibility = View.VISIBLE
                    errorView?.visibility = View.GONE
                    loadingView?.visibility = View.GONE
                }
                return
            }
            tabsLayout?.removeAllViews()
            // Clicks on the already checked tab are ignored; findCategoryView is called for its
            // side effect of unchecking every tab before the clicked one is checked.
            val onClickListener = View.OnClickListener { v ->
                if (v is NovCategoryView && !v.hasChecked) {
                    findCategoryView(v.category)
                    v.setChecked(true)
                    mPresenter.selectCategory(v.category)
                }
            }
            it.forEach {
                val childView = createCategoryView(it)
                childView.setOnClickListener(onClickListener)
                val width = ViewGroup.LayoutParams.WRAP_CONTENT
                val height = ViewGroup.LayoutParams.MATCH_PARENT
                val lp = LinearLayout.LayoutParams(width, height)
                tabsLayout?.addView(childView, lp)

                // spacer
                val spacer = View(requireContext())
                // A 12 dp wide, zero-height spacer follows each tab, so three categories give six
                // children in the tabs layout.
                tabsLayout?.addView(spacer, UIUtil.dp2px(12f), 0)

            }
            // scroll to start
            tabsLayout?.scrollTo(0, 0)

            // select default
            val defaultView = findCategoryView(it[0])
            // The first category is selected by default, which asks the presenter to load it just
            // as a click would.
            if (defaultView != null) {
                defaultView.setChecked(true)
                mPresenter.selectCategory(it[0])
            }

            // Any added tab means data arrived, so content replaces the loading or error view.
            val count = tabsLayout?.childCount ?: 0
            if (count > 0) {
                refreshLayout?.visibility = View.VISIBLE
                errorView?.visibility = View.GONE
                loadingView?.visibility = View.GONE
            }
        }
    }

    override fun appendStories(stories: List<NovStory>?) {
        // fit the span count to the number of stories
        if (stories != null && stories.isNotEmpty()) {
            val glm = recommendRecycler?.layoutManager
            if (glm is GridLayoutManager) {
                // Example: one story gives one row, two give two rows, five give three rows; the
                // span is only reassigned when it changes.
                val spanCount = when (stories.size) {
                    1 -> 1
                    2 -> 2
                    else -> 3
                }
                if (spanCount != glm.spanCount) {
                    glm.spanCount = spanCount
                }
            }
        }

        // Null or empty stories leave the span count unchanged but still stop the spinner and
        // replace the items.
        refreshLayout?.setRefreshing(false)
        // Returning to the start keeps the list from staying scrolled past items that were just
        // replaced.
        recommendRecycler?.scrollToPosition(0)
        recommendAdapter?.replaceItems(stories)
        updateEmptyState()
    }

    /**
     * Unchecks every tab while searching and returns the last tab whose category is equal to the
     * given one, or null when none matches.
     */
    private fun findCategoryView(category: NovCategory?): NovCategoryView? {
        if (category == null) return null
        val count = tabsLayout?.childCount ?: 0
        var target: NovCategoryView? = null
        for (index in 0 until count) {
            val childView = tabsLayout?.getChildAt(index)
            if (childView is NovCategoryView) {
                childView.setChecked(false)
                if (childView.category == category) {
                    target = childView
                }
            }
        }
        return target
    }

    override fun showStories(reset: Boolean, stories: List<NovStory>?) {
        refreshLayout?.setRefreshing(false)
        // A reset clears the feed before appending, so a refresh replaces the list while paging
        // only adds to it.
        if (reset) {
            feedAdapter?.clear()
        }
        feedAdapter?.addAll(stories)
        // The footer stays hidden until the first feed result arrives, then stays visible.
        footerStatus?.visibility = View.VISIBLE
        updateEmptyState()
    }

    override fun showLoading(hasMore: Boolean) {
        // The footer text tells whether more stories can still be loaded.
        footerStatus?.text = if (hasMore) {
            resources.getText(R.string.nov_home_loadmore_yes)
        } else {
            resources.getText(R.string.nov_home_loadmore_no)
        }

    }

    private val busListener = object : IBusListener {
        override fun onBusEvent(busEvent: BusEvent?) {
            if (busEvent is BEHomeFirstFrame) {
                // Only events from the MINI_STORY source are forwarded to the logger; the position
                // goes along with each.
                if (busEvent.mSource == SourceMode.MINI_STORY) {
                    logger.sendFirstFrame(busEvent.mPosition)
                }
            } else if (busEvent is BEHomeLoadFrame) {
                if (busEvent.mSource == SourceMode.MINI_STORY) {
                    logger.sendLoad(busEvent.mPosition)
                }
            }
        }
    }
}
