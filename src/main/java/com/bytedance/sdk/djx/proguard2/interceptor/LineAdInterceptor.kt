/*
 * Adds middle-line ads to a chapter by re-paginating it after the rest of the chain has produced
 * its pages. insertLineAds flattens all pages into one list of lines. It derives ad positions from
 * the provider's interval and lays the lines out again through LineLayoutUtils, using a
 * LineAdInserter as the spacing rule. Page-store recording is wrapped in beginChapter and
 * endChapter around that layout. With no provider, or a null interval, the downstream result is
 * returned as it was.
 */
package com.bytedance.sdk.djx.proguard2.interceptor

import com.bytedance.sdk.commonsdk.biz.proguard.notch.LineLayoutUtils
import com.bytedance.sdk.djx.proguard2.pipeline.ChainSource
import com.bytedance.sdk.djx.proguard2.pipeline.InterceptResult
import com.bytedance.sdk.djx.proguard2.pipeline.Interceptor
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.page.ReaderElement
import com.bytedance.sdk.djx.utils.LG
import com.bytedance.sdk.nov.api.iface.INovMiddleLineAdProvider
import java.util.LinkedList

//自定义的中插广告获取
class LineAdInterceptor(private val extraInsertProvider: INovMiddleLineAdProvider?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InterceptResult {
        val chainSource = chain.source()
        //前置逻辑
        val interceptResult = chain.proceed(chainSource)
        // 获取中插广告
        val lineAdProvider = this.extraInsertProvider ?: return interceptResult
        //执行广告插入
        return insertLineAds(lineAdProvider, chainSource, interceptResult)
    }

    private fun insertLineAds(
        lineAdProvider: INovMiddleLineAdProvider,
        chainSource: ChainSource,
        interceptResult: InterceptResult
    ): InterceptResult {
        val originPageList = interceptResult.pageList
        //原来页面的数量
        val originPageCount = originPageList.size
        //获取插入的间隔
        val interval = lineAdProvider.getInsertInterval(originPageCount)
        if (interval != null) {
            // 当前页面里需要插入广告的逻辑页码
            val insertPositions = computeInsertPositions(originPageCount, interval)
            //获取 ReaderClient，该类可用于获取 PageStore、RectProvider 等
            val readerClient = chainSource.readerClient
            //获取绘制区域
            val drawRect = chainSource.readerClient.contentArea.rect
            //广告插入的行号
            val startLineNumber = lineAdProvider.getStartLineNumber()
            val pageStore = readerClient.pageStore()
            //开始记录当前章节的页面数据
            pageStore.beginChapter(chainSource.chapterInfoProvider.chapterId(), chainSource.chapterInfoProvider.chapterName())
            //获取当前原始页面下的所有数据
            val lineList = flattenLines(originPageList)
            //执行具体的布局尺寸的计算操作，核心代码还是获取每个动态广告的宽高操作
            val newPageList = LineLayoutUtils.layoutLinesWithSpacing(lineList, drawRect, LineAdInserter(startLineNumber, insertPositions, lineAdProvider))
            //对新的页面列表执行布局
            LineLayoutUtils.positionItems(drawRect, newPageList)
            // This must pair with the beginChapter above for the same chapter id and name.
            pageStore.endChapter(chainSource.chapterInfoProvider.chapterId(), chainSource.chapterInfoProvider.chapterName())
            //将其返回出去
            return InterceptResult(newPageList)
        }
        LG.i("CustomLineAdProcessor", "getInsertInterval is null.")
        return interceptResult
    }

    /**
     * Concatenates each page's lines in page order into one LinkedList. An empty page list gives
     * an empty list.
     */
    private fun flattenLines(pageList: List<PageData>): MutableList<ReaderElement> {
        val linkedList = LinkedList<ReaderElement>()
        for (pageData in pageList) {
            val lineList = pageData.lineList
            linkedList.addAll(lineList)
        }
        return linkedList
    }

    /**
     * 计算需要插入广告的页码
     * @return 需要插入广告的页码(0基)
     */
    private fun computeInsertPositions(lineCount: Int, interval: Int): Set<Int> {
        // A zero or negative interval yields no positions. This also keeps a zero step out of the
        // range below, since a zero step would throw.
        if (interval <= 0) {
            return setOf();
        }
        // Every interval-th index, 0-based, is taken: lineCount 10 with interval 3 gives {2, 5,
        // 8}, and lineCount 5 with interval 1 gives {0..4}, which the next two lines reduce to {1,
        // 2, 3}.
        var lines = ((interval - 1) until lineCount step interval).toMutableSet()
        // The first and last positions are always excluded, so an ad never sits at either edge.
        lines.remove(0)
        lines.remove(lineCount - 1)
        return lines
    }


    companion object {


    }
}
