/*
 * Breaks a chapter's text sections into measured LineText elements that fit the content-area
 * width. layoutText walks each TitledPageRef: position 1 is laid out as a title and position 2 as
 * an indented body paragraph. Each layoutSegment call measures one line with the shared TextPaint,
 * adjusts the break around Chinese punctuation and appends the line. Running counters give body
 * lines global and per-paragraph character ranges, and give title lines their own start and end
 * offsets. layoutText is synchronized, so concurrent calls cannot interleave their settings on the
 * shared paint.
 */
package com.bytedance.sdk.djx.proguard2.layout;

import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ListUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.djx.proguard2.client.ReaderClient;
import com.bytedance.sdk.djx.proguard2.core.LayoutEngine;
import com.bytedance.sdk.djx.proguard2.core.ReaderConfig;
import com.bytedance.sdk.djx.proguard2.page.ChapterGroup;
import com.bytedance.sdk.djx.proguard2.page.ElementList;
import com.bytedance.sdk.djx.proguard2.page.LineText;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.djx.proguard2.page.TitledPageRef;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TextLayoutEngine implements LayoutEngine<TitledPageRef> {
    private final TextPaint textPaint = new TextPaint();
    public ReaderClient pageContext;

    @Deprecated
    public void layoutLegacy(List<ReaderElement> elementList, ReaderConfig config) {
        // Adds paragraph spacing to the bottom margin of the element ListUtils.get returns for
        // index -1. layoutText calls this once per section through layoutWithKey.
        ReaderElement e = (ReaderElement) ListUtils.get(elementList, -1);
        e.setMarginBottom(e.getMarginBottom() + config.getParagraphSpacing());
    }

    @Override
    public void attach(ReaderClient pageContext) {
        this.pageContext = pageContext;
        onAttached();
    }

    public void onAttached() {
    }
    @Override
    @NonNull
    public synchronized ElementList layoutText(@NonNull ChapterGroup<TitledPageRef> chapterGroup) {
        List<TitledPageRef> textLine = chapterGroup.getItems();
        if (textLine.isEmpty()) {
            return new ElementList();
        }
        // Without a usable width no line can be measured, so the method logs a warning and returns
        // an empty list.
        int targetWidth = chapterGroup.getConfig().getContentArea().getRect().width();
        if (targetWidth <= 0) {
            LogUtil.logWarnDefault("fail to parseLine text because of content rect is empty");
            return new ElementList();
        }
        ReaderConfig prevConfig = chapterGroup.getConfig().getReaderConfig();
        ArrayList<ReaderElement> elementList = new ArrayList<>();
        // lineIndex counts body paragraphs from 0, since it is incremented before first use.
        // glyphIndex counts body characters across all paragraphs. Title sections change neither
        // counter.
        int lineIndex = -1;
        int glyphIndex = 0;
        ReaderConfig nextConfig = chapterGroup.getConfig().getReaderConfig();
        String leftStr;
        int chapterOffset;
        for (TitledPageRef section : textLine) {
            leftStr = section.value;
            chapterOffset = section.position;
            int progressStart = 0;
            int lineStart = 0;
            int lineSize = getLineSize(section, nextConfig);
            textPaint.setTypeface(nextConfig.getTypeface(chapterOffset));
            textPaint.setTextSize(lineSize);

            float xOffset = 0f;
            float segWidth = targetWidth;
            // The first line of a body paragraph starts after two full-width spaces and is
            // narrower by that amount. Wrapped lines get the full width back.
            if (chapterOffset == 2) { // 段首缩进两个全角空格
                lineIndex++;
                xOffset = textPaint.measureText("\u3000\u3000");
                segWidth -= xOffset;
            }

            int sectionStart = elementList.size();
            while (true) {
                int processed = layoutSegment(chapterOffset, lineSize, xOffset, segWidth,
                        leftStr, elementList, glyphIndex, section.index, lineIndex,
                        progressStart, lineStart, chapterGroup.getKey());
                // Advancing the counters by the characters used makes each next line's range
                // continue where the previous one ended. Positions other than 1 and 2 advance no
                // counter.
                if (chapterOffset == 2) {
                    glyphIndex += processed;
                    progressStart += processed;
                } else if (chapterOffset == 1) {
                    lineStart += processed;
                }
                if (processed >= leftStr.length()) {
                    break;
                }
                leftStr = leftStr.substring(processed);
                xOffset = 0f;
                segWidth = targetWidth;
            }
            ((LineText) elementList.get(sectionStart)).setFirst(true);
            ((LineText) elementList.get(elementList.size() - 1)).setLast(true);
            layoutWithKey(chapterGroup.getKey(), elementList, prevConfig);
        }
        // In scroll mode, the first line's top margin grows by the footer height plus the top
        // offset.
        if (prevConfig.isScrollMode()) {
            ReaderElement e = elementList.get(0);
            e.setMarginTop(e.getMarginTop() + chapterGroup.getConfig().getReaderConfig().getFooterHeight()
                    + chapterGroup.getConfig().getReaderConfig().getTopOffset());
        }
        return new ElementList(elementList);
    }

    public void layoutWithKey(String key, List<ReaderElement> sequence, ReaderConfig nextConfig) {
        layoutLegacy(sequence, nextConfig);
    }

    public int getLineSize(TitledPageRef ref, ReaderConfig config) {
        int result;
        if (ref.position == 1) {
            result = config.getTitleTextSize();
        } else if (ref.position == 2) {
            result = config.getTextSize();
        } else {
            result = config.getTextSize();
        }
        return result;
    }

    /**
     * Extra leading so that a line occupies 1.75 times its font size, rounded. Size 16 gives 28 -
     * 16 = 12, and size 15 gives 26 - 15 = 11. layoutSegment passes half of this value to
     * setMargins.
     */
    public float getLineSpacing(float lineSize) {
        int size = Math.round(lineSize * 1.75f);
        float spacing = size - lineSize;
        return spacing;
    }

    /**
     * Lays out one line from the start of leftStr and returns how many characters it used. Only
     * the first 50 characters are measured, and breakText gets 1px of slack. widths[0] receives
     * the measured width, which is stored via setSpacing. justify is true only when
     * adjustBreakIndex moved the break earlier.
     */
    private int layoutSegment(int chapterOffset, int lineSize, float xOffset, float segWidth,
                              String leftStr, List<ReaderElement> elementList,
                              int chapterProgress, int offset, int lineIndex, int progressStart,
                              int lineStart, String key) {
        float[] widths = new float[1];

        // estimate the count of chars in 1 line
        int maxRange = Math.min(50, leftStr.length());
        int processed = textPaint.breakText(leftStr, 0, maxRange, true, segWidth + 1f, widths);
        int adjusted = adjustBreakIndex(textPaint, leftStr, processed, segWidth);
        boolean justify = processed > adjusted;
        processed = adjusted;
        LineText line = newLine();
        if (2 == chapterOffset) {
            // Body ranges are inclusive. A 20-character line starting at global character 100
            // covers 100..119, and the second setRange records the same span relative to the
            // paragraph.
            line.setRange(chapterProgress, chapterProgress + processed - 1);
            line.setRange(lineIndex, progressStart, progressStart + processed - 1);
            line.setStart(offset);
        } else if (1 == chapterOffset) {
            line.setLineStart(lineStart);
            line.setLineEnd(lineStart + processed - 1);
        }

        line.setSourceText(key);
        line.setFontStyle(chapterOffset);
        line.setJustify(justify);
        line.setOffset(xOffset);
        line.setText(leftStr.substring(0, processed));
        line.setSpacing(widths[0]);
        line.setFontSize(lineSize);
        line.setRight(textPaint.descent());
        line.setLeft(textPaint.ascent());
        line.setMargins(getLineSpacing(lineSize) / 2f);
        onLineCreated(line);
        elementList.add(line);
        return processed;
    }

    public LineText newLine() {
        return new LineText();
    }

    public void onLineCreated(LineText lineText) {

    }

    /**
     * Keeps the listed Chinese punctuation marks from starting a line. Example: the break is at
     * index 10 on '，', 290px of 300px is used, and 'a' is 8px wide. The 10px left exceed 8px, so
     * the mark joins this line and 11 is returned. If index 11 is also a mark, 9 is returned
     * instead. When there is no room, the break moves back one, and back once more if a mark would
     * still start the next line.
     */
    private int adjustBreakIndex(TextPaint textPaint, String leftStr, int last, float targetWidth) {
        int result = last;
        if (result >= leftStr.length()) {
            return result;
        }
        float lastWidth = textPaint.measureText(leftStr, 0, result);
        float baseAlphabet = textPaint.measureText("a");
        String lastChar = leftStr.subSequence(result, result + 1).toString();

        if (Pattern.matches("[、，。！？：“”（）]", lastChar)) { // 断行处是中文符号时调整断点
            if (targetWidth - lastWidth > baseAlphabet) { // 尾部对于小号的英文来说还有足够空间
                if (result + 1 < leftStr.length() &&
                        Pattern.matches("[、，。！？：“”（）]", leftStr.subSequence(result + 1, result + 2))) {
                    // 如果下一位还是符号，那只能放前了
                    result--;
                } else {
                    // 把符号放到本行末尾
                    result++;
                }
            } else {
                // 尾部对于小号的英文来说空间不够，往前缩一位
                result--;
                lastChar = leftStr.subSequence(result, result + 1).toString();
                if (Pattern.matches("[、，。！？：“”（）]", lastChar)) {
                    result--;
                }
            }
        }
        return result;
    }
}
