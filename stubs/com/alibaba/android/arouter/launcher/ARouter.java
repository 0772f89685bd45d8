// Stand-in for Alibaba ARouter: the app routes no paths through it, so set-up only.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

public final class ARouter {
    public static void init(Application application) {
    }

    public static void openLog() {
    }

    public static void openDebug() {
    }
}
