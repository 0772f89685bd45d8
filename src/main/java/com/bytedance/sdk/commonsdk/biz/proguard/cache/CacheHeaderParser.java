/*
 * Turns HTTP response headers into a Cache.CacheEntry with an absolute expiry, or null when the
 * response must not be cached. Cache-Control is read first, then Date, Expires, Last-Modified and
 * ETag. The expiry comes from max-age, else from the Expires minus Date span, else from
 * Last-Modified. Dates are parsed and formatted with a per-thread SimpleDateFormat, because that
 * class is not thread-safe.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cache;

import anet.channel.util.HttpHelper;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Utility methods for parsing HTTP headers.
 *
 */
public class CacheHeaderParser {


    public static Cache.CacheEntry parseCacheHeaders(Map<String, List<String>> headers) {
        long now = System.currentTimeMillis();

        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long maxAge = 0;
        boolean hasCacheControl = false;


        String cacheControl = HttpHelper.getSingleHeaderFieldByKey(headers, "Cache-Control");
        if (cacheControl != null) {
            hasCacheControl = true;
            String[] tokens = cacheControl.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-store")) {
                    // no-store returns null at once, even if a max-age token came earlier.
                    return null;
                } else if (token.equals("no-cache")) {
                    maxAge = 0;
                    // no-cache forces maxAge to 0 and stops the scan, so a later max-age is
                    // ignored and the expiry becomes the current time.
                    break;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // substring(8) skips "max-age="; an unparsable value leaves maxAge at 0 or
                        // at an earlier token's value.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                }
            }
        }


        String headerValue;
        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Date");
        if (headerValue != null) {
            serverDate = parseHttpDate(headerValue);
        }

        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Expires");
        if (headerValue != null) {
            serverExpires = parseHttpDate(headerValue);
        }

        headerValue = HttpHelper.getSingleHeaderFieldByKey(headers, "Last-Modified");
        if (headerValue != null) {
            lastModified = parseHttpDate(headerValue);
        }

        String serverEtag = HttpHelper.getSingleHeaderFieldByKey(headers, "ETag");


        if (hasCacheControl) {//max-age原则：max-age优选，其次是Expires，最后才是lastModified
            // When Cache-Control is present, max-age wins even when it is 0; e.g. max-age=60 at
            // now=1,000,000 gives 1,060,000.
            softExpire = now + maxAge * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Applies the server's Expires-minus-Date span to the local clock; e.g. Date 1000 and
            // Expires 61000 give now+60000.
            softExpire = now + (serverExpires - serverDate);
        } else if (lastModified > 0) {
            // With only Last-Modified, the entry expires immediately and is fresh only within the
            // same millisecond.
            softExpire = now;
        }

        long finalExpire = softExpire;
        // With no expiry and no ETag there is nothing to cache or revalidate. Cache-Control always
        // yields a nonzero expiry, so such responses never reach this null.
        if (finalExpire == 0 && serverEtag == null) {
            return null;
        }

        Cache.CacheEntry entry = new Cache.CacheEntry();
        entry.etag = serverEtag;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        // Stores the caller's header map by reference.
        entry.responseHeaders = headers;

        return entry;
    }

    public static final TimeZone gmtZone = TimeZone.getTimeZone("GMT");
    /**
     * Holds one formatter per thread, created lazily by getDateFormat.
     */
    public static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat dateFormat = dateFormatHolder.get();
        if (dateFormat == null) {
            // RFC 1123 style pattern in GMT; Locale.US keeps day and month names in English
            // whatever the device locale.
            dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            dateFormat.setTimeZone(gmtZone);
            dateFormatHolder.set(dateFormat);
        }
        return dateFormat;
    }


    public static String formatHttpDate(long time) {
        return getDateFormat().format(new Date(time));
    }

    public static long parseHttpDate(String dateStr) {
        // 0 means "absent" to parseCacheHeaders, so empty input maps to it.
        if (dateStr.length() == 0) {
            return 0;
        }
        try {
            ParsePosition pos = new ParsePosition(0);
            Date result = getDateFormat().parse(dateStr, pos);
            // Rejects a partial parse; a failed parse leaves the index at 0, which also returns 0
            // before result is used.
            if (pos.getIndex() != dateStr.length()) {
                return 0;
            }
            return result.getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
