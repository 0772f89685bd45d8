/*
 * Wraps a location timestamp, the default user agent, WebView page scale and the media-gesture
 * setting behind impl, which is created as WebApi17Impl. That class calls the platform APIs and
 * absorbs failures: a failed user-agent lookup gives null, and a null WebView or failing getScale
 * gives a scale of 1.0. The base class returns null for the user agent and does nothing for the
 * media setting, while using the same scale and timestamp logic.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.location.Location;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebCompat {

    public static final boolean DEBUG_ENABLED = false;

    /**
     * Nanoseconds in one millisecond, e.g. 5,000,000 ns divided by it gives 5 ms.
     */
    public static final long NANOS_PER_MS = 1000000;

    public static WebCompatBase impl = new WebApi17Impl();

    @TargetApi(17)
    public static class WebApi17Impl extends WebCompatBase {
        @Override
        public long getLocationTime(Location fLocation) {
            // Location.getTime is UTC milliseconds since the epoch; a null Location throws
            // NullPointerException.
            return fLocation.getTime();
        }

        @Override
        public void setMediaPlaybackRequiresUserGesture(WebSettings fWebSettings, boolean z) {
            try {
                // Throwable is caught, so a missing method or a null settings object is printed
                // and the setting is skipped.
                fWebSettings.setMediaPlaybackRequiresUserGesture(z);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        @Override
        public float getPageScale(WebView fWebView) {
            // 1.0f means unscaled; it is returned both for a null view and when getScale throws an
            // Exception.
            if (fWebView == null) {
                return 1.0f;
            }
            try {
                return fWebView.getScale();
            } catch (Exception e) {
                e.printStackTrace();
                return 1.0f;
            }
        }

        @Override
        public String getDefaultUserAgent(Context fContext) {
            String str = null;
            try {
                // Static lookup that needs only a Context; on any throwable str stays null and the
                // caller receives null.
                str = WebSettings.getDefaultUserAgent(fContext);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            return str;
        }
    }

    public static class WebCompatBase {
        public long getLocationTime(Location location) {
            return location.getTime();
        }

        public String getDefaultUserAgent(Context context) {
            // Callers reaching this base version always get null and must supply their own user
            // agent.
            return null;
        }

        public void setMediaPlaybackRequiresUserGesture(WebSettings settings, boolean requiresGesture) {
        }

        public float getPageScale(WebView webView) {
            if (webView == null) {
                return 1.0f;
            } else {
                try {
                    return webView.getScale();
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1.0f;
                }
            }
        }
    }

    public static long getLocationTime(android.location.Location fLocation) {
        return impl.getLocationTime(fLocation);
    }

    public static String getDefaultUserAgent(Context fContext) {
        return impl.getDefaultUserAgent(fContext);
    }

    public static float getPageScale(WebView fWebView) {
        return impl.getPageScale(fWebView);
    }

    public static void setMediaPlaybackRequiresUserGesture(android.webkit.WebSettings fWebSettings, boolean z) {
        impl.setMediaPlaybackRequiresUserGesture(fWebSettings, z);
    }
}
