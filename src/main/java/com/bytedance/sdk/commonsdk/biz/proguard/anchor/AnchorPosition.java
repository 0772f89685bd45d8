/*
 * Mutable holder pairing one Anchor with an integer offset; both fields are public and also
 * reachable through getters and setters.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.anchor;

public class AnchorPosition {
    public Anchor anchor;
    /**
     * The default of 0 is always overwritten, since the only constructor assigns the offset.
     */
    public int offset = 0;

    public AnchorPosition(Anchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
