/*
 * Mutable description of a text range that can span paragraphs: a block id plus start and end
 * positions, each given as a paragraph id and an offset inside that paragraph.
 */
package com.bytedance.sdk.djx.proguard2.text;

public class TargetTextBlock {

    public int blockId;
    public int startParaId;
    public int startOffsetInPara;
    public int endParaId;
    public int endOffsetInPara;

    public TargetTextBlock(int blockId, int startParaId, int startOffsetInPara, int endParaId, int endOffsetInPara) {
        this.blockId = blockId;
        this.startParaId = startParaId;
        this.startOffsetInPara = startOffsetInPara;
        this.endParaId = endParaId;
        this.endOffsetInPara = endOffsetInPara;
    }

    @Override
    public String toString() {
        // blockId is left out of the printed form, so two blocks that cover the same range print
        // identically.
        return "TargetTextBlock{" +
                "startParaId=" + startParaId +
                ", startOffsetInPara=" + startOffsetInPara +
                ", endParaId=" + endParaId +
                ", endOffsetInPara=" + endOffsetInPara +
                '}';
    }
}
