/*
 * Reads values at absolute file offsets through a channel. Each read fills the caller's buffer, so
 * the buffer's byte order sets the endianness and no shared stream position moves. The 2- and
 * 4-byte values come back unsigned.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads unsigned 2- and 4-byte and 8-byte values at file offsets, in the given buffer's byte order.
 */
public class FileSource implements Closeable {
    private final FileChannel channel;

    public FileSource(File file) throws IOException {
        channel = new FileInputStream(file).getChannel();
    }

    /**
     * Loops because a channel read may return fewer bytes than asked. Adding the buffer position
     * to the offset makes each retry continue where the last one stopped, and reaching end of file
     * first throws EOFException. The buffer needs capacity for length bytes, or limit throws.
     */
    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) == -1) {
                throw new EOFException("offset " + offset);
            }
        }
        buffer.position(0);
    }

    public int readHalf(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        // The mask drops sign extension: big-endian bytes FF FE read as -2 and become 65534.
        return buffer.getShort() & 0xFFFF;
    }

    public long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        // The mask gives 0 to 4294967295 in a long.
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    public long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        // 8-byte values stay signed, since Java has no unsigned long.
        return buffer.getLong();
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
