/*
 * Resource access contract covering the context, system services, resources, colors, drawables,
 * and plain or formatted strings; ResourceUtils provides context-based versions of the same calls.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public interface ResourceHost {
    Context getContext();

    <S> S getSystemService(@NonNull Class<S> serviceClass);

    Resources getResources();

    @ColorInt
    int getColor(@ColorRes int colorResId);

    Drawable getDrawable(@DrawableRes int drawableResId);

    String getString(@StringRes int stringResId);

    String getString(@StringRes int stringResId, Object... formatArgs);
}
