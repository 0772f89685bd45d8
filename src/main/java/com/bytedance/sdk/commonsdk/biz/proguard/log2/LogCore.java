/*
 * Static logging core that takes records from a recycled pool and posts them as messages to a
 * handler, filtered by a minimum level. It also deletes log files from two directories. All state
 * is static and shared by every caller, so logHandler must be assigned before any record is
 * enqueued.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.ad.android.alog.Alog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LogCore {
    public static Alog alog = null;
    public static ArrayList<WeakReference<Alog>> alogRefs = new ArrayList<>();
    public static boolean enabled = false;
    public static volatile List<LogListener> listeners = new ArrayList<>();
    public static Object lock = new Object();
    public static Handler logHandler;
    public static HandlerThread logThread;
    public static int minLevel = 3;
    public static long threadId = -1L;
    public static LogWriter logWriter;

    // Takes a record from the pool (or creates one) and posts it to the log thread
    public static void enqueue(int level, String tag, String message, Throwable throwable, LogCallbacks.LogCallback callback, Object extra) {
        // The thread id is captured on the first call and reused for every later record.
        if (threadId == -1L) {
            threadId = android.os.Process.myTid();
        }
        LogRecord msg;
        // Pops the head of the pool under poolLock and unlinks it, so the recycled record carries
        // no chain. An empty pool falls through to a new allocation.
        synchronized (LogRecord.poolLock) {
            msg = LogRecord.pool;
            if (msg != null) {
                LogRecord.pool = msg.nextEntry;
                msg.nextEntry = null;
                LogRecord.poolSize--;
            }
        }
        if (msg == null) {
            msg = new LogRecord();
        }
        msg.level = level;
        msg.tag = tag;
        msg.message = message;
        msg.throwable = throwable;
        msg.callback = null;
        msg.extra = null;
        msg.threadId = threadId;
        msg.timestamp = System.currentTimeMillis();
        Message queueMessage = Message.obtain();
        queueMessage.what = 1;
        queueMessage.obj = msg;
        // Throws NullPointerException if logHandler has not been set.
        logHandler.sendMessage(queueMessage);
    }

    public static void log(int level, String tag, String message) {
        enqueue(level, tag, message, null, null, null);
    }

    /**
     * Missing directories are skipped, and a null listing from listFiles (an I/O error) deletes
     * nothing. Failed deletes are ignored.
     */
    public static void clearLogFiles(String alogDir, String hotLogDir) {
        File alogDirFile = new File(alogDir);
        if (alogDirFile.exists()) {
            File[] files = alogDirFile.listFiles(new LogFileFilter());
            if (files != null) {
                for (File f : files) {
                    f.delete();
                }
            }
        }
        File hotLogDirFile = new File(hotLogDir);
        if (hotLogDirFile.exists()) {
            File[] alogFiles = hotLogDirFile.listFiles(new HotLogFilter());
            if (alogFiles != null) {
                for (File f2 : alogFiles) {
                    f2.delete();
                }
            }
        }
    }

    public static boolean shouldLog(int level, String tag) {
        // The tag is unused. With the default minLevel of 3, level 2 is dropped and level 3
        // passes.
        return level >= minLevel;
    }

    public static class LogRecord {
        // recycled records, linked through nextEntry
        public static LogRecord pool;
        /**
         * Counts the records in the pool. enqueue decrements it each time it takes one.
         */
        public static int poolSize;
        public static final Object poolLock = new Object();
        public LogRecord nextEntry;
        public int level;
        public String tag;
        public String message;
        public Throwable throwable;
        public LogCallbacks.LogCallback callback = null;
        public Object extra;
        public long timestamp;
        public long threadId;
        public Formatters.FormatType formatType;
        public Object payload;
        public long fileId;
    }
}
