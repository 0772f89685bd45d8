/*
 * Runs one story reader screen. onCreate takes the launch parameters, wires a ReaderClient with
 * the catalog, content loader, layout engine, footer drawer and lock interceptor, and starts
 * loading the chapter list, after which onCatalogLoaded opens a chapter. Page changes save the
 * position and report reading progress. Unlock-button events on the bus run a rewarded ad and,
 * once the reward is verified, ask the server to open lock points. The menu and catalog dialogs
 * move between chapters, and onDestroy reports how long the session lasted.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ListView
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.NovReaderMenuDialog
import com.bytedance.sdk.djx.proguard2.book.CatalogIndexProvider
import com.bytedance.sdk.djx.proguard2.catalog.CatalogAdapter
import com.bytedance.sdk.djx.proguard2.page.ProgressData
import com.bytedance.sdk.nov.novsdk_core.R
import com.dragon.reader.lib.util.AbstractReceiver
import com.dragon.reader.lib.pager.FramePager
import com.bytedance.sdk.djx.proguard2.marking.MarkingHelper
import android.os.Bundle
import android.os.SystemClock
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.djx.core.util.ToastUtil
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.net.api.IApiCallback
import com.bytedance.sdk.djx.proguard2.api.BookRepository
import com.bytedance.sdk.djx.proguard2.book.BookData
import com.bytedance.sdk.djx.proguard2.book.ChapterContentLoader
import com.bytedance.sdk.djx.proguard2.book.ChapterData
import com.bytedance.sdk.djx.proguard2.book.ChapterReaderController
import com.bytedance.sdk.djx.proguard2.cache.ReadPositionStore
import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import com.bytedance.sdk.djx.proguard2.event.BusEventMarker
import com.bytedance.sdk.djx.proguard2.interceptor.LockerInterceptor
import com.bytedance.sdk.djx.proguard2.layout.ReaderViewController
import com.bytedance.sdk.djx.proguard2.layout.TextLayoutEngine
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.reader.ParagraphRight
import com.bytedance.sdk.djx.proguard2.response.BookDetailRsp
import com.bytedance.sdk.djx.utils.bus.BusEvent
import com.bytedance.sdk.djx.utils.bus.DJXBus
import com.bytedance.sdk.djx.utils.bus.IBusListener
import com.bytedance.sdk.nov.api.NovRewardAdResult
import com.bytedance.sdk.nov.api.iface.INovUnlockListener
import com.bytedance.sdk.nov.api.params.NovReaderConfig
import com.bytedance.sdk.nov.api.params.NovReaderConfig.NovRewardAdMode
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd

/**
 * The story reader: pages through a book's chapters, keeps the reading position, and unlocks
 * locked paragraphs after a rewarded ad (the developer's own ad in MODE_CUSTOM, the ad SDK's
 * rewarded video with the config's code id, if any, in MODE_SDK).
 */
class NovReaderActivity : Activity(), ReaderViewController.Listener, IBusListener {
    private lateinit var book: BookData
    private lateinit var devConfig: NovReaderConfig
    private lateinit var client: ReaderClient
    private lateinit var catalog: ChapterCatalog
    private lateinit var controller: ChapterReaderController
    private lateinit var position: ReadPositionStore
    /**
     * from is the entry point passed in the intent and goes with every report; openTime feeds the
     * session length in onDestroy; lastChapter detects chapter changes in onPageChanged.
     */
    private var from = 0
    private var openTime = 0L
    private var lastChapter: String? = null
    private var unlocking = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent carries only a key, and the parameters are taken from NovWidgetReaderManager
        // by that key. A missing key reads as 0, and missing parameters or a missing story close
        // the screen before any lateinit field is set.
        val params = NovWidgetReaderManager.takeParams(intent.getLongExtra(NovWidgetReaderManager.EXTRA_KEY, 0L))
        if (params?.story == null) {
            finish()
            return
        }
        from = intent.getIntExtra(NovWidgetReaderManager.EXTRA_FROM, 0)
        book = BookData(params.story)
        // Without a reader config a default NovReaderConfig is used, so later reads of devConfig
        // never see null.
        devConfig = params.readerConfig ?: NovReaderConfig()
        position = ReadPositionStore(book.bookId)

        client = ReaderClient(this, ReaderLayoutConfig(this, devConfig), book)
        catalog = ChapterCatalog(book.bookId)
        client.setCatalog(catalog)
        client.setPresenter(ChapterContentLoader())
        client.setLayoutEngine(TextLayoutEngine())
        client.setDrawHelperProvider(NovPageDrawer())
        client.addInterceptor(LockerInterceptor(null))
        controller = ChapterReaderController()
        // The pager holds the controller for the long-press text marking.
        val pager = FramePager(this).apply { setController(controller) }
        val pageView = ReaderPageView(this, client, controller, MarkingHelper(this, pager)) { showMenu() }
        controller.attach(client, pageView, this)
        setContentView(pager.apply {
            addView(pageView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        })

        // settingsReceiver is a property built at construction, so it already exists here; it is
        // given the text-size and page-turn-mode action names.
        settingsReceiver.e("reader_lib_action_text_size_changed", "reader_lib_action_page_turn_mode_changed")
        openTime = SystemClock.elapsedRealtime()
        DJXBus.getInstance().addListener(this)
        // Reports the opening as a CLICK on the story's own index, with the time in Unix seconds.
        BookRepository.reportAction(
            BookRepository.ActionType.CLICK,
            BookRepository.NovActionParams(book.bookId, book.story.index, 0, System.currentTimeMillis() / 1000), null
        )
        catalog.load { error -> onCatalogLoaded(error) }
    }

    private fun onCatalogLoaded(error: DJXError?) {
        // The load is asynchronous, so the screen may already be closing when it answers; a failed
        // or empty catalog closes the reader with a toast.
        if (isFinishing) return
        if (error != null) {
            ToastUtil.show(this, "加载失败，请稍后重试")
            finish()
            return
        }
        val saved = position.chapterIndex
        // Tries the saved chapter if the catalog still has it, then the story's own index as a
        // key, then the first entry; e.g. if saved "12" is absent and story index 3 is present,
        // "3" opens.
        val chapter = when {
            catalog.indexOfKey(saved) >= 0 -> saved
            catalog.indexOfKey(book.story.index.toString()) >= 0 -> book.story.index.toString()
            else -> catalog.getContentKey(0)
        }
        // The saved page is reused only with the saved chapter; any fallback starts at page 0.
        controller.openAt(chapter, if (chapter == saved) position.page else 0)
        ReaderEventReporter.reportStoryPlayerActive(book.story, from, client)
    }

    override fun onPageChanged(page: PageData) {
        // Every page turn overwrites the stored position, so reopening resumes at the last page
        // shown.
        position.savePosition(page.chapterId, page.index)
        // lastChapter is null only before the first page, so the story-read report goes out once
        // per screen.
        if (lastChapter == null) {
            ReaderEventReporter.reportStoryRead(from, client)
        }
        if (page.chapterId != lastChapter) {
            lastChapter = page.chapterId
            ReaderEventReporter.reportChapterRead(book.story, from, page.chapterId)
            // The chapter id is sent as an integer; an id that is not numeric is sent as 0.
            BookRepository.reportAction(
                BookRepository.ActionType.PROGRESS,
                BookRepository.NovActionParams(book.bookId, page.chapterId.toIntOrNull() ?: 0, 0, System.currentTimeMillis() / 1000), null
            )
        }
    }

    override fun onChapterError(chapterId: String, error: Throwable?) {
        ToastUtil.show(this, "章节加载失败，点击重试")
    }

    /** The unlock button of a lock cover was clicked. */
    override fun onBusEvent(event: BusEvent?) {
        // Ignores any other bus event, an unlock already running and a closing screen. Also
        // ignores a page with no chapter data and a chapter whose lock points are all open.
        if (event !is BusEventMarker || unlocking || isFinishing) return
        val page = controller.displayPageData ?: return
        val chapter = catalog.getItemByKey(page.chapterId) as? ChapterData ?: return
        // Only the first lock point still without a right is requested; the server may open more
        // of them in unlock.
        val point = chapter.lockPoints.firstOrNull { !it.hasRight } ?: return
        // The developer's own ad may never answer (the app's ad manager refuses a repeat within its
        // interval without a call back), so only the SDK's own ad holds the button until it ends.
        unlocking = devConfig.rewardAdMode != NovRewardAdMode.MODE_CUSTOM
        val novPage = page.toPublish()
        val start = SystemClock.elapsedRealtime()
        val mode = devConfig.rewardAdMode
        devConfig.unlockListener?.onUnlockStart(book.story, novPage)
        ReaderEventReporter.reportUnlockBegin(book.story, mode)
        // finish ends every path: it clears unlocking and tells both the developer's listener and
        // the event report, the report with the time elapsed since start.
        val finish = { ok: Boolean, status: INovUnlockListener.UnlockErrorStatus? ->
            unlocking = false
            devConfig.unlockListener?.onUnlockEnd(ok, status, book.story, novPage)
            ReaderEventReporter.reportUnlockEnd(ok, book.story, SystemClock.elapsedRealtime() - start, mode)
        }
        // An unverified reward ends without calling the server; a verified one ends only when the
        // server answers, and a failure there counts as AD_FAILED.
        val onReward = { verified: Boolean ->
            if (verified) {
                unlock(chapter, point) { ok -> finish(ok, if (ok) null else INovUnlockListener.UnlockErrorStatus.AD_FAILED) }
            } else {
                finish(false, INovUnlockListener.UnlockErrorStatus.REWARD_NOT_VERIFIED)
            }
        }
        if (mode == NovRewardAdMode.MODE_CUSTOM) {
            val listener = devConfig.unlockListener
            // MODE_CUSTOM needs the developer's listener to show the ad; without one the unlock
            // fails at once.
            if (listener == null) {
                finish(false, INovUnlockListener.UnlockErrorStatus.AD_FAILED)
                return
            }
            listener.onShowCustomAd(object : INovUnlockListener.CustomAdCallback {
                override fun onRewardVerify(result: NovRewardAdResult) {
                    // The reward result is moved onto the UI thread before it touches the reader
                    // or the catalog.
                    runOnUiThread { onReward(result.isRewardVerify) }
                }

                override fun onShow(extra: String?) {
                }
            })
        } else {
            showSdkRewardAd(onReward) { finish(false, INovUnlockListener.UnlockErrorStatus.AD_FAILED) }
        }
    }

    private fun showSdkRewardAd(onReward: (Boolean) -> Unit, onFailed: () -> Unit) {
        // Without the developer's code id the SDK plays its own reward slot.
        val codeId = devConfig.rewardCodeId.orEmpty()
        // If the ad SDK did not initialise, the unlock fails at once instead of loading an ad.
        if (!TTAdSdk.isInitSuccess()) {
            onFailed()
            return
        }
        TTAdSdk.getAdManager().createAdNative(this).loadRewardVideoAd(
            AdSlot.Builder().setCodeId(codeId).build(), object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, message: String?) = onFailed()

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    // verified collects both reward callbacks, so success from either one counts;
                    // it is read only when the ad closes, so closing before any reward reports
                    // false.
                    var verified = false
                    ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {}
                        override fun onAdVideoBarClick() {}
                        override fun onVideoComplete() {}
                        override fun onVideoError() {}
                        override fun onSkippedVideo() {}
                        override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, errorCode: Int, errorMsg: String?) {
                            verified = verified || rewardVerify
                        }

                        override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                            verified = verified || isRewardValid
                        }

                        override fun onAdClose() = onReward(verified)
                    })
                    // The screen may have started closing while the ad loaded; in that case the ad
                    // is not shown and the unlock fails.
                    if (!isFinishing) ad.showRewardVideoAd(this@NovReaderActivity) else onFailed()
                }

                override fun onRewardVideoCached() {}

                override fun onRewardVideoCached(ad: TTRewardVideoAd?) {}
            })
    }

    /**
     * Tells the server the reader reached the lock point; it answers with the point now unlocked
     * (chapter point_index, paragraph point_progress), and every lock point up to it opens.
     */
    private fun unlock(chapter: ChapterData, point: ParagraphRight, done: (Boolean) -> Unit) {
        BookRepository.reportProgress(book.bookId, chapter.id, point.index, object : IApiCallback<BookDetailRsp> {
            override fun onApiSuccess(data: BookDetailRsp?) {
                val info = data?.data
                // The server's chapter sets how far the unlock reaches. If that chapter is absent
                // or unknown to the catalog, the clicked chapter is used instead. An absent or
                // non-numeric paragraph falls back to the clicked point's index.
                val upToChapter = catalog.indexOfKey(info?.chapterId ?: chapter.id).takeIf { it >= 0 } ?: catalog.indexOfKey(chapter.id)
                val upToPara = info?.paraId?.toIntOrNull() ?: point.index
                // Chapters before upToChapter open every lock point, and upToChapter opens only
                // points up to upToPara; e.g. with 4 and 7, chapters 0 to 3 open fully, chapter 4
                // opens points 0 to 7, and later chapters stay unchanged.
                catalog.getItems().forEachIndexed { i, item ->
                    if (item is ChapterData && i <= upToChapter) {
                        item.lockPoints.forEach { if (i < upToChapter || it.index <= upToPara) it.hasRight = true }
                    }
                }
                // Redraws the current chapter so the changed rights show on screen.
                controller.refreshCurrentChapter(false, null)
                done(true)
            }

            override fun onApiFailure(error: DJXError, data: BookDetailRsp?) {
                // A server failure shows a toast and reports false, which finish turns into
                // AD_FAILED.
                ToastUtil.show(this@NovReaderActivity, "解锁失败，请稍后重试")
                done(false)
            }
        })
    }

    /** Text size and page-turn mode changes from the menu lay the chapter out again. */
    private val settingsReceiver = object : AbstractReceiver(this) {
        // Every action the receiver gets lays all chapters out again, whichever setting changed.
        override fun d(context: Context, intent: Intent, action: String) {
            controller.relayoutAll()
        }
    }

    /** The reader menu (a tap in the page's middle): catalog, chapter steps, font size, theme, page-turn mode, favourite. */
    private fun showMenu() {
        object : NovReaderMenuDialog(this, client, null) {
            override fun onCatalogClick(view: View) {
                dismiss()
                showCatalog()
            }

            override fun onChapterNav(isPrev: Boolean) {
                // Nothing happens without a current chapter, or when the neighbouring key comes
                // back null or empty.
                val chapter = controller.currentChapter ?: return
                val target = if (isPrev) catalog.getPreviousContent(chapter) else catalog.getNextContent(chapter)
                if (!target.isNullOrEmpty()) controller.openAt(target, 0)
            }

            /**
             * A theme or day/night change lays all chapters out again so the new colors are drawn.
             */
            override fun onThemeSelected(mode: Int) = controller.relayoutAll()

            override fun onThemeModeChanged(isDay: Boolean) = controller.relayoutAll()
        }.show()
    }

    /** The chapter list; a tap opens that chapter. */
    private fun showCatalog() {
        val adapter = CatalogAdapter(object : CatalogIndexProvider {
            // The adapter's progress is the current chapter key, which is empty before any chapter
            // opens; index requests do nothing, since every item is set right below.
            override fun getProgress() = ProgressData(controller.currentChapter ?: "")

            override fun requestIndex(position: Int) {}
        }, client.readerConfig)
        adapter.setItems(catalog.getItems())
        val list = ListView(this)
        list.id = R.id.reader_catalog_list
        list.adapter = adapter
        list.setBackgroundColor(client.readerConfig.backgroundColor)
        val dialog = Dialog(this)
        // List positions map straight to catalog keys, and the chosen chapter opens at its first
        // page.
        list.setOnItemClickListener { _, _, position, _ ->
            dialog.dismiss()
            controller.openAt(catalog.getContentKey(position), 0)
        }
        dialog.setContentView(list)
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs even when onCreate closed the screen early. The bus listener and the end
        // report need client, which is set only once onCreate gets past the parameter check.
        settingsReceiver.c()
        if (::client.isInitialized) {
            DJXBus.getInstance().removeListener(this)
            ReaderEventReporter.reportStoryOver(from, client, SystemClock.elapsedRealtime() - openTime)
        }
    }
}
