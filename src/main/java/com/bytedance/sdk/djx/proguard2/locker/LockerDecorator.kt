/*
 * Render step that checks the page at nodes[1] against the host interceptor. When the interceptor
 * locks the page, a locker line is appended to that page and a custom-lock event tagged with
 * fromPage is reported. With no interceptor, or when the page already has a locker, nothing
 * happens. The host's locker view is used when its measured height is positive; otherwise the
 * default LockerCoverLine is used. The line is laid out so its bottom sits the bottom padding
 * above the content area's bottom.
 */
package com.bytedance.sdk.djx.proguard2.locker

import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderEventReporter
import com.bytedance.sdk.commonsdk.biz.proguard.reader.hasLocker
import com.bytedance.sdk.commonsdk.biz.proguard.reader.toPublish
import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils
import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import com.bytedance.sdk.djx.proguard2.layout.RenderHelper
import com.bytedance.sdk.djx.proguard2.line.CustomLockerLineView
import com.bytedance.sdk.djx.proguard2.line.LockerCoverLine
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.page.ChapterBundle
import com.bytedance.sdk.djx.utils.HostContext
import com.bytedance.sdk.nov.api.iface.INovLockerInterceptor
import com.bytedance.sdk.nov.api.widget.AbsNovLockerView
import com.bytedance.sdk.nov.core.reader.depend.NovPageDrawHelper

/**
 * 当前页被拦截时，在页面底部绘制解锁视图
 */
class LockerDecorator(
    private val interceptor: INovLockerInterceptor?,
    private val lockerView: AbsNovLockerView?,
    private val fromPage: Int,
) : RenderHelper() {

    override fun onDraw(args: ChapterBundle) {
        // Only nodes[1] is examined, so the nodes list must hold at least two entries or the index
        // throws.
        val innerInterceptor = interceptor ?: return
        // 如果已加解锁处理则直接过滤掉
        if (args.nodes[1].hasLocker()) {
            return
        }

        // Drawing and reporting happen only when the interceptor returns true for the published
        // form of the page.
        if (innerInterceptor.onInterceptPage(args.nodes[1].toPublish())) {
            drawLocker(args.config, args.nodes[1])
            ReaderEventReporter.reportCustomLock(fromPage, args.config)
        }
    }

    private fun drawLocker(readerClient: ReaderClient, pageData: PageData) {
        // A null lockerView takes the default-cover path through the parameter's null default.
        lockerView?.let {
            drawLockerView(pageData, readerClient, lockerView)
        } ?: run {
            drawLockerView(pageData, readerClient)
        }
    }

    /**
     * 绘制阅读器锁
     * @param readerClient ReaderClient
     * @param pageData PageData
     */
    private fun drawLockerView(
        pageData: PageData,
        readerClient: ReaderClient,
        lockerView: AbsNovLockerView? = null
    ) {
        val rect = readerClient.contentArea.rect
        // This test matches the one for height below, so the chosen line and the height used for
        // top always agree.
        val lockerCover = if (lockerView != null && lockerView.realMeasureHeight > 0) {
            CustomLockerLineView(lockerView, lockerView.realMeasureHeight.toFloat())
        } else {
            LockerCoverLine(HostContext.getContext())
        }
        val height  = if (lockerView != null && lockerView.realMeasureHeight > 0) {
            lockerView.realMeasureHeight
        } else {
            DimensionUtils.dp2px(HostContext.getContext(), 400f)
        }
        // Example: with content bottom 2000, height 800 and bottom padding 40, top is 1160.
        val top = rect.bottom - height - (readerClient.drawHelperProvider as NovPageDrawHelper).getBottomPadding()
        lockerCover.layoutAt(rect.left.toFloat(), top.toFloat(), rect.width().toFloat())
        // Appending to lineList is what renders the locker with the page, and each call that
        // passes the checks adds a new line.
        pageData.lineList.add(lockerCover)
    }
}
