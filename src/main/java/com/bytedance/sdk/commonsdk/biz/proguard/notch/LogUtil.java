/*
 * Routes formatted log messages to one ReaderLogger set by setLogger, under a default, operation
 * or response-time tag. Until a logger is set, every call does nothing. Each public method fixes
 * an Android Log level and forwards to logInternal. logInternal drops messages below the logger's
 * level, formats the rest with formatMessage and dispatches them to the matching logger method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.notch;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.sdk.djx.proguard2.reader.ReaderLogger;

public class LogUtil {

    public static ReaderLogger logger;
    private static final String LOG_TAG_DEFAULT = "ReaderLog";
    private static final String LOG_TAG_OPERATION = LOG_TAG_DEFAULT + "-阅读器操作";
    private static final String LOG_TAG_RESPONSE_TIME = LOG_TAG_DEFAULT + "-阅读器响应时长";

    /**
     * Null or no arguments give the empty string; otherwise the values are concatenated with no
     * separator and null elements appear as "null", e.g. ("a", 1, null) gives "a1null".
     */
    @NonNull
    public static String joinArgs(Object... args) {
        if (args == null || args.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (Object s : args) {
            sb.append(s);
        }
        return sb.toString();
    }

    public static void logInternal(int level, String tag, String msg, Object... args) {
        if (logger == null) {
            return;
        }

        final int logLevel = logger.getLevel();
        // Levels are the android.util.Log constants, DEBUG 3 up to ERROR 6, so a logger level of
        // Log.WARN drops debug and info messages. A level that passes but matches none of the four
        // cases below writes nothing.
        if (level < logLevel) {
            return;
        }

        // Formatting happens after the level check, so dropped messages cost no String.format.
        String resultMsg = formatMessage(msg, args);
        switch (level) {
            case Log.DEBUG:
                logger.debug(tag, resultMsg);
                break;
            case Log.INFO:
                logger.info(tag, resultMsg);
                break;
            case Log.WARN:
                logger.warn(tag, resultMsg);
                break;
            case Log.ERROR:
                logger.error(tag, resultMsg);
                break;
        }
    }

    @NonNull
    public static String formatMessage(String msg, Object... args) {
        String resultMsg;
        // With an empty or null template the arguments are simply joined. Otherwise they fill the
        // template; arguments that don't fit, such as "%d" given a string, make String.format
        // throw, and the raw template is used instead.
        if (TextUtils.isEmpty(msg)) {
            resultMsg = joinArgs(args);
        } else {
            try {
                resultMsg = String.format(msg, args);
            } catch (Exception e) {
                resultMsg = msg;
                Log.getStackTraceString(e);
            }
        }
        return resultMsg;
    }

    public static void setLogger(ReaderLogger logger) {
        LogUtil.logger = logger;
    }

    public static void logDebug(String tag, String msg, Object... args) {
        logInternal(Log.DEBUG, tag, msg, args);
    }

    /**
     * debug日志, 使用默认标签
     */
    public static void logDebugDefault(String msg, Object... args) {
        logInternal(Log.DEBUG, LOG_TAG_DEFAULT, msg, args);
    }

    public static void logInfo(String tag, String msg, Object... args) {
        logInternal(Log.INFO, tag, msg, args);
    }

    public static void logInfoDefault(String msg, Object... args) {
        logInternal(Log.INFO, LOG_TAG_DEFAULT, msg, args);
    }

    public static void logWarn(String tag, String msg, Object... args) {
        logInternal(Log.WARN, tag, msg, args);
    }

    public static void logWarnDefault(String msg, Object... args) {
        logInternal(Log.WARN, LOG_TAG_DEFAULT, msg, args);
    }

    public static void logOperation(String msg, Object... args) {
        logInternal(Log.INFO, LOG_TAG_OPERATION, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        logInternal(Log.ERROR, tag, msg, args);
    }

    public static void logErrorDefault(String msg, Object... args) {
        logInternal(Log.ERROR, LOG_TAG_DEFAULT, msg, args);
    }

    /**
     * 阅读器响应时长
     */
    public static void logResponseTime(String msg, Object... args) {
        logInternal(Log.INFO, LOG_TAG_RESPONSE_TIME, msg, args);
    }
}
