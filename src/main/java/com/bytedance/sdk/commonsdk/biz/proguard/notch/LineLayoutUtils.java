/*
 * Paginates reader elements by height and then places them. layoutLinesWithSpacing walks the
 * elements in order, summing their total heights plus any spacing an ItemSpacingRule adds, and
 * starts a new PageData when the running height passes the viewport. positionItems then lays each
 * page's elements top to bottom inside the viewport. layoutLines is the same pagination without a
 * spacing rule.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.notch;

import android.graphics.Rect;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.proguard2.page.LineText;
import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.djx.proguard2.reader.ItemSpacingRule;

import java.util.LinkedList;
import java.util.List;

public class LineLayoutUtils {

    public static List<PageData> layoutLines(List<ReaderElement> lineTextList, Rect viewPort){
        return layoutLinesWithSpacing(lineTextList, viewPort,null);
    }

    /**
     * Splits elements into pages in list order, numbering pages from 0. Empty input gives an empty
     * list.
     */
    public static List<PageData> layoutLinesWithSpacing(List<ReaderElement> lineTextList, Rect viewPort,
                                                        @Nullable ItemSpacingRule itemSpacingRule){
        LinkedList<PageData> pageList = new LinkedList<>();
        List<ReaderElement> line = new LinkedList<>();
        int number = 0;
        float currentHeight = 0;
        for (ReaderElement item : lineTextList) {
            // 当前高度超出显示的总高度,发生了换页
            currentHeight += item.getTotalHeight();
            // Breaks before this item when the page already holds something and the running
            // height, this item included, reaches the viewport height plus the item's bottom
            // margin. With a 1000 px viewport, 400 px items and zero margins the sums are 400,
            // 800, then 1200 >= 1000, so the third item opens page 1. The non-empty check keeps an
            // item taller than the viewport from producing an empty page.
            if (!line.isEmpty() && currentHeight >= viewPort.height() + item.getMarginBottom()) {
                PageData data = new PageData(number, line);
                pageList.add(data);
                number = number + 1;
                // The new page starts with only this item's height, and a fresh list is started
                // rather than clearing the one just handed to PageData.
                currentHeight = item.getTotalHeight(); // 此时初始化为 当前高度
                line = new LinkedList<>();
                line.add(item);


            // 未超出高度(没有发生换页)
            } else { //items add
                line.add(item);
            }
            if (itemSpacingRule != null) {
                // The rule sees the current page number, the elements on that page and the space
                // left, truncated to int; the spacing it returns counts toward the next break
                // test.
                float itemSpacingHeight = itemSpacingRule.getSpacing(number, line, (int) (viewPort.height() - currentHeight));
                currentHeight = currentHeight + itemSpacingHeight;
            }
        }
        // 当前不完整页数据也要添加进去
        if (!line.isEmpty()) {
            PageData data = new PageData(number, line);
            pageList.add(data);
        }
        return pageList;
    }


    public static void positionItems(Rect viewPort, List<PageData> pageList) {
        for (PageData item : pageList) {
            List<ReaderElement> lines = item.getLineList();
            // Each page restarts at the viewport top; every element gets the viewport's left edge
            // and full width.
            float currentTop = viewPort.top;
            for (ReaderElement line : lines) {
                float top = currentTop + line.getMarginTop();
                line.layoutAt(viewPort.left, top, viewPort.width());

                // The next element starts below this one's height and bottom margin, with its own
                // top margin added on top of that.
                float bottom = top + line.getHeight() + line.getMarginBottom();
                currentTop = bottom;
            }
        }
    }

}
