package com.bytedance.sdk.djx.proguard2.render;

/** Names the chapter a set of pages belongs to. */
public interface ChapterInfoProvider {
    String getChapterId();

    String getBookName();
}
