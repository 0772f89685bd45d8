package com.bytedance.sdk.djx.proguard2.marking;

/** A character hit on a line: its position, its index in the paragraph and the character. */
public class LineInfo {
    public float x;
    public float y;
    public float top;
    public int charIndex;
    public int paraStart;
    public int paragraphIndex;
    public int offset;
    public String text;

    @Override
    public String toString() {
        return "LineInfo{x=" + x + ", top=" + top + ", charIndex=" + charIndex + ", paraStart=" + paraStart
                + ", text='" + text + "'}";
    }
}
