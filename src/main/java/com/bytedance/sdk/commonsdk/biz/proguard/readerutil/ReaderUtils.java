package com.bytedance.sdk.commonsdk.biz.proguard.readerutil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Window helpers of the reader's menu dialogs: brightness, bar colours, dismissing, broadcasts to the reader. */
public final class ReaderUtils {
    private ReaderUtils() {
    }

    /** The activity behind a (wrapped) context, or null. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Dismisses the dialog unless its activity is gone. */
    public static void dismissDialog(Dialog dialog) {
        Activity activity = dialog.getOwnerActivity() != null ? dialog.getOwnerActivity() : findActivity(dialog.getContext());
        if (dialog.isShowing() && activity != null && !activity.isFinishing()) {
            dialog.dismiss();
        }
    }

    /** The window brightness 0-100 of the activity; the system's (shown as 50) when it sets none. */
    public static int getBrightness(Activity activity) {
        float value = activity == null ? -1f : activity.getWindow().getAttributes().screenBrightness;
        return value < 0 ? 50 : Math.round(value * 100);
    }

    public static void setBrightness(int percent, Activity activity) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(100, percent)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    /** Tells the reader's receivers in this app (theme, page-turn mode, text size changes). */
    public static void sendBroadcast(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    /** Dims behind the window with the colour at the given alpha (0-255). */
    public static void setWindowColor(Window window, int color, int alpha) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(alpha / 255f);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
    }

    public static void setStatusBarLight(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setNavigationBarColor(Window window, int color, int alpha) {
        window.setNavigationBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
