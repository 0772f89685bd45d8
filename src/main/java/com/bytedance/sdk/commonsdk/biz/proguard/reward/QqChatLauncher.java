/*
 * Opens the app's screens by fully qualified class name in the app's own package, so no screen
 * class is referenced directly. Most openers go through start, which launches from the top
 * activity or, when none is on top, from the application with FLAG_ACTIVITY_NEW_TASK; open does
 * the same for the browser screen with a title and URL. The two list pages go through
 * ActivityUtils with a type number and a login flag, and launch(Context) hands a QQ chat link to
 * whatever app handles it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The app's router: opens its screens by their class names (as the doudou:// links and task items
 * name them), and the QQ chat with customer service.
 */
public final class QqChatLauncher {
    /**
     * Inserted into the chat link's uin parameter as is.
     */
    private static final String SERVICE_QQ = "YOUR_SERVICE_QQ";
    /**
     * Class names are built by appending to this prefix, so it ends with a dot; SCREENS adds the
     * activity subpackage.
     */
    private static final String APP = "com.calderia.cocoi007.";
    private static final String SCREENS = APP + "ui.activity.";

    private QqChatLauncher() {
    }

    /** Opens a screen from the top activity, or from the application when none is shown. */
    private static void start(String className, String extraKey, int extraValue) {
        // Starting from the top activity keeps the new screen in that task.
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        Intent intent = new Intent().setClassName(context.getPackageName(), className);
        // A null key adds no extra; every caller here passes null with 0.
        if (extraKey != null) {
            intent.putExtra(extraKey, extraValue);
        }
        // A non-activity context can only start an activity into a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openMain(Activity activity) {
        // Starts from the given activity with no flags; HomeActivity sits directly under the app
        // prefix, not under ui.activity.
        activity.startActivity(new Intent().setClassName(activity, APP + "HomeActivity"));
    }

    public static void openLogin() {
        start(SCREENS + "LoginActivity", null, 0);
    }

    public static void openAbout() {
        start(SCREENS + "AboutActivity", null, 0);
    }

    public static void openAccountSecurity() {
        start(SCREENS + "AccountSecurityActivity", null, 0);
    }

    public static void openAccountLogout() {
        start(SCREENS + "AccountLogoutActivity", null, 0);
    }

    public static void openFeedback() {
        start(SCREENS + "FeedbackActivity", null, 0);
    }

    public static void openHotVideo() {
        start(SCREENS + "HotVideoActivity", null, 0);
    }

    public static void openMyPraise() {
        start(SCREENS + "MyPraiseActivity", null, 0);
    }

    /** The story search (HomeStoryFragment's search icon). */
    public static void launch() {
        // Opens the story search, unlike launch(Context), which opens a QQ chat.
        start(SCREENS + "StorySearchActivity", null, 0);
    }

    public static void openMyStory() {
        start(SCREENS + "MyStoryActivity", null, 0);
    }

    public static void openPublish() {
        start(SCREENS + "VideoPublishActivity", null, 0);
    }

    public static void openSetting() {
        start(SCREENS + "SettingActivity", null, 0);
    }

    public static void openMyBill() {
        start(SCREENS + "MyBillActivity", null, 0);
    }

    public static void openRank() {
        start(SCREENS + "RankActivity", null, 0);
    }

    public static void openInviteCode() {
        start(SCREENS + "InputInviteCodeActivity", null, 0);
    }

    /** The invite page: SingleListActivity's page type 13, behind a login. */
    public static void openInvite() {
        openSingleList(13);
    }

    /** The invitee list: SingleListActivity's page type 14, behind a login. */
    public static void openInviteList() {
        openSingleList(14);
    }

    private static void openSingleList(int type) {
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putBoolean("needLogin", true);
        // Unlike start, this leaves building and starting the intent to ActivityUtils, given the
        // package and class name.
        ActivityUtils.startActivity(extras, Utils.getApp().getPackageName(), SCREENS + "SingleListActivity");
    }

    public static void openWithdraw() {
        start(SCREENS + "WithdrawActivity", null, 0);
    }

    /** Opens a web page in the app's browser screen. */
    public static void open(String title, String url) {
        Activity top = ActivityUtils.getTopActivity();
        Context context = top != null ? top : Utils.getApp();
        // title and url are passed as given, null included.
        Intent intent = new Intent().setClassName(context.getPackageName(), SCREENS + "BrowserActivity")
                .putExtra("title", title).putExtra("url", url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a QQ chat with customer service. */
    public static void launch(Context context) {
        // The service number is appended to the query without escaping.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + SERVICE_QQ));
        // Set unconditionally, since the caller's context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
