package com.bytedance.sdk.djx.proguard2.reader;

import com.bytedance.sdk.djx.proguard2.page.ReaderElement;

import java.util.List;

/**
 * Asked after each line is placed on a page: may add lines to the page and returns the extra
 * height they take. remainingHeight is the page height still free.
 */
public interface ItemSpacingRule {
    float getSpacing(int pageIndex, List<ReaderElement> pageLines, int remainingHeight);
}
