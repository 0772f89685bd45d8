package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.calderia.cocoi007.HomeActivity;
import com.calderia.cocoi007.ui.activity.LoginActivity;

/** Opens the app's screens (the router behind task items, links and buttons). */
public final class QqChatLauncher {

    private QqChatLauncher() {
    }

    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    public static void openLogin() {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        LoginActivity.start(context);
    }
}
