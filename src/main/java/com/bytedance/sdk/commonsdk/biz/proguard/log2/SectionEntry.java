/*
 * Reads one table entry of two 4-byte words, a tag and a value, at a given offset, using the
 * header's byte order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SectionEntry extends BlockReader {
    public SectionEntry(FileSource source, FileHeader header, long shdrOffset, int shdrIndex) throws IOException {
        ByteBuffer shdr = ByteBuffer.allocate(4);
        shdr.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // each entry holds two 4-byte words
        long entry_pheader_offset = (shdrIndex * 8) + shdrOffset;
        this.tag = source.readWord(shdr, entry_pheader_offset);
        this.value = source.readWord(shdr, entry_pheader_offset + 4);
    }
}
