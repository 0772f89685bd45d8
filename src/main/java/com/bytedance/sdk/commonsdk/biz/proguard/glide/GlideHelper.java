/*
 * Static wrappers around Glide's entry points, keeping no state of their own. Some return request
 * managers scoped to a view, activity, fragment or context, cast to GlideManager. Others reach the
 * process-wide Glide singleton to build, replace, tear down, trim or clear it, or to find its
 * photo cache directory.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.blankj.utilcode.util.Utils;

import java.io.File;

// 辅助类
public final class GlideHelper
{

    // 从窗口（小部件）获取GlideManager
    @NonNull
    public static GlideManager getViewManager(@NonNull View view) {
        // Glide binds the returned manager to the lifecycle of whatever hosts the view.
        return (GlideManager) Glide.with(view);
    }
	
	@SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        // Discards the singleton, so the next Glide.get or Glide.with builds a fresh one.
        Glide.tearDown();
    }
	@NonNull
    public static Glide with(@NonNull Context context) {
        // Returns the Glide singleton itself, building it on first use, not a request manager.
        return Glide.get(context);
    }
	@Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // Null when no cache directory is available.
        return Glide.getPhotoCacheDir(context);
    }
	@Nullable
    public static File getPhotoCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        // Same lookup, but for a subdirectory named cacheName.
        return Glide.getPhotoCacheDir(context, cacheName);
    }
	@VisibleForTesting
    @SuppressLint(value={"VisibleForTests"})
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the singleton from the settings in builder.
        Glide.init(context, builder);
    }
	 @SuppressLint(value={"VisibleForTests"})
    @VisibleForTesting
    @Deprecated
	// 直接设置Glide对象。
    public static void setGlide(Glide glide) {
        // Installs an already built instance as the singleton.
        Glide.init(glide);
    }

	@VisibleForTesting
    @SuppressLint(value={"VisibleForTests"})
    public static void trimMemory() {
        // Uses the application from Utils.getApp(), so callers need no context; the moderate level
        // frees part of the caches rather than all of them.
        Glide.get(Utils.getApp()).trimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
    }
	
	@VisibleForTesting
    @SuppressLint(value={"VisibleForTests"})
    public static void clearMemory() {
        // Glide requires this on the main thread.
        Glide.get(Utils.getApp()).clearMemory();
    }
	
    @NonNull
    @Deprecated
    public static GlideManager getActivityManager(@NonNull Activity activity) {
        return (GlideManager) Glide.with(activity);
    }
	
    @Deprecated
    @NonNull
    public static GlideManager getFragmentManager(@NonNull Fragment fragment) {
        return (GlideManager) Glide.with(fragment);
    }
	
	@NonNull
    public static GlideManager getAppManager(@NonNull Context context) {
        // With an application context the manager follows the whole app's lifecycle rather than a
        // screen's.
        return (GlideManager) Glide.with(context);
    }
	
    @NonNull
    public static GlideManager getSupportFragmentManager(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideManager) Glide.with(fragment);
    }
	
    @NonNull
    public static GlideManager getFragmentActivityManager(@NonNull FragmentActivity activity) {
        return (GlideManager) Glide.with(activity);
    }

}
