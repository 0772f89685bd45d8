/*
 * Spacing rule used during line layout. When the list being built holds exactly startLineNumber
 * elements and the current line position is in positions, it appends one middle-line ad from the
 * provider as a new line. It then returns that line's height as extra spacing, so the layout
 * reserves room for the ad.
 */
package com.bytedance.sdk.djx.proguard2.interceptor

import com.bytedance.sdk.djx.proguard2.line.CustomPageLineView
import com.bytedance.sdk.djx.proguard2.page.ReaderElement
import com.bytedance.sdk.djx.proguard2.reader.ItemSpacingRule
import com.bytedance.sdk.nov.api.iface.INovMiddleLineAdProvider
import com.bytedance.sdk.nov.api.widget.AbsNovLineView

/**
 *  try acquire line ad and insert it in to correct position
 */
internal class LineAdInserter(
    private val startLineNumber: Int,
    private val positions: Set<Int>,
    private val provider: INovMiddleLineAdProvider
) :
    ItemSpacingRule {

    override fun getSpacing(linePosition: Int, lines: MutableList<ReaderElement>, pageHeight: Int): Float {
        // The size check is against the running list of lines, not the position. Returning 0 adds
        // no extra space.
        if (lines.size == startLineNumber && positions.contains(linePosition)) {
            // A null view, or one that is not an AbsNovLineView, is skipped, and no space is
            // reserved.
            var middleLineAdView = provider.getView() as? AbsNovLineView
            if (middleLineAdView != null) {
                val lineRef = CustomPageLineView(middleLineAdView)
                lines.add(lineRef)
                return lineRef.totalHeight
            }
        }
        return 0F
    }

}
