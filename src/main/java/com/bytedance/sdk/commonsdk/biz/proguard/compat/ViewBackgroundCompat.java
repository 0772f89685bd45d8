/*
 * Sets a View's background drawable through impl, created lazily on the first call with a non-null
 * view as ViewBackgroundApi16, which uses View.setBackground. The base class uses
 * setBackgroundDrawable instead. A null view returns before impl is touched.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBackgroundCompat {

    /**
     * Null until the first setBackground call with a view; the check and assignment are not
     * synchronized, so concurrent first calls may each create an instance and the last assignment
     * wins.
     */
    public static ViewBackgroundBase impl;

    public static class ViewBackgroundBase {
        public ViewBackgroundBase() {
        }

        public void setBackground(View view, Drawable drawable) {
            view.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(16)
    public static class ViewBackgroundApi16 extends ViewBackgroundBase {
        public ViewBackgroundApi16() {
            super();
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.ViewBackgroundCompat.ViewBackgroundBase
        public void setBackground(View view, Drawable drawable) {
            view.setBackground(drawable);
        }
    }

    public static void setBackground(View view, Drawable drawable) {
        // Returning here also means impl may stay null after calls that pass only null views.
        if (view == null) {
            return;
        }
        if (impl == null) {
            impl = new ViewBackgroundApi16();
        }
        impl.setBackground(view, drawable);
    }
}
