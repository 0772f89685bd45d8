/*
 * Writes into a reusable ByteBuffer and copies out the bytes written so far. The buffer never
 * grows, so a put past capacity throws BufferOverflowException.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 基于ByteBuffer的二进制写入
 */
public class ByteBufferWriter implements BinaryOutput {

    public ByteBuffer buffer;

    public ByteBufferWriter() {
        reset(10240);
    }

    public void reset(int bytes) {
        // Reallocates only when more room is requested. Otherwise the old buffer and its byte
        // order are kept and just cleared.
        if (buffer == null || bytes > buffer.capacity()) {
            buffer = ByteBuffer.allocate(bytes);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        }
        ((Buffer) buffer).clear();
    }

    public int position() {
        return buffer.position();
    }

    public void writeByte(byte b) {
        buffer.put(b);
    }

    public void writeBytes(byte[] bytes) {
        buffer.put(bytes);
    }

    /**
     * Moves forward without writing, which leaves zeros in a fresh buffer or earlier contents in a
     * reused one.
     */
    public void skip(int bytes) {
        ((Buffer) buffer).position(position() + bytes);
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buffer.array(), buffer.position());
    }
}
