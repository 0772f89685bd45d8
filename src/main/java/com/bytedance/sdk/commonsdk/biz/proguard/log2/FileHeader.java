package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;

/**
 * The header fields of an ELF file and the readers for its sections, symbols and segments.
 */
public abstract class FileHeader {
    public boolean bigEndian;
    public long programHeaderOffset;
    public long sectionHeaderOffset;
    public int programHeaderEntrySize;
    public int programHeaderCount;
    public int sectionHeaderEntrySize;

    public abstract BlockReader getSection(long shdrOffset, int shdrIndex) throws IOException;

    public abstract TableEntry getSymbols(long symtabShdrOffset) throws IOException;

    public abstract RecordReader getSegment(int phdrIndex) throws IOException;
}
