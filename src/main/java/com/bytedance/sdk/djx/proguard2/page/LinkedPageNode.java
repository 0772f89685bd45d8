/*
 * Page data node that links to a head page and a tail page, both null until set.
 */
package com.bytedance.sdk.djx.proguard2.page;

public class LinkedPageNode extends PageData {

    private PageData head;
    private PageData tail;

    public PageData getHead() {
        return head;
    }

    public PageData getTail() {
        return tail;
    }

    public void setTail(PageData tail) {
        this.tail = tail;
    }

    public void setHead(PageData head) {
        this.head = head;
    }

    /**
     * Protected, so only subclasses and classes in this package can create nodes; passes 0 and
     * null to the page data constructor.
     */
    protected LinkedPageNode() {
        super(0, null);
    }
}
