/*
 * Serves a ByteBuffer as a binary source. Reads, skips and rewinds all move the buffer's own
 * position, which is zero after construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferSource implements BinarySource {

    public final ByteBuffer buffer;

    /**
     * The Buffer casts make each call bind to Buffer.position(int) rather than the ByteBuffer
     * override that newer JDKs declare.
     */
    public ByteBufferSource(ByteBuffer buffer) {
        this.buffer = buffer;
        ((Buffer) buffer).position(0);
    }

    @Override
    public long skip(long n) throws IOException {
        ((Buffer) buffer).position((int) (buffer.position() + n));
        // Returns n as skipped whether or not that many bytes remained.
        return n;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // ByteBuffer.get throws BufferUnderflowException when fewer than len bytes remain, so any
        // return is the full len.
        buffer.get(b, off, len);
        return len;
    }

    @Override
    public InputStream openInputStream() throws IOException {
        // Streams the whole backing array from its start, not from the current position, so the
        // buffer must be array-backed.
        return new ByteArrayInputStream(buffer.array());
    }

    @Override
    public void rewind() throws IOException {
        ((Buffer) buffer).position(0);
    }

    @Override
    public byte readByte() throws IOException {
        return buffer.get();
    }

    @Override
    public int remaining() throws IOException {
        return buffer.limit() - buffer.position();
    }

    @Override
    public int position() {
        return buffer.position();
    }
}
