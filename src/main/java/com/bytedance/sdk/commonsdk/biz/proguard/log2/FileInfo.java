/*
 * Holds a file's byte order and table geometry, and declares readers for a table entry by index, a
 * block at an offset and a record of a given length.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;

public abstract class FileInfo
{

    public boolean bigEndian;
    public long offset;
    public long sectionOffset;
    public int entrySize;
    public int entryCount;
    public int sectionEntrySize;

    public abstract TableEntry readEntry(long idx)
        throws IOException;

    public abstract BlockReader readBlock(long offset, int length)
        throws IOException;

    public abstract RecordReader readRecord(int length)
        throws IOException;
}
