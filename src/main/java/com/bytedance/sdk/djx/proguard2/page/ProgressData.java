/*
 * Mutable reading position made of an id and a page index; the index defaults to 0 when only an id
 * is given.
 */
package com.bytedance.sdk.djx.proguard2.page;

import androidx.annotation.NonNull;

public class ProgressData {

    private String id;
    private int pageIndex;

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "ProgressData{" +
                "id='" + id + '\'' +
                ", pageIndex=" + pageIndex +
                '}';
    }

    public ProgressData(String id) {
        this(id, 0);
    }

    public ProgressData(String id, int pageIndex) {
        this.id = id;
        this.pageIndex = pageIndex;
    }

    public String getId() {
        return id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Copies both fields through the setters, so a subclass that overrides them sees the copy;
     * passing this same instance leaves it unchanged.
     */
    public void copyFrom(@NonNull ProgressData record) {
        setId(record.getId());
        setPageIndex(record.getPageIndex());
    }
}
