/*
 * Builds the pages of one chapter. It fetches the chapter HTML through ChapterContentFetcher,
 * using the locator's name as the key, and takes the current book record from the client's
 * bookInfoProvider. It then parses the HTML into a title line followed by paragraph lines. The
 * list is returned inside ChapterPages, together with a ChapterContentSource for that locator and
 * book.
 */
package com.bytedance.sdk.djx.proguard2.book

import com.bytedance.sdk.djx.proguard2.data.ChapterContentFetcher
import com.bytedance.sdk.djx.proguard2.data.DataFetcher
import com.bytedance.sdk.djx.proguard2.layout.BasePresenter
import com.bytedance.sdk.djx.proguard2.reader.ChapterContent
import com.bytedance.sdk.djx.proguard2.page.BookRecord
import com.bytedance.sdk.djx.proguard2.page.ChapterPages
import com.bytedance.sdk.djx.proguard2.page.PageLocator
import com.bytedance.sdk.djx.proguard2.page.TitledPageRef
import com.bytedance.sdk.djx.proguard2.parser.HtmlParser
import com.bytedance.sdk.djx.proguard2.client.ReaderClient

class ChapterContentLoader : BasePresenter() {

    /**
     * args.name serves as the fetch key and is also what ChapterContentSource reports as the
     * chapter id. fetch returns the content directly, so this call waits for it.
     */
    override fun loadChapterPages(args: PageLocator): ChapterPages<*> {
        val readerClient = pageContext
        val chapterDataFetcher: DataFetcher<String, ChapterContent> = ChapterContentFetcher(readerClient)
        val chapterData = chapterDataFetcher.fetch(args.name).content

        val bookInfoProvider = readerClient.bookInfoProvider
        val pageData: BookRecord = bookInfoProvider.bookData

        val chapterInfoProvider = ChapterContentSource(args, pageData)
        val paragraphs = buildParagraphs(args.target, args.name, chapterData)
        return ChapterPages<TitledPageRef>(chapterInfoProvider, paragraphs)
    }

    /**
     * [description:解析章节 HTML：body 中的 title 作为标题行（类型 1），每个 p 按其 idx 作为段落（类型 2）]
     */
    private fun buildParagraphs(
        readerClient: ReaderClient,
        chapterId: String,
        chapterData: String
    ): MutableList<TitledPageRef> {
        // The title and the paragraphs are both looked up under the first body element only.
        // pageElements and pageContentElements are that same element. With no body, the title is
        // an empty string and no paragraphs are added.
        val pElements = HtmlParser.parse(chapterData).getElementsByTag("body")
        val pageElements = pElements.firstOrNull()
        val pageTitleElements = pageElements?.getElementsByTag("title")
        val pageContentElements = pElements.firstOrNull()
        val pageParagraphElements = pageContentElements?.getElementsByTag("p")

        val pageParagraphs: MutableList<TitledPageRef> = mutableListOf<TitledPageRef>()
        val pageTitle = pageTitleElements?.firstOrNull()?.text()
            ?.replace("\\n", "")
            ?.trim { it <= ' ' }
            ?.replace(Regex("\u3000"), "") ?: ""
        // The title line is always added first with type 1, even when it is empty, so paragraphs
        // start at list position 1.
        val textData = TitledPageRef(pageTitle, 1)
        pageParagraphs.add(textData)
        pageParagraphElements?.forEach { element ->
            val paragraphText = element.text()
                .replace("\\n", "")
                .trim { it <= ' ' }
                .replace(Regex("\u3000"), "")
            // A paragraph takes its index from the idx attribute, not from its position among the
            // p elements. The attribute must be a decimal integer string for toInt.
            val index = element.attr("idx")

            val pageRef = TitledPageRef(index.toInt(), paragraphText, 2)
            pageParagraphs.add(pageRef)
        }
        return pageParagraphs
    }

    companion object
}
