/*
 * Runs on a Looper's thread and turns queued log messages into writes on the Alog instance held in
 * LogUtil.alog. A message with what 1 carries a LogCore.LogRecord. Its text is built from the
 * message, the throwable or a typed payload, then written with its tag, timestamp and fileId. The
 * record is then cleared and pushed back onto LogCore.LogRecord's pooled free list. A message with
 * what 2 flushes the writer. Neither path touches the writer when LogUtil.alog is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ad.android.alog.Alog;

public class LogHandler
    extends Handler
{

    public LogHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // instanceof already rejects null, so a null or foreign obj is skipped entirely
                // and nothing is recycled.
                if(message.obj != null && message.obj instanceof LogCore.LogRecord) {
                    LogCore.LogRecord record = (LogCore.LogRecord)message.obj;
                    // The writer's level is the record level shifted down by two, so a record
                    // level of 6 is written as 4.
                    int level = record.level - 2;
                    String msg = "";
                    if(record.formatType == null) {
                        // Without a throwable the message is used as is, even if null. With one,
                        // the stack trace follows the message on a new line, or stands alone when
                        // the message is null.
                        if(record.throwable == null) {
                            msg = record.message;
                        } else {
                            StringBuilder builder = new StringBuilder();
                            String str;
                            if(record.message == null) {
                                str = "";
                            } else
                            {
                                str = record.message + "\n";
                            }
                            builder.append(str);
                            builder.append(LogUtil.getStackTraceString(record.throwable));
                            msg = builder.toString();
                        }
                    } else
                    {
                        // Among typed records, BORDER and JSON format record.message, while the
                        // other branches cast record.payload to the matching class, so a payload
                        // of another type throws ClassCastException.
                        if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.BORDER) {
                            msg = Formatters.format(com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.BORDER, record.message);
                        } else
                        {
                            if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.JSON) {
                                msg = Formatters.format(com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.JSON, record.message);
                            } else
                            if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.BUNDLE) {
                                Bundle bundle = (Bundle)record.payload;
                                msg = LogUtil.bundleToString(bundle);
                            } else
                            if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.INTENT) {
                                Intent intent = (Intent)record.payload;
                                // formatIntent exists only on IntentFormatter, so the registered
                                // formatter is cast before use.
                                IntentFormatter formatter = (IntentFormatter)Formatters.formatters.get(com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.INTENT);
                                msg = formatter.formatIntent(intent);
                            } else
                            if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.THROWABLE) {
                                Throwable throwable = (Throwable)record.payload;
                                Formatter formatter = Formatters.formatters.get(com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.THROWABLE);
                                msg = formatter.format(throwable);
                            } else
                            if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.THREAD) {
                                Thread thread = (Thread)record.payload;
                                Formatter formatter = Formatters.formatters.get(com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.THREAD);
                                msg = formatter.format(thread);
                            } else
                            if(record.formatType == com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.STACKTRACE) {
                                StackTraceElement stackTraceElement[] = (StackTraceElement[])record.payload;
                                Formatter formatter = Formatters.formatters.get(com.bytedance.sdk.commonsdk.biz.proguard.log2.Formatters.FormatType.STACKTRACE);
                                msg = formatter.format(stackTraceElement);
                            }
                        }
                    }
                    // A MSG or STACKTRACE_STR record matches no branch above and is written with
                    // an empty message.
                    String tag = record.tag;
                    long timestamp = record.timestamp;
                    long fileId = record.fileId;
                    Alog alog = LogUtil.alog;
                    if(alog != null) {
                        alog.write(level, tag, msg, timestamp, fileId);
                    }
                    // Every reference is cleared before pooling, so a recycled record keeps no
                    // message, payload or throwable alive, and timestamp and fileId are reset to
                    // -1 and 0.
                    record.tag = null;
                    record.message = null;
                    record.throwable = null;
                    record.formatType = null;
                    record.payload = null;
                    record.timestamp = -1L;
                    record.fileId = 0L;
                    record.nextEntry = null;
                    // return the record to the shared pool, which holds at most 50 entries
                    synchronized(LogCore.LogRecord.poolLock) {
                        if(LogCore.LogRecord.poolSize < 50) {
                            // The record becomes the new head of the singly linked free list
                            // through nextEntry. When the pool is full it is not linked and is
                            // left to garbage collection.
                            record.nextEntry = LogCore.LogRecord.pool;
                            LogCore.LogRecord.pool = record;
                            LogCore.LogRecord.poolSize++;
                        }
                    }
                }
                break;

            // A flush request carries no record and only asks the writer to flush.
            case 2:
                Alog alog = LogUtil.alog;
                if(alog != null) {
                    alog.flush();
                }
        }
    }
}
