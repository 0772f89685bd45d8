package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the 64-bit section header at symtabShdrOffset: sh_type at 4, sh_addr at 16, sh_offset at 24
 * and sh_size at 32, in the header's byte order.
 */
public class SymbolReader extends TableEntry {
    public SymbolReader(FileSource source, FileHeader header, long symtabShdrOffset) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        type = source.readWord(buffer, symtabShdrOffset + 4L);
        address = source.readLong(buffer, symtabShdrOffset + 16L);
        offset = source.readLong(buffer, symtabShdrOffset + 24L);
        memorySize = source.readLong(buffer, symtabShdrOffset + 32L);
    }
}
