/*
 * Reads total device memory from an ActivityManager.MemoryInfo and sets a View's background
 * drawable, through impl, which is created as MemoryApi16Impl. That class returns
 * MemoryInfo.totalMem and uses View.setBackground, switching to the older setBackgroundDrawable if
 * the newer call throws anything. The base class reports 0 bytes and always uses
 * setBackgroundDrawable.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.compat;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.graphics.drawable.Drawable;
import android.view.View;

public class MemoryCompat {

    public static MemoryCompatBase impl = new MemoryApi16Impl();

    public static class MemoryCompatBase {
        public MemoryCompatBase() {
        }

        public long getTotalMemory(ActivityManager.MemoryInfo fMemoryInfo) {
            // A caller sees 0 whenever impl is this base class, whatever the MemoryInfo holds.
            return 0;
        }

        public void setBackground(View view, Drawable drawable) {
            view.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(16)
    public static class MemoryApi16Impl extends MemoryCompatBase {
        public MemoryApi16Impl() {
            super();
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.MemoryCompat.MemoryCompatBase
        public long getTotalMemory(ActivityManager.MemoryInfo fMemoryInfo) {
            // The value is only as current as the MemoryInfo passed in; the field is read, not
            // refreshed.
            return fMemoryInfo.totalMem;
        }

        @Override // com.bytedance.sdk.commonsdk.biz.proguard.compat.MemoryCompat.MemoryCompatBase
        public void setBackground(View view, Drawable drawable) {
            try {
                view.setBackground(drawable);
            } catch (Throwable th) {
                view.setBackgroundDrawable(drawable);
            }
        }
    }

    public static long getTotalMemory(android.app.ActivityManager.MemoryInfo fMemoryInfo) {
        return impl.getTotalMemory(fMemoryInfo);
    }

    public static void setBackground(View view, Drawable drawable) {
        impl.setBackground(view, drawable);
    }

}
