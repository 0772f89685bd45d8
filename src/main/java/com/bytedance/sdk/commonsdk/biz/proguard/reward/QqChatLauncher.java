package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.calderia.cocoi007.HomeActivity;
import com.calderia.cocoi007.ui.activity.LoginActivity;

/** Opens the app's screens (the router behind task items, links and buttons). */
public final class QqChatLauncher {
    private static final String SERVICE_QQ = "YOUR_SERVICE_QQ";

    private QqChatLauncher() {
    }

    public static void openMain(Activity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }

    /** Opens a QQ chat with customer service. */
    public static void launch(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + SERVICE_QQ));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLogin() {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        LoginActivity.start(context);
    }
}
