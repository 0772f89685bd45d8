/*
 * Contract exposing an activity, a context and two ways to start activities; DialogUtils works
 * through it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public interface ContextHost {
    Activity getActivity();

    Context getContext();

    void startActivity(Class<? extends Activity> activityClass);

    void startActivity(Intent intent);
}
