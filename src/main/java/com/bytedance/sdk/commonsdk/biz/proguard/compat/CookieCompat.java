/*
 * Applies WebView cookie and mixed-content settings through impl, which the static initializer
 * picks once from the running SDK level. Level 21 and above gets CookieApi21Impl; older devices
 * get the base class, whose methods do nothing. Callers go through the two static methods, and
 * null arguments are skipped while exceptions from the platform calls are printed and ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CookieCompat {
    /**
     * Null only until the static block below runs, and class initialization completes before any
     * static method here can be called.
     */
    public static CookieCompatBase impl = null;

    public static class CookieCompatBase {
        public CookieCompatBase() {
        }

        /**
         * Both base methods are no-ops, so below level 21 these settings calls silently have no
         * effect.
         */
        public void setMixedContentMode(WebSettings fWebSettings, int i) {
        }

        public void setAcceptThirdPartyCookies(WebView fWebView, boolean z) {
        }
    }

    @TargetApi(21)
    public static class CookieApi21Impl extends CookieCompatBase {

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.CookieCompat.CookieCompatBase
        public void setMixedContentMode(WebSettings fWebSettings, int i) {
            if (fWebSettings != null) {
                try {
                    fWebSettings.setMixedContentMode(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.CookieCompat.CookieCompatBase
        public void setAcceptThirdPartyCookies(WebView fWebView, boolean z) {
            if (fWebView != null) {
                try {
                    // The setting goes through the process-wide CookieManager singleton but
                    // applies to this particular WebView.
                    CookieManager.getInstance().setAcceptThirdPartyCookies(fWebView, z);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static {
        // Chosen once per process; a later change to impl would have to be made by assigning the
        // public field.
        if (Build.VERSION.SDK_INT >= 21) {
            impl = new CookieApi21Impl();
        } else {
            impl = new CookieCompatBase();
        }
    }

    public static void setAcceptThirdPartyCookies(WebView fWebView, boolean z) {
        impl.setAcceptThirdPartyCookies(fWebView, z);
    }

    public static void setMixedContentMode(WebSettings fWebSettings, int i) {
        impl.setMixedContentMode(fWebSettings, i);
    }
}
