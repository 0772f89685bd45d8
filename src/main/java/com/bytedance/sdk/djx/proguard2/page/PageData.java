/*
 * Holds one page's chapter id, index, name and the ReaderElement lines on it, along with counters
 * and a map of arbitrary tags. EMPTY is a shared page at index 0 with no lines. getLineList
 * substitutes an empty list when lineList is null, and getLastLine returns null for both null and
 * empty lists.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class PageData implements Serializable {
    /**
     * Backed by Collections.emptyList(), which is immutable, so adding lines to this shared page
     * throws.
     */
    public static final PageData EMPTY = new PageData(0, Collections.<ReaderElement>emptyList());

    private String chapterId;
    private int index;
    private String name;

    private List<ReaderElement> lineList;
    private int count;

    /**
     * Three entries, all false by default and never set in the shown code. hasFlag(flag) reads
     * flags[0] || flags[flag - 1]: hasFlag(3) checks flags[0] and flags[2], and a flag of 0 or
     * above 3 throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] flags = new boolean[3];

    private final HashMap<String, Object> tagMap = new HashMap<>(0);

    private int lineCount;
    private float measuredHeight;
    /**
     * -1 marks these two values as not set.
     */
    private int originalPageCount = -1;
    private int originalIndex = -1;

    public PageData(String chapterId, int index, String name, List<ReaderElement> lineList) {
        this.chapterId = chapterId;
        this.index = index;
        this.name = name;
        this.lineList = lineList;
    }

    public PageData(int index, List<ReaderElement> lines) {
        this.index = index;
        this.lineList = lines;
    }

    public void putTag(@NonNull String key, Object value) {
        tagMap.put(key, value);
    }

    public void setOriginalIndex(int originalIndex) {
        this.originalIndex = originalIndex;
    }

    public boolean isOriginalPage() {
        // A tag stored under this key must be a Boolean; any other value makes the cast throw
        // ClassCastException.
        return getTag("is_original_page") != null && (boolean) getTag("is_original_page");
    }

    public String getChapterId() {
        return chapterId;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public ReaderElement getLastLine() {
        if (lineList == null || lineList.isEmpty()) {
            return null;
        }

        // LinkedList.getLast avoids walking the list, which a positional get would do.
        if (lineList instanceof LinkedList) {
            return ((LinkedList<ReaderElement>) lineList).getLast();
        }

        return lineList.get(lineList.size() - 1);
    }

    @Override
    public String toString() {
        return "PageData{" +
                "this=" + super.toString() +
                ", chapterId='" + this.chapterId + '\'' +
                ", index=" + index +
                ", name='" + name + '\'' +
                ", lineList=" + lineList +
                ", count=" + count +
                ", tagMap=" + tagMap +
                ", lineCount=" + lineCount +
                ", measuredHeight=" + measuredHeight +
                ", originalPageCount=" + originalPageCount +
                ", originalIndex=" + originalIndex +
                '}';
    }

    public Object getTag(String key) {
        return tagMap.get(key);
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public List<ReaderElement> getLineList() {
        return lineList == null ? Collections.<ReaderElement>emptyList() : lineList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public boolean hasFlag(int flag) {
        return flags[0] || flags[flag - 1];
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOriginalPageCount(int count) {
        originalPageCount = count;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public boolean isValid() {
        return true;
    }
}
