/*
 * When a page-ad provider is supplied, full-page ad pages are interleaved into the chapter's page
 * list after the rest of the chain runs. computeInsertPages turns the provider's page interval
 * into 0-based positions. During the merge, an ad page is placed before the original page at each
 * position, but only when the provider returns an AbsNovPageView. All pages are then renumbered in
 * order, and page-store recording is wrapped in beginChapter and endChapter.
 */
package com.bytedance.sdk.djx.proguard2.interceptor

import com.bytedance.sdk.djx.proguard2.ad.AdPageData
import com.bytedance.sdk.djx.proguard2.line.CustomPageLineView
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.page.ReaderElement
import com.bytedance.sdk.djx.proguard2.pipeline.ChainSource
import com.bytedance.sdk.djx.proguard2.pipeline.InterceptResult
import com.bytedance.sdk.djx.proguard2.pipeline.Interceptor
import com.bytedance.sdk.nov.api.iface.INovMiddlePageAdProvider
import com.bytedance.sdk.nov.api.widget.AbsNovPageView
import java.util.LinkedHashSet

class PageAdInterceptor(private val extraPageProvider: INovMiddlePageAdProvider?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InterceptResult {
        val chainSource = chain.source()
        val chapterResult = chain.proceed(chainSource)
        return if (extraPageProvider != null) {
            insertPageAds(chainSource, chapterResult)
        } else {
            chapterResult
        }
    }

    private fun insertPageAds(chainSource: ChainSource, pipelineResult: InterceptResult): InterceptResult {
        val readerClient = chainSource.readerClient
        readerClient.pageStore().beginChapter(chainSource.chapterInfoProvider.chapterId(), chainSource.chapterInfoProvider.chapterName())
        val originPageCount = pipelineResult.pageList.size
        // A null interval, or one of 0 or less, yields no positions, so the result keeps the
        // original pages.
        val insertPositions = computeInsertPages(originPageCount, extraPageProvider?.getPageInterval())
        val drawDataList = pipelineResult.pageList
        var pageList = ArrayList<PageData>()
        // Positions at or beyond originPageCount are never reached, so no ad is added after the
        // last page.
        for (index in 0 until originPageCount) {
            if (insertPositions.contains(index)) {
                val pageAdView = extraPageProvider?.getView() as? AbsNovPageView
                if (pageAdView != null) {
                    pageList.add(createPageAd(pageAdView))
                }
            }
            // Each original page is kept, and always follows any ad inserted at its index.
            pageList.add(drawDataList[index])
        }
        // Renumbering gives ad pages, which are created with index 0, and the shifted original
        // pages consecutive indices.
        pageList.indices.forEach {
            pageList[it].index = it
        }
        readerClient.pageStore().endChapter(chainSource.chapterInfoProvider.chapterId(), chainSource.chapterInfoProvider.chapterName())
        return InterceptResult(pageList)
    }

    /**
     * 获取需要插入的广告的页面(0基)
     */
    private fun computeInsertPages(originPageCount: Int, interval: Int?): Set<Int> {
        if (interval != null && interval > 0) {
            val result = LinkedHashSet<Int>()
            // The index advances by interval while it is below originPageCount - 1: 5 pages with
            // interval 2 give {2, 4}, and with interval 3 give {3, 6}, where 6 falls outside the
            // merge loop.
            var index = 0
            while (index < (originPageCount - 1)) {
                index += interval
                result.add(index)
            }
            return result
        }
        return setOf()
    }

    /**
     * Wraps the ad view as the only line of a new AdPageData, whose index is corrected later by
     * renumbering.
     */
    private fun createPageAd(pageAdView: AbsNovPageView): PageData {
        val lineRef = createPageData(pageAdView)
        return AdPageData(0, listOf(lineRef))
    }

    private fun createPageData(pageAdView: AbsNovPageView): ReaderElement {
        return CustomPageLineView(pageAdView)
    }

}
