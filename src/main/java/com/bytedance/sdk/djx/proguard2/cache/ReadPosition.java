package com.bytedance.sdk.djx.proguard2.cache;

/** Where a book was last read: the chapter index and the page in it. */
public interface ReadPosition {
    void savePosition(String chapterIndex, int page);

    String getChapterIndex();

    int getPage();
}
