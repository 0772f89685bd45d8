/*
 * After the rest of the chain runs, each resulting page is stamped with the chapter id, the total
 * page count and a name. The name is the book title for index 0 and the chapter name otherwise.
 * applyLockers then looks up each page's chapter in the catalog. Only ChapterData entries for
 * which needBlock returns true get a locker line appended at the bottom of the page. The locker is
 * the supplied custom view when it reports a positive measured height, and a default
 * LockerCoverLine otherwise.
 */
package com.bytedance.sdk.djx.proguard2.interceptor

import com.bytedance.sdk.commonsdk.biz.proguard.reader.needBlock
import com.bytedance.sdk.commonsdk.biz.proguard.util.DimensionUtils
import com.bytedance.sdk.djx.proguard2.book.ChapterData
import com.bytedance.sdk.djx.proguard2.client.ReaderClient
import com.bytedance.sdk.djx.proguard2.line.CustomLockerLineView
import com.bytedance.sdk.djx.proguard2.line.LockerCoverLine
import com.bytedance.sdk.djx.proguard2.page.PageData
import com.bytedance.sdk.djx.proguard2.pipeline.InterceptResult
import com.bytedance.sdk.djx.proguard2.pipeline.Interceptor
import com.bytedance.sdk.djx.utils.HostContext
import com.bytedance.sdk.nov.api.widget.AbsNovLockerView
import com.bytedance.sdk.nov.core.reader.depend.NovPageDrawHelper

/**
 *  插入锁屏页的拦截器
 */
//插入底部锁屏页面
class LockerInterceptor(private val customLockerView: AbsNovLockerView?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): InterceptResult {
        val interceptResult = chain.proceed(chain.source())
        val chapterSource = chain.source()
        val pageCount = interceptResult.pageList.size
        val readerClient = chapterSource.readerClient
        val bookInfoProvider = readerClient.bookInfoProvider
        // Pages are changed in place. The metadata is set before applyLockers because that method
        // looks up each page's chapter by its id.
        interceptResult.pageList.forEach {
            it.chapterId = chapterSource.chapterInfoProvider.chapterId()
            it.count = pageCount
            if (it.index == 0) {
                //标题页
                it.name = bookInfoProvider.bookData.title;
            } else {
                //章节页
                it.name = chapterSource.chapterInfoProvider.chapterName();
            }
        }
        val data = chain.source().readerClient
        applyLockers(interceptResult.pageList, data)
        return interceptResult
    }

    private fun insertLocker(chapterPage: PageData, data: ReaderClient) {
        insertLockerView(chapterPage, data, customLockerView)
    }
    private fun insertLockerView(chapterPage: PageData, data: ReaderClient, view: AbsNovLockerView?) {
        val drawRect = data.contentArea.rect
        // A null view, or a measured height of 0 or less, falls back to the default cover line.
        val linkRef = if (view != null && view.getRealMeasureHeight() > 0) {
            val height = view.getRealMeasureHeight().toFloat()
            CustomLockerLineView(view, height)
        } else {
            LockerCoverLine(HostContext.getContext())
        }

        // The top edge is measured up from the content bottom: by the view's measured height when
        // a view is given, or by 400 dp otherwise.
        var top = if (view != null) {
            drawRect.bottom - view.getRealMeasureHeight()
        } else {
            drawRect.bottom - DimensionUtils.dpToPx(HostContext.getContext(), 400f)
        }
        // The footer height is also subtracted. For example, bottom 2000, view height 600 and
        // footer 100 place the locker at y 1300.
        val finalHeight = top - (data.drawHelperProvider as NovPageDrawHelper).footerHeight()
        linkRef.layoutAt(drawRect.left.toFloat(), finalHeight.toFloat(), drawRect.width().toFloat())
        //布局了,则直接添加进对应的布局中
        chapterPage.lineList.add(linkRef)
    }

    private fun applyLockers(pageList: List<PageData>, readerClient:ReaderClient) {
        pageList.forEach { page ->
            val chapterData = readerClient.catalog.getItemByKey(page.getChapterId())
            // Catalog items that are not ChapterData, including a missing item, are skipped.
            if (chapterData is ChapterData) {
                if (page.needBlock(chapterData)) {
                    insertLocker(page, readerClient)
                }
            }
        }
    }

    companion object {
    }
}
