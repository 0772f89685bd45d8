package com.calderia.cocoi007;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeDispatcher;

import org.robolectric.RuntimeEnvironment;

/** Dispatches doudou:// links as the app does, and reads what they started or said. */
final class Routes {
    /**
     * Package prefix of the app's screens; a started class name is compared as SCREENS plus the
     * screen's simple name.
     */
    static final String SCREENS = "com.calderia.cocoi007.ui.activity.";

    private Routes() {
    }

    /** Gives the app the signature every installed app has (Robolectric's own package has none). */
    static void signedApp() {
        android.content.pm.SigningInfo signing = org.robolectric.shadow.api.Shadow.newInstanceOf(android.content.pm.SigningInfo.class);
        shadowOf(signing).setSignatures(new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b0c")});
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).signingInfo = signing;
    }

    static boolean dispatch(String url) {
        // Returns the dispatcher's answer; the tests assert true for each route they expect to be
        // handled.
        return SchemeDispatcher.getOrCreate().dispatchUrl(url);
    }

    static Intent nextStarted() {
        // Robolectric removes the intent it returns, so each call consumes one start and a second
        // call sees the following one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedScreen() {
        Intent intent = nextStarted();
        // Null when nothing was started or the intent names no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
