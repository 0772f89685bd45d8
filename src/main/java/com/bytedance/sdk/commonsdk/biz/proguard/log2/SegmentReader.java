package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the 64-bit program header phdrIndex: p_type at 0, p_offset at 8, p_vaddr at 16 and p_memsz
 * at 40, in the header's byte order.
 */
public class SegmentReader extends RecordReader {
    public long type;
    public long offset;
    public long address;
    public long memorySize;

    public SegmentReader(FileSource source, FileHeader header, int phdrIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entry = header.programHeaderOffset + (long) phdrIndex * header.programHeaderEntrySize;
        type = source.readWord(buffer, entry);
        offset = source.readLong(buffer, entry + 8L);
        address = source.readLong(buffer, entry + 16L);
        memorySize = source.readLong(buffer, entry + 40L);
    }
}
