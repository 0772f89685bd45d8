/*
 * Scans a page's element list for TextLayoutElement entries and skips other kinds of element:
 * getFirstLine walks forward and getLastLine walks backward, so for [other, lineA, lineB, other]
 * they return lineA and lineB.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import com.bytedance.sdk.djx.proguard2.page.PageData;
import com.bytedance.sdk.djx.proguard2.page.ReaderElement;
import com.bytedance.sdk.djx.proguard2.page.TextLayoutElement;

import java.util.List;

/** The first and last text line of a page, or null when it has none. */
public final class PageLineUtils {
    private PageLineUtils() {
    }

    public static TextLayoutElement getFirstLine(PageData page) {
        for (ReaderElement e : page.getLineList()) {
            if (e instanceof TextLayoutElement) return (TextLayoutElement) e;
        }
        return null;
    }

    public static TextLayoutElement getLastLine(PageData page) {
        List<ReaderElement> lines = page.getLineList();
        // An empty list skips the loop and returns null.
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (lines.get(i) instanceof TextLayoutElement) return (TextLayoutElement) lines.get(i);
        }
        return null;
    }
}
