package com.bytedance.sdk.commonsdk.biz.proguard.binaryio;

import java.io.IOException;
import java.io.InputStream;

public interface BinarySource {

    /**
     * 读取一个字节
     */
    byte readByte() throws IOException;

    /**
     * 读取二进制
     */
    int read(byte[] b, int off, int len) throws IOException;

    /**
     * 跳过后面的N个字节
     *
     * @param n 跳过多少个字节
     * @return 实际跳过多少个字节
     * @throws IOException IO异常
     */
    long skip(long n) throws IOException;

    /**
     * 重置读取流，需要重新从头开始读取
     *
     * @throws IOException IO异常
     */
    void rewind() throws IOException;

    /**
     * 剩余可读字节数
     */
    int remaining() throws IOException;

    /**
     * 当前读取位置
     */
    int position() ;

    InputStream openInputStream() throws IOException;
}
