/*
 * Turns a small text-size code into WebView text settings and forwards window UI-option flags, all
 * through impl, which is always WindowApi14Impl. That class converts the codes into setTextZoom
 * percentages and calls Window.setUiOptions directly. The base class uses the older
 * WebSettings.TextSize enum and leaves UI options untouched.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WindowCompat {

    /**
     * TEXT_SIZE_* codes select a size in setTextSize. Any other value falls back to normal.
     */
    public static final int TEXT_SIZE_LARGER = 3;

    public static final int TEXT_SIZE_LARGEST = 4;

    public static final int TEXT_SIZE_NORMAL = 2;

    public static final int TEXT_SIZE_SMALLER = 1;

    /**
     * Same value as TEXT_SIZE_SMALLER, so it selects the same smaller size in both setTextSize
     * versions.
     */
    @SuppressLint("InlinedApi")
    public static final int TEXT_SIZE_SMALLER_INLINED = 1;

    /**
     * Zoom percentages for setTextZoom: code 1 maps to 75, 2 to 100, 3 to 125 and 4 to 150.
     */
    public static final int TEXT_ZOOM_LARGE = 125;

    public static final int TEXT_ZOOM_LARGEST = 150;

    public static final int TEXT_ZOOM_NORMAL = 100;

    public static final int TEXT_ZOOM_SMALL = 75;

    /**
     * Final and created at class load, so the static entry points always use the zoom-based text
     * sizing.
     */
    public static final WindowCompatBase impl = new WindowApi14Impl();

    public static class WindowCompatBase {

        public WindowCompatBase() {
        }

        /**
         * Both UI-option methods are no-ops in the base class.
         */
        public void setUiOptionsWithInsets(android.view.Window fWindow, int i, int i2) {
        }

        public void setUiOptions(android.view.Window fWindow, int i) {
        }

        public void setTextSize(WebView fWebView, int i) {
            // Code 2 needs no branch because NORMAL is already the starting value.
            WebSettings.TextSize fTextSize = WebSettings.TextSize.NORMAL;
            if (i == TEXT_SIZE_LARGER) {
                fTextSize = WebSettings.TextSize.LARGER;
            } else if (i == TEXT_SIZE_SMALLER) {
                fTextSize = WebSettings.TextSize.SMALLER;
            } else if (i == TEXT_SIZE_LARGEST) {
                fTextSize = WebSettings.TextSize.LARGEST;
            }
            fWebView.getSettings().setTextSize(fTextSize);
        }
    }

    @TargetApi(14)
    public static class WindowApi14Impl extends WindowCompatBase {


        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.WindowCompat.WindowCompatBase
        public void setUiOptionsWithInsets(android.view.Window fWindow, int i, int i2) {
            // The second int is the mask of option bits to change; only bits set in it are updated
            // from i.
            fWindow.setUiOptions(i, i2);
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.WindowCompat.WindowCompatBase
        public void setUiOptions(android.view.Window fWindow, int i) {
            fWindow.setUiOptions(i);
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.WindowCompat.WindowCompatBase
        public void setTextSize(WebView fWebView, int i) {
            // e.g. code 3 gives 125, a 125 percent zoom, while code 7 matches no branch and keeps
            // 100.
            int i2 = TEXT_ZOOM_NORMAL;
            if (i == TEXT_SIZE_LARGEST) {
                i2 = TEXT_ZOOM_LARGEST;
            } else if (i == TEXT_SIZE_LARGER) {
                i2 = TEXT_ZOOM_LARGE;
            } else if (i == TEXT_SIZE_SMALLER) {
                i2 = TEXT_ZOOM_SMALL;
            }
            // getSettings on a null WebView throws NullPointerException; there is no null check.
            fWebView.getSettings().setTextZoom(i2);
        }
    }

    public static void setUiOptionsWithInsets(android.view.Window fWindow, int i, int i2) {
        impl.setUiOptionsWithInsets(fWindow, i, i2);
    }

    public static void setUiOptions(android.view.Window fWindow, int i) {
        impl.setUiOptions(fWindow, i);
    }

    public static void setTextSize(WebView fWebView, int i) {
        impl.setTextSize(fWebView, i);
    }
}
