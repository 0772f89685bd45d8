/*
 * Reads one fixed-size table entry from a FileSource, using the FileInfo's byte order and table
 * start to fill type, offset, address and memorySize.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileTableEntry
    extends TableEntry
{

    public FileTableEntry(FileSource fileSource, FileInfo file, long idx)
        throws IOException
    {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(file.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long offset = file.offset;
        // Entry idx sits idx times entrySize bytes past the table start, so with entrySize 32
        // entry 3 begins at file.offset plus 96.
        offset += idx * (long)file.entrySize;
        // 4-byte words at offsets 0, 4, 8 and 20 of the entry
        type = fileSource.readWord(buffer, offset);
        this.offset = fileSource.readWord(buffer, offset + 4L);
        address = fileSource.readWord(buffer, offset + 8L);
        memorySize = fileSource.readWord(buffer, offset + 20L);
    }
}
