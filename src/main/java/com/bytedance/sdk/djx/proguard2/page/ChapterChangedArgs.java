/*
 * Event payload for a move to a chapter: the book id, chapter id and page index are fixed at
 * construction, while the source value defaults to 0 and can be set afterward; toString prints all
 * four fields.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class ChapterChangedArgs {

    private final String bookId;
    private final String chapterId;
    private final int pageIndex;
    /**
     * Stays 0 unless setSource is called; nothing here gives meaning to its values.
     */
    private int source = 0;

    public ChapterChangedArgs(String bookId, String chapterId, int pageIndex) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.pageIndex = pageIndex;
    }

    @Override
    public String toString() {
        return "ChapterChangedArgs{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", pageIndex=" + pageIndex +
                ", source=" + source +
                '}';
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * bookId has no getter and is visible only through toString.
     */
    public String getChapterId() {
        return chapterId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getSource() {
        return source;
    }
}
