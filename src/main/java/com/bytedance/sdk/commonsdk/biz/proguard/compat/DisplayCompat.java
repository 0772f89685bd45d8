/*
 * Fills a Point with the width and height of a Display, either one the caller supplies or the
 * default display of a Context's window manager. Every call funnels into the final impl, fixed to
 * DisplaySizeApi13, which lets Display.getSize write into the caller's Point. The base class
 * instead reads getWidth and getHeight separately.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

@Deprecated
public class DisplayCompat {

    public static final DisplaySizeBase impl = new DisplaySizeApi13();

    public static class DisplaySizeBase {

        public DisplaySizeBase() {
        }

        public void fillDisplaySize(android.view.Display fDisplay, android.graphics.Point fPoint) {
            fPoint.x = fDisplay.getWidth();
            fPoint.y = fDisplay.getHeight();
        }
    }

    public static class DisplaySizeApi13 extends DisplaySizeBase {


        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.DisplayCompat.DisplaySizeBase
        @TargetApi(13)
        public void fillDisplaySize(android.view.Display fDisplay, android.graphics.Point fPoint) {
            fDisplay.getSize(fPoint);
        }
    }

    public static void getDisplaySize(android.content.Context fContext, android.graphics.Point fPoint) {
        // Looks up the window service by its string name; a null result from getSystemService
        // would throw a NullPointerException before any measuring.
        fillDisplaySize(((WindowManager) fContext.getSystemService("window")).getDefaultDisplay(), fPoint);
    }

    public static int getDisplayWidth(android.view.Display fDisplay) {
        // A fresh Point is allocated per call, so only the width is returned and the measured
        // height is discarded.
        Point fPoint = new Point();
        fillDisplaySize(fDisplay, fPoint);
        return fPoint.x;
    }

    public static void fillDisplaySize(android.view.Display fDisplay, android.graphics.Point fPoint) {
        impl.fillDisplaySize(fDisplay, fPoint);
    }
}
