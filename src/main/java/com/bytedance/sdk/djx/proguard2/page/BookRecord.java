/*
 * Serializable record of one book, holding an id, a page index that starts at zero and has no
 * setter, an optional title and a nullable flag.
 */
package com.bytedance.sdk.djx.proguard2.page;

import java.io.Serializable;

public class BookRecord implements Serializable {

    private String bookId;
    private int pageIndex;
    private String title;
    private Boolean flagged;

    public BookRecord(String bookId) {
        this.bookId = bookId;
        this.pageIndex = 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFlagged(Boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * Overwrites the id, title and flag from the given record but keeps this record's own page
     * index; a null argument throws NullPointerException.
     */
    public void copyFrom(BookRecord record) {
        this.bookId = record.bookId;
        this.title = record.title;
        this.flagged = record.flagged;
    }

    public String getBookId() {
        return bookId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public Boolean getFlagged() {
        return flagged;
    }

}
