/*
 * Reads fields of a 64-bit ELF file header from a FileSource, then hands out readers for sections,
 * the symbol table and segments. Each reader is built on this header and the same source. The byte
 * order the caller picks governs every read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFileHeader extends FileHeader {

    public final FileSource source;

    public ElfFileHeader(boolean bigEndian, FileSource source) throws IOException {
        this.bigEndian = bigEndian;
        this.source = source;
        ByteBuffer ehdr = ByteBuffer.allocate(8);
        ehdr.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        source.readHalf(ehdr, 16L);
        // Offsets 32, 40, 54, 56 and 58 match the program and section header fields of the 64-bit
        // ELF header layout.
        this.programHeaderOffset = source.readLong(ehdr, 32L);
        this.sectionHeaderOffset = source.readLong(ehdr, 40L);
        this.programHeaderEntrySize = source.readHalf(ehdr, 54L);
        this.programHeaderCount = source.readHalf(ehdr, 56L);
        this.sectionHeaderEntrySize = source.readHalf(ehdr, 58L);
        source.readHalf(ehdr, 60L);
        source.readHalf(ehdr, 62L);
    }

    @Override
    public BlockReader getSection(long shdrOffset, int shdrIndex) throws IOException {
        return new SectionEntry(this.source, this, shdrOffset, shdrIndex);
    }

    @Override
    public TableEntry getSymbols(long symtabShdrOffset) throws IOException {
        return new SymbolReader(this.source, this, symtabShdrOffset);
    }

    @Override
    public RecordReader getSegment(int phdrIndex) throws IOException {
        return new SegmentReader(this.source, this, phdrIndex);
    }
}
