/*
 * Keeps one shared Formatter per FormatType, registered once when the class loads, and routes a
 * string message to the formatter for its type.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.log2;

import java.util.concurrent.ConcurrentHashMap;

public class Formatters
{

    public static ConcurrentHashMap<FormatType, Formatter> formatters = new ConcurrentHashMap<>();

    static {
        formatters.put(FormatType.MSG, new MsgFormatter("MM-dd HH:mm:ss"));
        formatters.put(FormatType.JSON, new JsonFormatter());
        formatters.put(FormatType.BUNDLE, new BundleFormatter());
        formatters.put(FormatType.INTENT, new IntentFormatter());
        formatters.put(FormatType.BORDER, new BorderFormatter());
        formatters.put(FormatType.STACKTRACE, new StackTraceFormatter());
        formatters.put(FormatType.THREAD, new ThreadFormatter());
        formatters.put(FormatType.THROWABLE, new ThrowableFormatter());
    }

    public static String format(FormatType formatType, String message) {
        Formatter formatter = formatters.get(formatType);
        // The static block registers no formatter for STACKTRACE_STR, so unless one is put into
        // the public map later, such a message comes back unchanged.
        if (formatter == null) {
            return message;
        }
        // The border formatter is handed a one-element String array rather than the bare string.
        if (formatType == FormatType.BORDER) {
            return formatter.format(new String[]{message});
        }
        return formatter.format(message);
    }

    public enum FormatType { MSG,JSON, BUNDLE, INTENT, THROWABLE, BORDER,    STACKTRACE, THREAD, STACKTRACE_STR}
}
