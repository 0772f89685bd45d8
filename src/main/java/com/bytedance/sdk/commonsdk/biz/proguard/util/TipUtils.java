package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class TipUtils {

    private TipUtils() {
    }

    // A short toast, posted to the main thread when called from elsewhere.
    public static void show(CharSequence tip) {
        Runnable show = () -> Toast.makeText(Utils.getApp(), tip, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
