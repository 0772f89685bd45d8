/*
 * Element group for one laid-out line of text that carries font style and size, range and
 * paragraph bounds, line bounds and the x position of each character. hitTest maps a horizontal
 * coordinate to a character on the line, and applyPaint prepares a paint from the reader client's
 * typeface and text colour. Subclasses supply the text, its spannable form and the character
 * positions.
 */
package com.bytedance.sdk.djx.proguard2.page;

import android.graphics.Paint;
import android.text.Spannable;

import com.bytedance.sdk.commonsdk.biz.proguard.notch.LogUtil;
import com.bytedance.sdk.djx.proguard2.marking.LineInfo;
import com.bytedance.sdk.djx.proguard2.render.DrawArgs;
import com.bytedance.sdk.djx.proguard2.text.SpanStyle;

public abstract class TextLayoutElement extends ElementGroup {

    public int fontStyle = 2;
    public int fontSize;
    /**
     * Range fields start at -1 until set; hitTest uses paraEnd, not paraStart, as the base for
     * character indexes.
     */
    public int start = -1;
    public int paraStart = -1;
    public int paraEnd = -1;
    public int end = -1;
    public boolean highlighted;
    public boolean editable;
    public boolean first;
    public boolean last;
    public int lineStart = -1;
    public int lineEnd = -1;
    public float[] charPositions;
    private String sourceText;
    private int lineCount;

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setLineStart(int lineStart) {
        this.lineStart = lineStart;
    }

    public void setRange(int paraStart, int paraEnd, int end) {
        this.paraStart = paraStart;
        this.paraEnd = paraEnd;
        this.end = end;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public abstract CharSequence getText();

    public abstract float[] getCharPositions();

    public abstract Spannable getSpannable();

    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Reads the charPositions field rather than getCharPositions(), so the field must be filled
     * first; a null or empty array throws.
     */
    public LineInfo hitTest(float pos) {
        LineInfo lineInfo = null;

        float[] positions = this.charPositions;
        int length = positions.length;
        // 如果点击的字符比最后一个字符还大，就返回这一行最后一个字符的bounds
        int charIndex = 0;
        if (pos > positions[length - 1]) {
            lineInfo = new LineInfo();
            lineInfo.x = positions[length - 1];
            lineInfo.top = this.rect.top;
            lineInfo.charIndex = this.paraEnd + length - 1;
            charIndex = length - 1;
        }

        // 如果点击的字符比第一个字符还小，返回这一行的第一个字符
        if (pos < positions[0]) {
            lineInfo = new LineInfo();
            lineInfo.x = positions[0];
            lineInfo.top = this.rect.top;
            lineInfo.charIndex = this.paraEnd;
            charIndex = 0;
        }

        // Scans every slot without stopping, so a pos that sits exactly on a shared boundary picks
        // the later slot; with positions 0, 10, 20 and pos 10 the result is character 1, with
        // charIndex paraEnd + 1.
        for (int i = 0; i < length - 1; i++) {
            if (pos >= positions[i] && pos <= positions[i + 1]) {
                lineInfo = new LineInfo();
                lineInfo.x = positions[i];
                lineInfo.top = this.rect.top;
                lineInfo.charIndex = this.paraEnd + i;
                charIndex = i;
            }
        }

        // x is clamped to the element's right edge; the single character is read with an index
        // relative to this line, while lineInfo.charIndex is offset by paraEnd.
        if (lineInfo != null) {
            lineInfo.x = Math.min(lineInfo.x, this.rect.right);
            lineInfo.paraStart = this.paraStart;
            try {
                // If the text is shorter than the positions array, subSequence throws; the error
                // is logged and the text is set to an empty string.
                lineInfo.text = this.getText().subSequence(charIndex, charIndex + 1).toString();
            } catch (Exception e) {
                LogUtil.logInfoDefault(e.toString());
                lineInfo.text = "";
            }
        }
        return lineInfo;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    /**
     * Checks the whole text for at least one span of the given class; text that is not Spannable
     * returns false.
     */
    public boolean hasSpanOfType(Class<? extends SpanStyle> klass) {
        CharSequence charSequence = this.getText();
        if (!(charSequence instanceof Spannable)) {
            return false;
        }

        Spannable spannable = (Spannable) charSequence;
        return spannable.getSpans(0, charSequence.length(), klass).length != 0;
    }

    public void setLineEnd(int lineEnd) {
        this.lineEnd = lineEnd;
    }

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void applyPaint(Paint paint, DrawArgs args) {
        // reset clears earlier settings on the paint before the font and colour are applied, so
        // nothing from a previous use carries over.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(args.getConfig().getReaderConfig().getTypeface(this.fontStyle));
        // fontSize is an int, so sizes are whole pixels, and the default of 0 gives zero-size text
        // until setFontSize is called.
        paint.setTextSize(this.fontSize);
        paint.setColor(args.getConfig().getReaderConfig().getTextColor());
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public int getStart() {
        return start;
    }

    public int getParaStart() {
        return paraStart;
    }

    public int getParaEnd() {
        return paraEnd;
    }

    public int getEnd() {
        return end;
    }

}
