/*
 * Watches the activity's content view on every layout pass and tells an optional listener when the
 * soft keyboard opens, with its height in pixels, or closes. The keyboard height is the root view
 * height minus the visible window frame. A change is reported only when that height crosses a
 * quarter of the root height, and keyboardShown keeps open and close reports alternating. When the
 * tracked activity is destroyed, the lifecycle callback unregisters both hooks and drops its
 * references.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.picture;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 软键盘高度调整
 */
public final class KeyboardHeightProvider implements ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {
    public interface KeyboardListener {
        void onKeyboardOpened(int keyboardHeightInPx);

        void onKeyboardClosed();
    }

    public View contentView;
    public Activity activity;
    @Nullable
    public KeyboardListener keyboardListener;
    /**
     * Height of the system status bar in pixels; it stays 0 if the platform dimen is not found.
     */
    public int statusBarHeight;
    /**
     * Last state seen; it stops the same open or close from being reported again on later layout
     * passes.
     */
    public boolean keyboardShown;

    public KeyboardHeightProvider(Activity activity) {
        this.activity = activity;
        this.contentView = activity.findViewById(android.R.id.content);

        // On Q and later, callbacks come from this activity only. Before Q they come from every
        // activity in the application, which is why onActivityDestroyed compares the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(this);
        } else {
            activity.getApplication().registerActivityLifecycleCallbacks(this);
        }
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        int statusBarResId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarResId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(statusBarResId);
        }
    }

    public static KeyboardHeightProvider create(Activity activity) {
        return new KeyboardHeightProvider(activity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (this.activity != activity) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.activity.unregisterActivityLifecycleCallbacks(this);
        } else {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        this.activity = null;
        this.contentView = null;
        this.keyboardListener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // Example: a root of 2000 px with a visible frame of 1100 px gives 900 px. That is above
        // 2000/4 = 500, so the keyboard counts as open.
        int keyboardHeight = contentView.getRootView().getHeight() - (rect.bottom - rect.top);
        if (!keyboardShown && keyboardHeight > contentView.getRootView().getHeight() / 4) {
            //软键盘显示
            keyboardShown = true;
            // The state flips even when there is no listener, so a listener set later hears only
            // the next change.
            if (keyboardListener == null) {
                return;
            }
            // Without the fullscreen flag, the status bar height is subtracted: with a 60 px bar,
            // 900 px is reported as 840.
            if (((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN)) {
                //没有全屏的，需要减去状态栏的高度
                keyboardListener.onKeyboardOpened(keyboardHeight - statusBarHeight);
            } else {
                keyboardListener.onKeyboardOpened(keyboardHeight);
            }
        } else if (keyboardShown && keyboardHeight < contentView.getRootView().getHeight() / 4) {
            //软键盘消失
            keyboardShown = false;
            // Closing needs the height to fall below a quarter of the root height. A value exactly
            // at the quarter changes nothing in either direction.
            if (keyboardListener == null) {
                return;
            }
            keyboardListener.onKeyboardClosed();
        }
    }

    public void setKeyboardListener(@Nullable KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }
}
