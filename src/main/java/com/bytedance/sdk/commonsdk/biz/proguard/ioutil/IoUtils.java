/*
 * Small IO helpers: a close that ignores null and checked failures, a depth-first wipe of a
 * directory's contents, and a reader drain that always closes its source. Two shared charset
 * constants sit alongside them.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ioutil;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;

/**
 * IO 工具类
 */
public final class IoUtils {
    public static final Charset ASCII_CHARSET = Charset.forName("US-ASCII");
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Null is a no-op, and runtime exceptions still propagate while checked exceptions from close
     * are swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }

    /**
     * 递归删除目录中的全部内容（不删除目录本身）
     *
     * @param dir 目录 File 对象
     */
    public static void deleteRecursively(File dir) throws IOException {
        // listFiles returns null when dir is not a directory or cannot be read, which is turned
        // into an IOException.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories are emptied first, because File.delete fails on a directory that
                // still has entries.
                deleteRecursively(file);
            }
            // Stops at the first failure, leaving whatever was already deleted gone and the rest
            // in place.
            if (!file.delete()) {
                throw new IOException("failed to delete file: " + file);
            }
        }
    }
    /**
     * Reads the remainder of 'reader' into a string.
     *
     * @param reader the reader to read from
     * @return the result string
     * @throws IOException if some exception occurs
     */
    public static String readAll(Reader reader) throws IOException {
        try {
            StringWriter sw = new StringWriter();
            // Reads in 1024-char chunks; 2500 chars could arrive as 1024, 1024 and 452 before read
            // returns -1.
            char cb[] = new char[1024];
            int charsRead = 0;
            while ((charsRead = reader.read(cb)) != -1) {
                sw.write(cb, 0, charsRead);
            }
            return sw.toString();
        } finally {
            // Closed in finally even when reading throws, so the caller must not use the reader
            // afterwards.
            reader.close();
        }
    }
}
