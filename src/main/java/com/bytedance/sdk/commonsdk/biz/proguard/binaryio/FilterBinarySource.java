/*
 * Forwards each source operation to a wrapped BinarySource, so subclasses such as BinaryReader can
 * add decoding on top.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

import java.io.IOException;
import java.io.InputStream;

public class FilterBinarySource implements BinarySource {
    public BinarySource source;

    public FilterBinarySource(BinarySource binarySource) {
        this.source = binarySource;
    }

    public InputStream openInputStream() throws IOException {
        // rewind() is called on this object, so a subclass override runs before the stream is
        // opened.
        rewind();
        return source.openInputStream();
    }

    public long skip(long n) throws IOException {
        return source.skip(n);
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return source.read(b, off, len);
    }

    public void rewind() throws IOException {
        this.source.rewind();
    }

    public byte readByte() throws IOException {
        return this.source.readByte();
    }

    public int remaining() throws IOException {
        return this.source.remaining();
    }

    public int position() {
        return this.source.position();
    }
}
