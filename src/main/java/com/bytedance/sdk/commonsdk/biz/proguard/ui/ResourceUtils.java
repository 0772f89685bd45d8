/*
 * Resolves colors, drawables, strings and system services through the host's context, using
 * ContextCompat for colors, drawables and services so that older API levels are handled.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

public final class ResourceUtils {
    @ColorInt
    public static int getColor(ResourceHost host, @ColorRes int colorResId) {
        return ContextCompat.getColor(host.getContext(), colorResId);
    }

    public static Drawable getDrawable(ResourceHost host, @DrawableRes int drawableResId) {
        return ContextCompat.getDrawable(host.getContext(), drawableResId);
    }

    public static Resources getResources(ResourceHost host) {
        return host.getContext().getResources();
    }

    public static String getString(ResourceHost host, @StringRes int stringResId) {
        return host.getContext().getString(stringResId);
    }

    public static String getFormattedString(ResourceHost host, @StringRes int stringResId, Object... formatArgs) {
        // Unlike the other methods here, this one asks host.getResources() rather than the
        // context; the format arguments fill placeholders as in String.format, so "%d items" with
        // 3 gives "3 items".
        return host.getResources().getString(stringResId, formatArgs);
    }

    /**
     * The raw Class parameter makes the result an untyped Object that the caller must cast, and
     * ContextCompat returns null when no service matches.
     */
    public static Object getSystemService(ResourceHost host, @NonNull Class serviceClass) {
        return ContextCompat.getSystemService(host.getContext(), serviceClass);
    }
}
