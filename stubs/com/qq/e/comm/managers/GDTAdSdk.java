// Stand-in for the Tencent GDT ad SDK (not served): init succeeds; ads load offline as GDT does with no
// network (only the rewarded video fills).
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GDTAdSdk {
    /** Main-thread handler that the GDT stand-ins post their callbacks through. */
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
    }
}
