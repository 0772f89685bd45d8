/*
 * Static helpers for file I/O, random hex ids, packed-array lookup and a page-size query.
 * Whole-file reads fill a buffer through a loop that tolerates short reads. Writes go to a .tmp
 * sibling that is then renamed over the target, and deletion recurses through directories while
 * swallowing errors. The page-size query routes its reflective call through MethodAspect using the
 * join-point part built at class load, with h$AjcClosure1 carrying the call's state.
 */
package com.kwad.sdk.utils.io;

import com.calderia.cocoi007.aop.MethodAspect;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class h {
    /**
     * Set by ajc$preClinit from the static initializer, so it exists before SK can build a join
     * point from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SourceFile", h.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("181", "invoke", "java.lang.reflect.Method", "java.lang.Object:[Ljava.lang.Object;", "arg0:arg1", "java.lang.IllegalAccessException:java.lang.IllegalArgumentException:java.lang.reflect.InvocationTargetException", "java.lang.Object"), 46);
    }

    /**
     * Holder class: the random source and the lowercase hex digit table are created when this
     * class is first used.
     */
    public static final class a {
        public static final SecureRandom bbr = new SecureRandom();
        public static final char[] bbs = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each of the 16 random bytes becomes two hex characters, giving 32 in all. The & 15 masks the
     * sign extension of negative bytes; for example, byte 0xA7 (-89) gives (-89 >> 4) & 15 = 10,
     * which is 'a', and -89 & 15 = 7, giving "a7".
     */
    public static String SJ() {
        byte[] bytes = new byte[16];
        a.bbr.nextBytes(bytes);
        char[] chars = new char[32];
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            int index = i * 2;
            char[] digits = a.bbs;
            chars[index] = digits[(b >> 4) & 15];
            chars[index + 1] = digits[b & 15];
        }
        return new String(chars);
    }

    // reads the page size through sun.misc.Unsafe, falling back to 4096
    public static int SK() {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field declaredField = unsafeClass.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            Method declaredMethod = unsafeClass.getDeclaredMethod("pageSize");
            declaredMethod.setAccessible(true);
            Object unsafe = declaredField.get(null);
            Object[] args = new Object[0];
            // Slot order must match what h$AjcClosure1.run reads. A non-Integer result would fail
            // the cast, and like any other Throwable here it falls through to the fallback.
            return ((Integer) MethodAspect.aspectOf().aroundCallGetMethod(new h$AjcClosure1(new Object[]{declaredMethod, unsafe, args, Factory.makeJP(ajc$tjp_0, null, declaredMethod, unsafe, args)}).linkClosureAndJoinPoint(16))).intValue();
        } catch (Throwable e) {
            return 4096;
        }
    }

    /**
     * Reads from the file start until length bytes are filled or end of file is reached, which
     * leaves the rest of the buffer untouched. The loop is needed because one read may return
     * fewer bytes than asked. The file is closed even when a read throws, and a missing file
     * throws from the constructor.
     */
    public static void a(File file, byte[] bytes, int length) throws IOException {
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        try {
            int offset = 0;
            while (offset < length) {
                int read = randomAccessFile.read(bytes, offset, length - offset);
                if (read < 0) {
                    break;
                }
                offset += read;
            }
        } finally {
            closeQuietly(randomAccessFile);
        }
    }

    // searches the keys stored at the even indices of a key/value array
    public static int binarySearch(int[] array, int key) {
        // Keys sit at even indices, so pair i has its key at array[2*i], and high starts at the
        // number of pairs minus 1. On a miss it returns the last pair whose key is smaller, or -1.
        // Example: keys 1, 5, 9 with key 6 gives mid 1 (5 < 6, low 2), then mid 2 (9 > 6, high 1),
        // and returns 1.
        int high = (array.length >> 1) - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = array[mid << 1];
            if (value < key) {
                low = mid + 1;
            } else if (value <= key) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return high;
    }

    /**
     * Children are removed first because File.delete fails on a non-empty directory; every delete
     * result is ignored.
     */
    private static void ah(File file) {
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File child : listFiles) {
                    ah(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Returns true at once for an existing regular file. It returns false when the path has no
     * parent, when the parent cannot be made, or when createNewFile fails, for example because a
     * directory already has that name.
     */
    public static boolean af(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parentFile = file.getParentFile();
        return parentFile != null && (parentFile.isDirectory() || parentFile.mkdirs()) && file.createNewFile();
    }

    /**
     * Best effort: any exception during deletion is swallowed and the caller gets no result.
     */
    public static void h(File file) {
        try {
            if (file.exists()) {
                ah(file);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null for anything that is not a regular file. Lengths of 2^32 bytes or more are
     * rejected by the shift check.
     */
    public static byte[] ag(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        long length = file.length();
        if ((length >> 32) == 0) {
            byte[] bytes = new byte[(int) length];
            a(file, bytes, bytes.length);
            return bytes;
        }
        throw new IllegalArgumentException("file too large, path:" + file.getPath());
    }

    /**
     * The data is written to name + ".tmp" in the same directory, and setLength drops any stale
     * tail left in that file. The old target is deleted before the rename. Any failure, including
     * a thrown exception, returns false.
     */
    public static boolean a(File file, byte[] bytes) {
        try {
            File tmpFile = new File(file.getParent(), file.getName() + ".tmp");
            if (!af(tmpFile)) {
                return false;
            }
            RandomAccessFile randomAccessFile = new RandomAccessFile(tmpFile, "rw");
            try {
                randomAccessFile.setLength(bytes.length);
                randomAccessFile.write(bytes);
            } finally {
                closeQuietly(randomAccessFile);
            }
            if (file.exists() && !file.delete()) {
                return false;
            }
            return tmpFile.renameTo(file);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Performs the reflective call that MethodAspect wraps; h$AjcClosure1.run reaches it.
     */
    public static final Object invoke_aroundBody0(Method method, Object target, Object[] args, JoinPoint point)
            throws IllegalAccessException, InvocationTargetException {
        return method.invoke(target, args);
    }
}
