/*
 * Holds one text selection, read and written by the marking code; clear() puts every field back to
 * its empty value.
 */
package com.bytedance.sdk.djx.proguard2.marking;

import com.bytedance.sdk.djx.proguard2.page.TextLayoutElement;

import java.util.ArrayList;
import java.util.List;

/** The current text marking: its lines, handles, chapter, text and the y range it covers (-1 = unset). */
public class MarkingState {
    public List<TextLayoutElement> lines = new ArrayList<>();
    public List<TextLayoutElement> markedLines = new ArrayList<>();
    public Marker startMarker;
    public Marker endMarker;
    public String chapterId;
    public LineInfo touchInfo;
    public String text;
    public float topY = -1;
    public float bottomY = -1;

    public void clear() {
        // Fresh lists are assigned instead of emptying the old ones, so lists already handed out
        // keep their contents.
        lines = new ArrayList<>();
        markedLines = new ArrayList<>();
        startMarker = null;
        endMarker = null;
        chapterId = null;
        touchInfo = null;
        text = null;
        topY = -1;
        bottomY = -1;
    }

    @Override
    public String toString() {
        return "MarkingState{chapterId=" + chapterId + ", lines=" + lines.size() + ", text='" + text + "'}";
    }
}
