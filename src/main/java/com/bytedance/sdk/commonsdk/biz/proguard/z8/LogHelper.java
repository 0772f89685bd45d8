/*
 * Routes log calls through one static, replaceable logger, gated by a static level. Most entry
 * points drop null input, ask the current logger's isLoggable for the level, then call the
 * matching output method; the overloads without a tag use the fixed tag. AbstractLogger.isLoggable
 * reads the static level back, so setLogLevel applies to every installed logger at once. Until
 * setLogger is called, logger output goes to the shared NoOpLogger and prints nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.z8;

import android.util.Log;

/**
 * A simple switch class for outputting log
 *
 * Use {@link #setLogLevel(int)} and {@link #setLogger(AbstractLogger)} to config, make levels just like
 * level constants {@linkplain android.util.Log#DEBUG} , then log messages with printing level
 * prior to the {@link #getLogLevel()}.
 *
 * Notice: not thread safe
 */
@Deprecated
public class LogHelper {

    /**
     * Tag used by every overload that takes no tag argument.
     */
    public static final String TAG = "Logger";

    /**
     * Compared with android.util.Log priorities, where a smaller number is more verbose (VERBOSE 2
     * up to ERROR 6); the default INFO lets info, warn and error through and blocks debug and
     * verbose.
     */
    public static int logLevel = Log.INFO;
    /**
     * Initializing this field loads NoOpLogger.Holder, so the shared no-op instance exists as soon
     * as LogHelper is used.
     */
    public static AbstractLogger logger = NoOpLogger.Holder.getInstance();

    public static void setLogger(AbstractLogger logger) {
        // Callers must pass a non-null logger, because the log methods call it without checking.
        LogHelper.logger = logger;
    }

    /**
     * Set log level
     */
    public static void setLogLevel(int logLevel) {
        LogHelper.logLevel = logLevel;
    }

    /**
     * Get log level
     */
    public static int getLogLevel() {
        return logLevel;
    }

    public static boolean isDebugEnabled() {
        // True only at DEBUG or VERBOSE; at the default INFO this is false.
        return logLevel <= Log.DEBUG;
    }

    public static void logDebugTrace(String message) {
        if (isDebugEnabled()) {
            // The exception is created but never thrown, only to capture the current stack as
            // text; it goes through logError, so it needs debug mode and the ERROR check to pass.
            String msg = Log.getStackTraceString(new IllegalStateException(message));
            logError(msg);
        }
    }

    public static void logError(String message) {
        logError(TAG, message);
    }

    public static void logError(String tag, String message) {
        // A null message is dropped before the level check; an empty string still goes through.
        if (message == null) return;
        if (logger.isLoggable(Log.ERROR)) logger.error(tag, message);
    }

    public static void logErrorThrowable(String tag, String message, Throwable e) {
        // Dropped only when both are null; a throwable without a message, or a message without a
        // throwable, is still forwarded.
        if (message == null && e == null) return;
        if (logger.isLoggable(Log.ERROR)) logger.errorThrowable(tag, message, e);
    }

    public static void printThrowable(Throwable e) {
        if (e == null) return;
        // Written to standard error regardless of the level or the installed logger.
        e.printStackTrace();
        if (isDebugEnabled()) {
            // In debug mode the throwable is wrapped as the cause, so the logged trace shows both
            // the alert text and the original stack.
            RuntimeException exception = new RuntimeException(
                    "Error! Now in debug, we alert to you to correct it !", e);
            String msg = Log.getStackTraceString(exception);
            logError(msg);
        }
    }

    public static void logInfo(String message) {
        logInfo(TAG, message);
    }

    public static void logInfo(String tag, String message) {
        if (message == null) return;
        if (logger.isLoggable(Log.INFO)) logger.info(tag, message);
    }

    public static void logInfoThrowable(String tag, String message, Throwable e) {
        if (message == null && e == null) return;
        if (logger.isLoggable(Log.INFO)) logger.infoThrowable(tag, message, e);
    }

    @Deprecated
    public static void logDeprecated(String message) {
        logDebugLegacy(TAG, message);
    }

    @Deprecated
    public static void logDebugLegacy(String tag, String message) {
        // Sent to the logger's deprecated method under the DEBUG check, with no null filtering of
        // the message.
        if (logger.isLoggable(Log.DEBUG)) logger.deprecated(tag, message);
    }

    public static void logDebug(String message) {
        logDebug(TAG, message);
    }

    public static void logDebug(String tag, String message) {
        if (message == null) return;
        if (logger.isLoggable(Log.DEBUG)) logger.debug(tag, message);
    }

    public static void logDebug(String tag, String message, Throwable e) {
        if (message == null && e == null) return;
        if (logger.isLoggable(Log.DEBUG)) logger.debugThrowable(tag, message, e);
    }

    public static void logVerbose(String message) {
        logVerbose(TAG, message);
    }

    public static void logVerbose(String tag, String message) {
        if (message == null) return;
        if (logger.isLoggable(Log.VERBOSE)) logger.verbose(tag, message);
    }

    public static void logVerboseThrowable(String tag, String message, Throwable e) {
        if (message == null && e == null) return;
        if (logger.isLoggable(Log.VERBOSE)) logger.verboseThrowable(tag, message, e);
    }

    public static void logWarn(String message) {
        logWarn(TAG, message);
    }

    public static void logWarn(String tag, String message) {
        if (message == null) return;
        if (logger.isLoggable(Log.WARN)) logger.warn(tag, message);
    }

    public static void logWarnThrowable(String tag, String message, Throwable e) {
        if (message == null && e == null) return;
        if (logger.isLoggable(Log.WARN)) logger.warnThrowable(tag, message, e);
    }

    // util method

    public static void logCallerChain(String tag, int depth) {
        // Index 0 of this exception's trace is logCallerChain itself, so the loop starts at 1, the
        // direct caller.
        Exception e = new Exception();
        StackTraceElement[] stacks = e.getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Frames 1 to min(depth, length) minus 1 are used: depth 3 gives the caller and its
        // caller, one per line as SimpleClass.method; depth 1 or less yields an empty string.
        for (int i = 1; i < Math.min(depth, stacks.length); i++) {
            if (i > 1) sb.append("\n");
            sb.append(simpleName(stacks[i].getClassName())).append(".")
                    .append(stacks[i].getMethodName());
        }
        // With the base isLoggable, this shows only when the level is VERBOSE or lower.
        logVerbose(tag, sb.toString());
    }

    public static String simpleName(String className) {
        // Example: "a.b.Outer$Inner" gives "Outer$Inner"; a name with no dot is returned
        // unchanged.
        int offset = className.lastIndexOf('.');
        if (offset < 0) return className;
        return className.substring(offset + 1);
    }

    /**
     * Base logger whose output methods do nothing unless overridden
     */
    @SuppressWarnings("WeakerAccess")
    public static abstract class AbstractLogger {

        public boolean isLoggable(int level) {
            // Reads LogHelper's static level, not a per-logger setting; a message passes when its
            // priority is at least that level, e.g. WARN 5 passes at INFO 4.
            return getLogLevel() <= level;
        }

        public void debug(String tag, String message) {
        }

        public void debugThrowable(String tag, String message, Throwable e) {
        }

        public void error(String tag, String message) {
        }

        public void errorThrowable(String tag, String message, Throwable e) {
        }

        public void info(String tag, String message) {
        }

        public void infoThrowable(String tag, String message, Throwable e) {
        }

        public void deprecated(String tag, String message) {
        }

        public void verbose(String tag, String message) {
        }

        public void verboseThrowable(String tag, String message, Throwable e) {
        }

        public void warn(String tag, String message) {
        }

        public void warnThrowable(String tag, String message, Throwable e) {
        }
    }

    /**
     * A do-nothing class for singleton
     */
    public static final class NoOpLogger extends AbstractLogger {

        public static NoOpLogger getInstance() {
            // Delegates to Holder, whose INSTANCE the JVM builds once, on Holder's first
            // initialization.
            return NoOpLogger.Holder.getInstance();
        }

        @Override
        public void debug(String tag, String message) {
        }

        @Override
        public void debugThrowable(String tag, String message, Throwable e) {
        }

        @Override
        public void error(String tag, String message) {
        }

        @Override
        public void errorThrowable(String tag, String message, Throwable e) {
        }

        @Override
        public void info(String tag, String message) {
        }

        @Override
        public void infoThrowable(String tag, String message, Throwable e) {
        }

        @Override
        public void verbose(String tag, String message) {
        }

        @Override
        public void verboseThrowable(String tag, String message, Throwable e) {
        }

        @Override
        public void warn(String tag, String message) {
        }

        @Override
        public void warnThrowable(String tag, String message, Throwable e) {
        }

        @SuppressWarnings("InstantiationOfUtilityClass")
        public static class Holder {

            public static final NoOpLogger INSTANCE = new NoOpLogger();

            public static NoOpLogger getInstance() {
                return INSTANCE;
            }
        }
    }
}
