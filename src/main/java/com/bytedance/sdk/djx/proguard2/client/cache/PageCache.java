package com.bytedance.sdk.djx.proguard2.client.cache;

import com.bytedance.sdk.djx.proguard2.page.PageData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Laid-out pages per chapter id. Holds the few chapters around the one being read; the oldest
 * chapter is dropped once more than {@link #MAX_CHAPTERS} are kept.
 */
public class PageCache {
    private static final int MAX_CHAPTERS = 5;

    private final Map<String, List<PageData>> chapters = new LinkedHashMap<String, List<PageData>>(8, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, List<PageData>> eldest) {
            return size() > MAX_CHAPTERS;
        }
    };

    public synchronized void put(String chapterId, List<PageData> pages) {
        chapters.put(chapterId, pages);
    }

    public synchronized List<PageData> get(String chapterId) {
        return chapters.get(chapterId);
    }

    public synchronized void remove(String chapterId) {
        chapters.remove(chapterId);
    }

    public synchronized void clear() {
        chapters.clear();
    }
}
